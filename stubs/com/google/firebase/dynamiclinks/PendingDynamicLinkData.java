// A stand-in for Firebase Dynamic Links' PendingDynamicLinkData (firebase-dynamic-links is not served by the
// registry), written from app/chart/DynamicLinkResolver: the deep link a dynamic link carries.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {
    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
