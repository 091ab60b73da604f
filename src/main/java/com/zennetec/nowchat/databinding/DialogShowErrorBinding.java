/*
 * Gives typed access to the two text views of the dialog_show_error layout. The inflate overloads
 * build the view tree and pass it to bind, which looks up both children below the root and returns
 * a binding whose fields are fixed at construction. A missing child ends in a NullPointerException
 * naming its resource.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for dialog_show_error.xml.
 * Root is a LinearLayout holding two TextViews (subTextView and textView).
 */
public final class DialogShowErrorBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView subTextView;
    public final TextView textView;

    private DialogShowErrorBinding(LinearLayout rootView,
            TextView subTextView, TextView textView) {
        this.rootView = rootView;
        this.subTextView = subTextView;
        this.textView = textView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogShowErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogShowErrorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets it shape the layout params without adding the
        // view; because of the manual addView below, attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_show_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogShowErrorBinding bind(View rootView) {
        // Look up each view in turn; on a miss, report the ID that was not found.
        int id = R.id.subTextView;
        TextView subTextView = ViewBindings.findChildViewById(rootView, id);
        if (subTextView != null) {
            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                // The root is cast only after both children are found, so a layout whose root is
                // not a LinearLayout fails with ClassCastException rather than the missing-view
                // message.
                return new DialogShowErrorBinding((LinearLayout) rootView,
                        subTextView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
