/*
 * Binds the inline client message layout, inline_control_client_messsage, whose LinearLayout root
 * holds the message text and a sync status image. inflate creates the view tree and passes it to
 * bind. bind looks up syncStatus and then textView and throws a NullPointerException naming the
 * first one missing. The binding's fields are fixed at construction.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for inline_control_client_messsage.xml.
 *
 * Root is a LinearLayout holding a TextView (textView) and an ImageView
 * (syncStatus).
 */
public final class InlineControlClientMesssageBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView syncStatus;
    public final TextView textView;

    private InlineControlClientMesssageBinding(LinearLayout rootView, ImageView syncStatus, TextView textView) {
        this.rootView = rootView;
        this.syncStatus = syncStatus;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InlineControlClientMesssageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InlineControlClientMesssageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent only supplies layout params; when
        // attachToParent is true the view is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.inline_control_client_messsage,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InlineControlClientMesssageBinding bind(View rootView) {
        // Look up each view in turn; on a miss, report the ID that was not found.
        int id = R.id.syncStatus;
        ImageView syncStatus = ViewBindings.findChildViewById(rootView, id);
        if (syncStatus != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout fails with ClassCastException rather than the missing-view message.
                return new InlineControlClientMesssageBinding((LinearLayout) rootView,
                        syncStatus, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
