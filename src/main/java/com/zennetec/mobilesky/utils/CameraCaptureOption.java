/*
 * Builds the camera entries of the attachment menu: the abstract base reserves an output file in
 * the configured directory, checks the subclass's permissions, then asks the subclass for a
 * capture intent and starts it for a result. getTitleRes serves as the request code both for
 * startActivityForResult and for the permission request. When permissions are missing, launch
 * requests them and keeps outputFile, so handlePermissionResult can call launch again and reuse
 * the same path. PhotoCaptureOption and VideoCaptureOption supply only the MIME type, permissions,
 * intent and resource values.
 */
package com.zennetec.mobilesky.utils;

import android.content.Intent;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.AttachmentOptionsController;
import app.config.PermissionDelegate;
import app.rest.CameraPermissions;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.utils.MimeType;

import java.io.File;

public abstract class CameraCaptureOption implements AttachmentOptionsController.AttachmentOptionHandler {

    final protected IntentFactory intentFactory;
    /**
     * Set by launch and cleared only once an intent was built and then started or reported as
     * unhandled; a permission request leaves it set, so the retry writes to the same file.
     */
    File outputFile;
    private final PermissionDelegate permissions;
    private final File directory;

    public CameraCaptureOption(PermissionDelegate permissions, File photoDirectory, IntentFactory intentFactory) {
        this.permissions = permissions;
        this.directory = photoDirectory;
        this.intentFactory = intentFactory;
    }

    protected abstract String getMimeTypeString();

    protected abstract String[] getPermissions();

    /**
     * The captured media goes to the file launch chose, so the result intent is ignored and only
     * the subclass's MIME type is reported.
     */
    @Override
    public String parseResult(Intent intent) {
        return getMimeTypeString();
    }

    @Override
    public String launch(Fragment fragment, Consumer<Integer> callback) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return null;
        }

        // A MIME type that maps to JPEG gives a .jpg name, one that maps to MP4 gives .mp4, and
        // any other type or null gives a bare yyyyMMddHHmmss name.
        if (outputFile == null) {
            if (getMimeTypeString() != null) {
                switch (MimeType.fromMimeType(getMimeTypeString())) {
                    case JPEG:
                        outputFile = FileUtils.newTimestampedFileWithExtension(directory, "jpg");
                        break;
                    case MP4:
                        outputFile = FileUtils.newTimestampedFileWithExtension(directory, "mp4");
                        break;
                    default:
                        outputFile = FileUtils.newTimestampedFile(directory);
                        break;
                }
            } else {
                outputFile = FileUtils.newTimestampedFile(directory);
            }
        }

        // The path is returned even though nothing was launched yet; the file is kept so the retry
        // after the permission callback uses this same path.
        if (!permissions.hasPermissions(getPermissions())) {
            String permissionsRationale = fragment.getString(R.string.permission_rationale_camera);
            permissions.requestPermissionsFromFragment(fragment, permissionsRationale, getPermissions(), getTitleRes());
            return outputFile.getAbsolutePath();
        }


        Intent captureIntent;
        try {
            captureIntent = createIntent(activity, outputFile);
        } catch (IntentFactory.MAMBlockedException e) {
            callback.accept(R.string.data_leakage_prevented);
            return null;
        }

        // A null from resolveActivity means no installed app handles the intent; the error goes to
        // the callback, yet the path is still returned and outputFile cleared.
        if (captureIntent.resolveActivity(activity.getPackageManager()) != null) {
            fragment.startActivityForResult(captureIntent, getTitleRes());
        } else {
            callback.accept(R.string.err_no_app_for_action);
        }

        String path = outputFile.getAbsolutePath();
        // Clearing makes the next launch allocate a fresh timestamped file.
        outputFile = null;
        return path;
    }

    protected abstract Intent createIntent(FragmentActivity activity, File file) throws IntentFactory.MAMBlockedException;

    @Override
    public void handlePermissionResult(Fragment fragment, String[] permissions, int[] grantResults, Consumer<Integer> callback) {
        // Ignores the passed grant results and re-checks through the delegate; launch runs again
        // only when the check now passes, reusing the kept outputFile.
        if (this.permissions.hasPermissions(getPermissions())) {
            launch(fragment, callback);
        }
    }

    /**
     * Photo variant: image/jpeg output through the factory's image capture intent, with request
     * code 102.
     */
    public static class PhotoCaptureOption extends CameraCaptureOption {

        public PhotoCaptureOption(PermissionDelegate permissions, File photoDirectory, IntentFactory intentFactory) {
            super(permissions, photoDirectory, intentFactory);
        }

        @Override
        public String getDescription() {
            return "e107";
        }

        @Override
        public String[] getPermissions() {
            return CameraPermissions.getRequiredPermissions();
        }

        @Override
        protected Intent createIntent(FragmentActivity activity, File file) throws IntentFactory.MAMBlockedException {
            return intentFactory.createImageCaptureIntent(activity, file);
        }

        @Override
        public int getIconRes() {
            return R.string.action_take_photo;
        }

        @Override
        public int getTitleRes() {
            return 102;
        }

        @Override
        public String getMimeTypeString() {
            return "image/jpeg";
        }
    }

    /**
     * Video variant: video/mp4 output through the video capture intent, with request code 103; its
     * constructor is package-private, so VideoCaptureOptionFactory in this package builds it.
     */
    public static class VideoCaptureOption extends CameraCaptureOption {

        VideoCaptureOption(PermissionDelegate permissions, File videoDirectory, IntentFactory intentFactory) {
            super(permissions, videoDirectory, intentFactory);
        }

        @Override
        public String getDescription() {
            return "e109";
        }

        @Override
        public String[] getPermissions() {
            return CameraPermissions.getRequiredPermissions();
        }

        @Override
        public Intent createIntent(FragmentActivity activity, File file) throws IntentFactory.MAMBlockedException {
            return intentFactory.createVideoCaptureIntent(activity, file);
        }

        @Override
        public int getIconRes() {
            return R.string.action_record_video;
        }

        @Override
        public int getTitleRes() {
            return 103;
        }

        @Override
        public String getMimeTypeString() {
            return "video/mp4";
        }
    }
}
