/*
 * Gives typed access to an inline yes/no message row, inline_control_boolean_message: its text,
 * the yes and no buttons and the ConstraintLayout that holds them. inflate builds the tree and
 * calls bind, which resolves the children in order and fails on the first one missing.
 * topicSelectionContainer is not looked up; it is the root itself, so it and getRoot refer to the
 * same LinearLayout.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for inline_control_boolean_message.xml.
 *
 * Root is a LinearLayout, also exposed as topicSelectionContainer, holding
 * a ConstraintLayout booleanContainer, the no/yes buttons and a TextView.
 */
public final class InlineControlBooleanMessageBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ConstraintLayout booleanContainer;
    public final MaterialButton noButton;
    public final TextView textView;
    public final MaterialButton yesButton;
    public final LinearLayout topicSelectionContainer;

    /**
     * noButton and yesButton share a type, as do the two layouts, so swapping them in a call still
     * compiles; bind must pass them in exactly this order.
     */
    private InlineControlBooleanMessageBinding(LinearLayout rootView,
            ConstraintLayout booleanContainer, MaterialButton noButton, TextView textView,
            LinearLayout topicSelectionContainer, MaterialButton yesButton) {
        this.rootView = rootView;
        this.booleanContainer = booleanContainer;
        this.noButton = noButton;
        this.textView = textView;
        this.topicSelectionContainer = topicSelectionContainer;
        this.yesButton = yesButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InlineControlBooleanMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InlineControlBooleanMessageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent only supplies layout params; attachToParent
        // true calls addView on parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.inline_control_boolean_message,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InlineControlBooleanMessageBinding bind(View rootView) {
        // Look up each view in turn; on a miss, report the ID that was not found.
        int id = R.id.booleanContainer;
        ConstraintLayout booleanContainer = ViewBindings.findChildViewById(rootView, id);
        if (booleanContainer != null) {
            id = R.id.noButton;
            MaterialButton noButton = ViewBindings.findChildViewById(rootView, id);
            if (noButton != null) {
                id = R.id.textView;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    // The root doubles as topicSelectionContainer. The cast throws
                    // ClassCastException if the root is not a LinearLayout, before yesButton is
                    // checked.
                    LinearLayout topicSelectionContainer = (LinearLayout) rootView;
                    id = R.id.yesButton;
                    MaterialButton yesButton = ViewBindings.findChildViewById(rootView, id);
                    if (yesButton != null) {
                        return new InlineControlBooleanMessageBinding((LinearLayout) rootView,
                                booleanContainer, noButton, textView, topicSelectionContainer, yesButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
