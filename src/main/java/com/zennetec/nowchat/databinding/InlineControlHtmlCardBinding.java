/*
 * Binds inline_control_html_card, a card whose only bound child is a VideoEnabledWebView, so
 * callers reach the web view without a lookup. inflate creates the tree and calls bind, which
 * needs just that one child.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;

/**
 * View binding for inline_control_html_card.xml.
 *
 * Root is a LinearLayout that wraps a VideoEnabledWebView bound to
 * {@code @id/webview}.
 */
public final class InlineControlHtmlCardBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final VideoEnabledWebView webview;

    private InlineControlHtmlCardBinding(LinearLayout rootView, VideoEnabledWebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InlineControlHtmlCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InlineControlHtmlCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent only supplies layout params; attachToParent
        // true calls addView on parent, so parent must then be non-null.
        View root = inflater.inflate(R.layout.inline_control_html_card,
                parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InlineControlHtmlCardBinding bind(View rootView) {
        // With a single required view there is no lookup chain: a missing webview throws at once
        // with its resource name, and otherwise the root is cast to LinearLayout and wrapped,
        // failing with ClassCastException if it is another type.
        int id = R.id.webview;
        VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
        if (webview == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return new InlineControlHtmlCardBinding((LinearLayout) rootView, webview);
    }
}
