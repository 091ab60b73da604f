/*
 * Builds Android intents for links, calls, SMS, maps, sharing, file and image pickers, camera
 * capture and opening files, and launches them through a chooser. Most builders first check the
 * sdk object, and the call, tel and SMS builders also check the CustomTabsSettings policy. When a
 * check blocks the action they throw MAMBlockedException, so callers must handle that exception as
 * well as a null result for missing or unusable input. createActionIntent sends an ActionModel, by
 * its type, to the URL, call or map builder.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.blackberry.CustomTabsSettings;
import app.intent.UrlIntentFactory;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;

import logging.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

public class IntentFactory implements UrlIntentFactory {

    private final ServiceNow sdk;
    private final CustomTabsSettings mamPolicy;

    public IntentFactory(ServiceNow sdk, CustomTabsSettings mamPolicy) {
        this.sdk = sdk;
        this.mamPolicy = mamPolicy;
    }

    /**
     * Returns null for a missing phone or an empty number. The number is URI-encoded, so
     * characters such as '#' survive inside the tel: URI.
     */
    private Intent buildDialIntent(Phone phone) {
        if (phone == null || TextUtils.isEmpty(phone.getNumber())) {
            return null;
        }

        return new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + Uri.encode(phone.getNumber())));
    }

    private Intent buildSmsIntent(Phone phone) {
        if (phone == null || TextUtils.isEmpty(phone.getNumber())) {
            return null;
        }

        // Unlike the dial intent, the number goes into the sms: URI without encoding. The message
        // body comes from phone.getSms() under the standard EXTRA_TEXT key.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("sms:" + phone.getNumber()));
        smsIntent.putExtra("android.intent.extra.TEXT", phone.getSms());
        return smsIntent;
    }

    // Required by the UrlIntentFactory interface
    @Override
    public Intent createIntent(String url) {
        return createUrlIntent(url);
    }

    @Nullable
    public Intent createActionIntent(ActionModel action, boolean isOffline)  throws MAMBlockedException {
        if (action == null) {
            return null;
        }

        // Being unavailable offline is only logged; the intent is still built below.
        if (isOffline && !action.isAvailableOffline()) {
            Logger.log("Action %s says not available offline, but still allowing it per requirements", action.getType().toString());
        }

        // Any type other than these three falls through to return null. Each cast relies on
        // getType() matching the concrete subclass.
        switch (action.getType()) {
            case LINK:
                return createUrlIntent(((LinkActionModel) action).getLink().getUrl().getRedirectURL());
            case PHONE:
                return createCallIntent(((PhoneActionModel) action).getPhone());
            case LOCATION:
                final Location location = ((LocationActionModel) action).getLocation();

                // A missing address becomes "", and missing coordinates stay 0,0, which
                // createMapIntent treats as a request to search by address.
                String address = location.getAddress() != null ? location.getAddress() : "";
                double lat = 0, lon = 0;

                if (location.getCoordinates() != null) {
                    lat = location.getCoordinates().getLatitude();
                    lon = location.getCoordinates().getLongitude();
                }
                return createMapIntent(lat, lon, address);
        }

        return null;
    }

    @Nullable
    public Intent createUrlIntent(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }

        if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            url =  "http://" + url;
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    @Nullable
    public Intent createCallIntent(Phone phone) throws MAMBlockedException {
        // Dialing goes ahead when the policy's isTitleShown() is true or sdk.isRemembered() is
        // false; otherwise MAMBlockedException is thrown.
        boolean identityActive = sdk.isRemembered();

        if (mamPolicy.isTitleShown() || !identityActive) {
            return buildDialIntent(phone);
        } else {
            throw new IntentFactory.MAMBlockedException();
        }
    }

    public Intent createTelIntent(String tel) throws MAMBlockedException {
        boolean identityActive = sdk.isRemembered();

        if (mamPolicy.isTitleShown() || !identityActive) {
            // Only strings that already start with "tel:" are accepted, and they go to Uri.parse
            // unchanged; anything else gives null.
            if(!tel.startsWith("tel:") || TextUtils.isEmpty(tel)) {
                return null;
            }

            return new Intent(Intent.ACTION_DIAL, Uri.parse(tel));
        } else{
            throw new MAMBlockedException();
        }
    }

    public Intent createViewIntent(Uri uri) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);

        return intent;
    }

    /**
     * Throws when sdk.isRemembered() is true. With both coordinates exactly 0 and a non-empty
     * address, it builds a geo:0,0?q= query from the URL-encoded address; otherwise it puts the
     * coordinates in both the point and the query, so lat 1.5, lon 2.25 gives
     * geo:1.500000,2.250000?q=1.500000,2.250000. Locale.US keeps the decimal separator a dot.
     */
    public Intent createMapIntent(double lat, double lon, String address) throws MAMBlockedException{
        boolean identityActive = sdk.isRemembered();

        if ( identityActive) {
            throw new MAMBlockedException();
        }

        String url = "";

        // Without coordinates, search by the address alone
        if (lat == 0 && lon == 0 && !TextUtils.isEmpty(address)) {
            try {
                url = String.format(Locale.US,"geo:0,0?q=%s", URLEncoder.encode(address, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Logger.e(e);
            }
        } else {
            url = String.format(Locale.US,"geo:%1$f,%2$f?q=%1$f,%2$f", lat, lon);
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public Intent createVideoCaptureIntent(Context context, File videoFile) throws MAMBlockedException{
        // Throws when sdk.isPhotoCollectionAllowed() returns true. The recording goes to videoFile
        // through a content URI from the app's FileProvider authority, with a size limit of
        // 100000000 bytes.
        boolean identityActive = sdk.isPhotoCollectionAllowed();
        if (identityActive) {
            throw new MAMBlockedException();
        }
        final Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 100000000);
        final Uri photoUri = FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.blackberry.fileprovider", videoFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        return intent;
    }

    public Intent createFilePickerIntent() throws MAMBlockedException {
        boolean identityActive = sdk.isFileCollectionAllowed();
        if (identityActive) {
            throw new MAMBlockedException();
        }
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
    }

    public Intent createImagePickerIntent(Fragment fragment) throws MAMBlockedException {
        boolean identityActive = sdk.isGalleryCollectionAllowed();
        if (identityActive) {
            throw new MAMBlockedException();
        }

        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);

        // Multiple selection is requested only when the fragment's arguments hold
        // gallery_multi_selection set to true.
        if (fragment.getArguments() != null && fragment.getArguments().getBoolean("gallery_multi_selection")) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        return intent;
    }

    @Nullable
    public Intent createSmsIntent(Phone phone) throws MAMBlockedException{
        boolean identityActive = sdk.isRemembered();

        if (mamPolicy.isTitleShown() || !identityActive) {
            return buildSmsIntent(phone);
        } else {
            throw new IntentFactory.MAMBlockedException();
        }
    }

    public Intent createShareFileIntent(String mimeType, Uri uri) throws MAMBlockedException {

        boolean identityActive = sdk.isRemembered();
        if (identityActive) {
            throw new MAMBlockedException();
        }

        // The read-URI flag lets the receiving app read the content URI passed in EXTRA_STREAM.
        return new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM,  uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    public Intent createShareTextIntent(String text) throws MAMBlockedException{

        boolean identityActive = sdk.isRemembered();
        if (identityActive) {
            throw new MAMBlockedException();
        }

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);

        return intent;
    }

    public Intent createImageCaptureIntent(Context context, File photoFile) throws MAMBlockedException {
        boolean identityActive = sdk.isCameraCollectionAllowed();
        if (identityActive) {
            throw new MAMBlockedException();
        }

        final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // With a null photoFile no output URI is set, and the camera app decides how it returns
        // the image.
        if(photoFile != null) {
            final Uri photoUri = FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.blackberry.fileprovider", photoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        }

        return intent;
    }

    /**
     * Strips MIME parameters, so "text/plain; charset=utf-8" becomes "text/plain", and returns
     * null when no activity can handle the intent. MAMBlockedException is thrown only when
     * sdk.isRemembered() is true and the resolved handler is not this app's own package.
     */
    public Intent createOpenFileIntent(String mimeType, Uri uri, PackageManager pm) throws MAMBlockedException {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, (mimeType != null && mimeType.contains(";"))
                ? mimeType.substring(0, mimeType.indexOf(';'))
                : mimeType);

        final ComponentName component = intent.resolveActivity(pm);
        if (component == null) {
            return null;
        }

        boolean identityActive = sdk.isRemembered();
        boolean faLite = component.getPackageName().equals("com.zennetec.requestor.mam.blackberry");
        if (identityActive && !faLite) {
            throw new MAMBlockedException();
        }

        return intent;
    }

    public void launchIntent(Context context, Intent intent) {

        // A null intent is ignored, so nullable builder results can be passed straight in.
        if (intent == null){
            return;
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            Intent chooser = Intent.createChooser(intent, context.getString(R.string.chooser_title_universal));
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        } else {
            Toast.makeText(context,
                    R.string.err_no_app_for_action,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Checked exception with no message, thrown by the builders when their sdk or policy check
     * blocks the action.
     */
    public static class MAMBlockedException extends Exception {
    }
}
