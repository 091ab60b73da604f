/*
 * Both fields are final and set once in the constructor, so a dispatcher always reports the same
 * id. The clicked view is passed along unchanged with that id.
 */
package callback;

import android.view.View;

/**
 * Click listener of a binding's bound views: forwards each click to the binding with the id the
 * view was given, so one callback method serves all of them.
 */
public final class ClickDispatcher implements View.OnClickListener {

    final ClickCallback mListener;
    final int mSourceId;

    public ClickDispatcher(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }
}
