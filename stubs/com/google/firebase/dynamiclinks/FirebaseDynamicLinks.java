// A stand-in for Firebase Dynamic Links' FirebaseDynamicLinks (firebase-dynamic-links is not served by the
// registry), written from app/chart/DynamicLinkResolver. Short links are resolved by an outside service; this reads
// the deep link of a long dynamic link from its "link" query parameter, and gives no data for other links.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Uri dynamicLinkUri) {
        String link = null;
        if (dynamicLinkUri != null && dynamicLinkUri.isHierarchical()) {
            link = dynamicLinkUri.getQueryParameter("link");
        }
        return Tasks.forResult(link == null || link.isEmpty() ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
