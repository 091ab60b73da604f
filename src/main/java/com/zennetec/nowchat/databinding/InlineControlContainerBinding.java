/*
 * Binds inline_control_container, the frame for inline controls, to typed fields for an avatar
 * image, a date label and the LinearLayout that receives the control's content. inflate creates
 * the tree and calls bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first absent one. getRoot returns the RelativeLayout root.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for inline_control_container.xml.
 *
 * Root is a RelativeLayout holding an avatar ImageView, a date TextView and
 * a LinearLayout for the inline control content.
 */
public final class InlineControlContainerBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView avatarImageView;
    public final TextView dateTextView;
    /**
     * Despite sharing the layout's name, this is a child LinearLayout found by ID, not the root.
     */
    public final LinearLayout inlineControlContainer;

    private InlineControlContainerBinding(RelativeLayout rootView,
            ImageView avatarImageView, TextView dateTextView, LinearLayout inlineControlContainer) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.dateTextView = dateTextView;
        this.inlineControlContainer = inlineControlContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static InlineControlContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InlineControlContainerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent only supplies layout params; attachToParent
        // true calls addView on parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.inline_control_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InlineControlContainerBinding bind(View rootView) {
        // Each step records the ID before searching; if the avatar and date are found but the
        // container is not, id ends as R.id.inlineControlContainer and the message names it.
        int id = R.id.avatarImageView;
        ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
        if (avatarImageView != null) {
            id = R.id.dateTextView;
            TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
            if (dateTextView != null) {
                id = R.id.inlineControlContainer;
                LinearLayout inlineControlContainer = ViewBindings.findChildViewById(rootView, id);
                if (inlineControlContainer != null) {
                    return new InlineControlContainerBinding((RelativeLayout) rootView,
                            avatarImageView, dateTextView, inlineControlContainer);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
