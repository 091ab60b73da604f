/*
 * Wraps inline_control_empty, whose ConstraintLayout root has no child views to bind, so the
 * binding carries only the root. inflate creates the view, and bind checks it and casts it.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennetec.nowchat.R;

/**
 * View binding for inline_control_empty.xml.
 *
 * Root is a ConstraintLayout with no bound child views.
 */
public final class InlineControlEmptyBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    private InlineControlEmptyBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static InlineControlEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InlineControlEmptyBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.inline_control_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InlineControlEmptyBinding bind(View rootView) {
        // There is no child lookup that could fail, so this explicit check is what rejects a null
        // root. A root that is not a ConstraintLayout fails the cast below with ClassCastException
        // instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new InlineControlEmptyBinding((ConstraintLayout) rootView);
    }
}
