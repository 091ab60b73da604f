/*
 * Attachment option that opens a file picker from a Fragment and reports the picked content's MIME
 * type. launch starts the picker for a result with request code 105, the same value getTitleRes
 * returns, and returns null on every path because no output file is reserved. parseResult then
 * reads the returned Uri. No permissions are requested, so handlePermissionResult does nothing.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import app.binding.AttachmentOptionsController;

import com.zennetec.requestor.mam.blackberry.R;

import java.io.File;

public class FileAttachmentOption implements AttachmentOptionsController.AttachmentOptionHandler {

    private Context context;
    private IntentFactory intentFactory;

    public FileAttachmentOption(Context context, File photoDirectory, IntentFactory intentFactory) {
        this.context = context;
        this.intentFactory = intentFactory;
    }

    @Override
    public String getDescription() {
        return "e108";
    }

    @Override
    public int getIconRes() {
        return R.string.action_attach_file;
    }

    @Override
    public int getTitleRes() {
        return 105;
    }

    @Override
    public String parseResult(Intent data) {
        String mimeType = null;
        if (data == null) {
            return null;
        }

        Uri uri = data.getData();

        if (uri == null) {
            return null;
        }
        ContentInfoUtils.getDisplayName(context, uri);
        mimeType = ContentInfoUtils.getMimeType(context, uri);

        if (mimeType == null) {
            mimeType = "*/*";
        }

        return mimeType;
    }

    @Override
    public String launch(Fragment fragment, Consumer<Integer> callback) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }
        Intent intent;
        try {
            intent = intentFactory.createFilePickerIntent();
        } catch (IntentFactory.MAMBlockedException e) {
            // The block is reported through the callback; null is returned as on the other paths.
            callback.accept(R.string.data_leakage_prevented);
            return null;
        }

        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            fragment.startActivityForResult(intent, 105);
        } else {
            callback.accept(R.string.err_no_app_for_action);
        }

        return null;
    }

    @Override
    public void handlePermissionResult(Fragment fragment, String[] permissions, int[] grantResults, Consumer<Integer> callback) {
    }
}
