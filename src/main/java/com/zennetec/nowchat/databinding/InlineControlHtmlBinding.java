/*
 * Binds inline_control_html, an inline control that shows web content in a VideoEnabledWebView
 * alongside a background LinearLayout. inflate builds the tree and hands it to bind. bind finds
 * backgroundContainer and then webview, stopping at the first missing one with a
 * NullPointerException that names its resource. The returned binding holds the LinearLayout root
 * and both children.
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
 * View binding for inline_control_html.xml.
 *
 * Root is a LinearLayout holding a LinearLayout backgroundContainer and a
 * VideoEnabledWebView (webview).
 */
public final class InlineControlHtmlBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout backgroundContainer;
    public final VideoEnabledWebView webview;

    private InlineControlHtmlBinding(LinearLayout rootView, LinearLayout backgroundContainer,
            VideoEnabledWebView webview) {
        this.rootView = rootView;
        this.backgroundContainer = backgroundContainer;
        this.webview = webview;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InlineControlHtmlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InlineControlHtmlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false a non-null parent only supplies layout params; attaching is done
        // by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.inline_control_html, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InlineControlHtmlBinding bind(View rootView) {
        // Look up each view in turn; on a miss, report the ID that was not found.
        int id = R.id.backgroundContainer;
        LinearLayout backgroundContainer = ViewBindings.findChildViewById(rootView, id);
        if (backgroundContainer != null) {
            id = R.id.webview;
            VideoEnabledWebView webview = ViewBindings.findChildViewById(rootView, id);
            if (webview != null) {
                // The root is cast only after both children are found, so a root that is not a
                // LinearLayout surfaces as ClassCastException, not as the missing-view message.
                return new InlineControlHtmlBinding((LinearLayout) rootView,
                        backgroundContainer, webview);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
