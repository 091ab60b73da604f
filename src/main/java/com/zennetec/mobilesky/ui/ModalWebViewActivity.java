/*
 * Opens a web portal page as a modal. start puts the URL and title from the modal parameters, plus
 * the presenting page's dismiss callback, into the intent. It launches through the fragment, so
 * the result returns to that fragment under ModalVelvirexPlugin.REQUEST_CODE_MODAL. The inherited
 * onCreate then calls createFragment, which builds the page with that callback and a close icon,
 * or returns null to close the activity when no URL was passed.
 */
package com.zennetec.mobilesky.ui;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.velvirex.ModalVelvirexPlugin;

/**
 * A web portal page presented as a modal by another page. The page inside dismisses it with a
 * result, which reaches the presenting page through ModalVelvirexPlugin.REQUEST_CODE_MODAL.
 */
public class ModalWebViewActivity extends WebViewActivity {

    private static final String EXTRA_CALLBACK = "dismiss_callback";

    /**
     * The callback is the presenting page's serialized callback, handed back to it on dismissal.
     */
    public static void start(Fragment fragment, ModalVelvirexPlugin.ModalParameters parameters, String dismissVelvirexCallback) {
        Intent intent = new Intent(fragment.requireContext(), ModalWebViewActivity.class);
        intent.putExtra(EXTRA_URL, parameters.getUrl());
        intent.putExtra(EXTRA_TITLE, parameters.getTitle());
        intent.putExtra(EXTRA_CALLBACK, dismissVelvirexCallback);
        // Starting from the fragment rather than its activity sends onActivityResult to that
        // fragment.
        fragment.startActivityForResult(intent, ModalVelvirexPlugin.REQUEST_CODE_MODAL);
    }

    /**
     * The page shows a close icon in place of the up arrow.
     */
    @Nullable
    @Override
    protected Fragment createFragment() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A null here makes WebViewActivity.onCreate finish without showing anything.
        if (url == null) {
            return null;
        }
        return VelvirexWebViewFragment.newInstanceWithUpIcon(new UrlModel(url),
                getIntent().getStringExtra(EXTRA_TITLE),
                getIntent().getStringExtra(EXTRA_CALLBACK),
                R.drawable.ic_close_x_gray);
    }
}
