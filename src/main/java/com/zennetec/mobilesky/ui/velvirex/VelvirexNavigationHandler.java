/*
 * Ends a flow in the web fragment by closing the session through the injected closer, ignoring
 * path and isRoot. It then finishes the host activity when that activity is a WebViewActivity, or
 * sends it a back press otherwise. When the fragment has no activity, only the session is closed.
 */
package com.zennetec.mobilesky.ui.velvirex;

import androidx.fragment.app.FragmentActivity;

import com.zennetec.mobilesky.ui.WebViewActivity;

import app.session.SessionCloser;

public class VelvirexNavigationHandler
    implements VelvirexWebViewFragment.FlowEndedListener {

    private final SessionCloser sessionCloser;

    public VelvirexNavigationHandler(SessionCloser sessionCloser) {
        this.sessionCloser = sessionCloser;
    }

    @Override
    public void onFlowEnded(VelvirexWebViewFragment host, String path, boolean isRoot) {
        sessionCloser.close();

        FragmentActivity activity = host.getActivity();
        if (activity instanceof WebViewActivity) {
            activity.finish();
        } else if (activity != null) {
            activity.onBackPressed();
        }
    }
}
