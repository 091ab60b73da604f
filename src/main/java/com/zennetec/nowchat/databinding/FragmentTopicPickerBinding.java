/*
 * Provides typed views for the topic picker screen, fragment_topic_picker: a toolbar with a close
 * button and a title, and the RecyclerView for the topic list. The inflate overloads create the
 * tree from the layout and delegate to bind. bind finds the four children in a fixed order and
 * throws on the first one that is absent. The returned binding keeps the CoordinatorLayout root
 * for getRoot.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * View binding for fragment_topic_picker.xml.
 *
 * Root is a CoordinatorLayout holding a toolbar with a title and close
 * button, and a RecyclerView for the topic list.
 */
public final class FragmentTopicPickerBinding implements ViewBinding {

    private final CoordinatorLayout rootView;

    public final AppCompatImageButton closeButton;
    public final TextView titleTextView;
    public final Toolbar toolbar;

    public final RecyclerView topicRecyclerView;

    private FragmentTopicPickerBinding(CoordinatorLayout rootView,
            AppCompatImageButton closeButton, TextView titleTextView, Toolbar toolbar, RecyclerView topicRecyclerView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
        this.topicRecyclerView = topicRecyclerView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentTopicPickerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTopicPickerBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent only supplies layout params; attaching is done
        // by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_topic_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTopicPickerBinding bind(View rootView) {
        // Look up each view in turn; on a miss, report the ID that was not found.
        int id = R.id.closeButton;
        AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            // The XML ID is title_text_view while the field is titleTextView, so a rename on
            // either side must keep this mapping.
            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                if (toolbar != null) {
                    id = R.id.topicRecyclerView;
                    RecyclerView topicRv = ViewBindings.findChildViewById(rootView, id);
                    if (topicRv != null) {
                        // Arguments must follow the constructor's order. The root cast fails with
                        // ClassCastException if the layout's root is not a CoordinatorLayout.
                        return new FragmentTopicPickerBinding((CoordinatorLayout) rootView,
                                closeButton, titleTextView, toolbar, topicRv);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
