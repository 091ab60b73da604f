/*
 * Displays a media cell's HTML in a video-capable WebView with a fullscreen chrome client and an
 * optional title. bindItem sets the user agent, a content description, the clients and a
 * long-press handler, then loads the HTML against the site URL. HTML that is only a fragment is
 * first wrapped into a full page. A long press on a link makes the WebView fill a message from
 * copyHandler with the link's href; the handler copies it to the clipboard and shows a toast.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.zennetec.nowviews.videoenabledwebview.VideoEnabledWebView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;

import app.databinding.VideoOfflineBinding;
import app.support.ClipboardUtils;
import app.theme.ColorScheme;
import fullscreen.FullScreenChromeClient;

import java.nio.charset.StandardCharsets;

public class HtmlMediaCellRenderer extends BaseCellHolder<VideoOfflineBinding, MediaCell> {

    private final MediaHtmlWebViewClient webViewClient;
    /**
     * Taken from isSingleCellPage; when true, the long-press listener consumes the press without
     * requesting the link.
     */
    private boolean allowLinkCopy = false;
    private final String userAgent;
    @SuppressLint("HandlerLeak")
    private final Handler copyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // WebView.requestFocusNodeHref puts the link under the "url" key of the message data;
            // a message without that key is ignored.
            if (msg != null && msg.getData() != null && msg.getData().containsKey("url")) {
                String url = (String) msg.getData().get("url");
                if (url != null) {
                    ClipData clip = ClipData.newPlainText("url", url);
                    ClipboardUtils.setClip(context, clip);
                    Toast.makeText(context, context.getResources().getText(R.string.clipboard_text_copied), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    private final String baseUrl;
    private final View hostView;
    private final ViewGroup containerView;
    private final Context context;

    HtmlMediaCellRenderer(Context context, VideoOfflineBinding binding, View hostView, ViewGroup containerView,
                          ColorScheme theme, boolean isSingleCellPage, String siteUrl, String userAgent,
                          MediaHtmlWebViewClient webViewClient) {
        super(binding, null, theme);
        this.context = context;
        allowLinkCopy = isSingleCellPage;
        baseUrl = siteUrl;
        this.hostView = hostView;
        this.containerView = containerView;
        this.userAgent = userAgent;
        this.webViewClient = webViewClient;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void bindItem(final MediaCell cell, final VideoOfflineBinding binding) {
        final VideoEnabledWebView webView = binding.webView;
        webView.getSettings().setUserAgentString(userAgent);
        FullScreenChromeClient client =
                new FullScreenChromeClient(context, hostView, containerView, null, webView);

        // Falls back to "empty", so an untitled cell gets the description "html-cell-empty".
        String title = "empty";
        if (null != cell.getTitle()) {
            title = cell.getTitle();
        }
        binding.offlineContainer.setContentDescription(
                "html-cell-" + title);

        MediaModel media = cell.getMedia();
        if (media != null) {
            String html = media.getHtml();
            // Nothing is shown or loaded when the cell has no media or no HTML; the title and the
            // clients are only set up in this branch.
            if (html != null) {
                if (TextUtils.isEmpty(cell.getTitle())) {
                    binding.videoTitleView.setVisibility(View.GONE);
                } else {
                    binding.videoTitleView.setText(cell.getTitle());
                    binding.videoTitleView.setVisibility(View.VISIBLE);
                }
                webView.setWebChromeClient(client);
                webView.setWebViewClient(webViewClient);
                webView.setOnLongClickListener(arg0 -> {
                    if(!allowLinkCopy) {
                        WebView.HitTestResult result = binding.webView.getHitTestResult();
                        if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                            Message msg = copyHandler.obtainMessage();
                            binding.webView.requestFocusNodeHref(msg);
                        }
                        // Returning false leaves the long press unconsumed, so the WebView's own
                        // handling still runs.
                        return false;
                    }
                    return true;
                });

                html = wrapHtml(html);
                // Relative links in the HTML resolve against the site URL, and no history URL is
                // given.
                webView.loadDataWithBaseURL(baseUrl, html,
                        media.getContentType(), StandardCharsets.UTF_8.name(), null);
            }
        }
    }

    private String wrapHtml(String html) {
        // Only the first nine characters are checked, without regard to case. "<p>Hi</p>"
        // lowercases to "<p>hi</p>" and gets wrapped. "<HTML><body>" passes unchanged. Anything
        // shorter than nine characters, such as "<b>x</b>", is returned as is.
        if (html != null && html.length() >= 9) {
            String substr = html.substring(0, 9).toLowerCase();
            if (!substr.startsWith("<html") && !substr.startsWith("<!doctype")) {
                html = "<!DOCTYPE html>\n<html>\n<body>\n" + html + "\n</body>\n</html>";
            }
        }
        return html;
    }
}
