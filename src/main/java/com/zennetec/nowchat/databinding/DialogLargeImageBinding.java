/*
 * Wraps the dialog_large_image layout so callers get typed references to its image and label views
 * instead of calling findViewById. Either inflate overload creates the view tree and hands it to
 * bind, which resolves each required child and builds a binding whose fields never change
 * afterwards. bind can also be called directly on a tree inflated elsewhere.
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
 * View binding for dialog_large_image.xml.
 * Root is a LinearLayout (also exposed as container) holding an ImageView (imageView) and a TextView (labelTextView).
 */
public final class DialogLargeImageBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout container;
    public final ImageView imageView;
    public final TextView labelTextView;

    private DialogLargeImageBinding(LinearLayout rootView,
            LinearLayout container, ImageView imageView, TextView labelTextView) {
        this.rootView = rootView;
        this.container = container;
        this.imageView = imageView;
        this.labelTextView = labelTextView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogLargeImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLargeImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params
        // without adding the view; attaching is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_large_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLargeImageBinding bind(View rootView) {
        // The root itself becomes container with no lookup, so container and getRoot are the same
        // object, and a root of any other type fails here with ClassCastException before any child
        // is checked.
        LinearLayout container = (LinearLayout) rootView;

        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.labelTextView;
            TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
            if (labelTextView != null) {
                return new DialogLargeImageBinding((LinearLayout) rootView, container, imageView, labelTextView);
            }
        }

        // id holds the last ID looked up, so the message names the first missing view; for
        // example, if imageView is found but labelTextView is not, it names labelTextView.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
