/*
 * Chrome client for the web screen. It answers page alerts and confirms with its own dialogs, and
 * passes title changes, file chooser requests and geolocation prompts to a host listener. Titles
 * that only repeat the current URL are filtered out. Geolocation is granted at once when the
 * location permissions are already held. With a null host, file chooser requests return false and
 * titles are dropped.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import app.config.PermissionDelegate;

import com.zennetec.mobilesky.ui.location.GeolocationInitializer;
import com.zennetec.requestor.mam.blackberry.R;

public class VelvirexWebChromeClient extends WebChromeClient {
    public interface WebChromeListener {
        void onGeolocationPermissionRequest(String origin, GeolocationPermissions.Callback callback);
        boolean onFileChooserRequest(ValueCallback<Uri[]> callback, FileChooserParams fileChooserParams);
        void onSetTitle(String title);
    }

    private Context context;
    private WebChromeListener host;
    private PermissionDelegate permissionHelper;

    public VelvirexWebChromeClient(Context context, WebChromeListener host, PermissionDelegate permissionHelper) {
        this.context = context;
        this.host = host;
        this.permissionHelper = permissionHelper;
    }

    /**
     * The dialog cannot be dismissed with back or by tapping outside, so the page's JsResult is
     * settled only through a button.
     */
    private AlertDialog.Builder buildAlertDialog(String message, final JsResult result) {
        return new AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> confirmResult(result, dialog, which))
            .setCancelable(false);
    }

    /**
     * Returns true when the title equals the URL, or equals the URL minus its scheme and colon.
     * For a URL made of a scheme, a colon and //host/path, the scheme-specific part is
     * //host/path, so a title of host/path matches. An exception while parsing counts as no match.
     */
    private boolean isCurrentUrl(WebView webView, String title) {
        String url = webView.getUrl();
        boolean isUrlRedundant = (url != null) && (title != null);

        if (isUrlRedundant) {
            if (url.equals(title)) {
                return true;
            } else {
                try {
                    String withoutSchema = Uri.parse(url).getSchemeSpecificPart();
                    return ("//" + title).equals(withoutSchema);
                } catch (Exception ignored) {
                }
            }
        }

        return false;
    }

    private static void confirmResult(JsResult result, DialogInterface dialog, int which) {
        result.confirm();
    }

    private static void cancelResult(JsResult result, DialogInterface dialog, int which) {
        result.cancel();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Permission already held: the origin is allowed for this request only, since retain is
        // false.
        if (permissionHelper.hasPermissions(GeolocationInitializer.LOCATION_PERMISSIONS)) {
            callback.invoke(origin, true, false);
        } else if (host != null) {
            host.onGeolocationPermissionRequest(origin, callback);

            PermissionDelegate delegate = permissionHelper;
            Context context = this.context;
            // The stored context must be an Activity here, or the cast throws.
            delegate.requestPermissionsFromActivity((Activity) context, context.getString(R.string.action_location_permission_temporarily_denied_rational), GeolocationInitializer.LOCATION_PERMISSIONS, 999);
            // The current request is denied right away while the permission request runs
            // separately. A later prompt that finds the permissions granted takes the first
            // branch.
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        buildAlertDialog(message, result).create().show();
        // Returning true tells WebView that the app shows its own dialog and will settle result
        // itself.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        buildAlertDialog(message, result)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> cancelResult(result, dialog, which))
                .create()
                .show();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (host != null && !isCurrentUrl(view, title)) {
            host.onSetTitle(title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (host != null) {
            return host.onFileChooserRequest(filePathCallback, fileChooserParams);
        }

        return false;
    }
}
