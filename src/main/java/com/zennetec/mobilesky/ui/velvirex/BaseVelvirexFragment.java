/*
 * Base fragment that runs the attachment upload and download flow of a web screen; the subclass
 * supplies the view model and the URL for each file. onViewCreated builds the view model and wires
 * its live data (upload results, errors, finished downloads, status text and progress) to handlers
 * that manage a progress dialog and show snackbars through alertPresenter. A picked file arrives
 * in onActivityResult. It is taken either from the view model's pending upload path or copied from
 * the returned content URI, then checked by resultChecker and passed with its URL to the view
 * model. viewModel is null until onViewCreated, so the callbacks that read it depend on that
 * order.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonSyntaxException;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.mobilesky.utils.FileUtils;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.SnackbarBuilder;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.UploadAttachmentResponse;
import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import app.download.AttachmentDownloader;
import app.binding.AttachmentOptionsController;
import app.chat.SnackbarNotifier;
import app.screen.MessageBinder;
import crash.CrashReporter;
import app.module.FileAttachmentValidator;
import app.support.LogDispatcher;
import app.support.NetworkSecurityUtils;

import dagger.android.support.DaggerFragment;

import logging.Logger;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Single;

import app.ui2.ProgressDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseVelvirexFragment<T extends AttachmentViewModel>
        extends DaggerFragment
        implements
            AttachmentOptionsFragment.AttachmentOptionListener, AttachmentOptionsController.AttachmentHost
{
    protected Application application;
    IntentFactory intentFactory;
    SnackbarNotifier alertPresenter;
    protected OfflineModeController connectivity;
    FileAttachmentValidator resultChecker;

    /**
     * Holds the file-read subscriptions from handleActivityResult. After dispose in onDestroy it
     * accepts no new work.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * resultData, requestCode and resultCode are saved by handleActivityResult so that
     * launchAction can still see the result that started it, even when it runs later after a file
     * read finishes.
     */
    Intent resultData;
    int requestCode;
    int resultCode;
    protected ActionManager actionManager;
    private ContentResolver contentResolver;
    /**
     * Non-null only while a dialog is tracked; dismissProgress resets it so the next showProgress
     * creates a new one.
     */
    protected ProgressDialogFragment progressDialog;

    public enum TransferType {UPLOAD, DOWNLOAD}

    private T viewModel;

    public abstract T createViewModel();

    @Override
    public void onDestroy() {
        // Disposing here stops pending file reads from calling launchAction after the fragment is
        // destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (viewModel.getStore() != null) {
            viewModel.getStore().close();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request codes owned by the attachment options are forwarded; any other code is
        // ignored here and not passed to super.
        if (viewModel.attachmentOptions.hasOption(requestCode)) {
            viewModel.attachmentOptions.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        ensureActionManager();
        this.contentResolver = requireActivity().getContentResolver();

        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // are added again on the next onViewCreated.
        viewModel.getUploadedPath().observe(getViewLifecycleOwner(), this::onUploadComplete);
        viewModel.getErrorData().observe(getViewLifecycleOwner(), this::onUploadFailed);
        viewModel.getCompletedResult().observe(getViewLifecycleOwner(), this::onFileReady);
        viewModel.getErrorEvents().observe(getViewLifecycleOwner(), this::onDownloadFailed);
        viewModel.getStatusMessage().observe(getViewLifecycleOwner(), this::onUploadStarted);
        viewModel.getProgress().observe(getViewLifecycleOwner(), this::onProgressChanged);
        // the page's messages (showSnackbar hands them to the alert presenter) show over this screen
        new MessageBinder(alertPresenter).observeMessages(getViewLifecycleOwner(), actionManager, (ViewGroup) view);
        bindAttachments();
    }

    private void bindAttachments() {
        viewModel.attachmentOptions.attach(this);
    }

    private void ensureActionManager() {
        if (actionManager == null) {
            // Keeps an action manager a subclass may already have set; otherwise it builds one
            // keyed by this fragment's tag.
            actionManager = new ActionManager(this, this.getTag());
        }
    }

    private void onUploadComplete(String result) {
        // Order on success: hide the dialog, show the response's alerts or the success message,
        // then run the subclass hook.
        dismissProgress();
        handleUploadResponse(result, false);
        onUploadSuccess(result);
    }

    /**
     * Handle additional actions after upload success.
     */
    protected void onUploadSuccess(String result) { }

    private void onUploadFailed(String result) {
        dismissProgress();
        handleUploadResponse(result, true);
        onUploadFailure();
    }

    /**
     * Handle additional actions on failure.
     */
    protected void onUploadFailure() { }

    @SuppressLint("StringFormatInvalid")
    private void openFile(String fileName, String contentType) {
        Context context = getContext();
        View view = getView();
        if (context == null || view == null) {
            Logger.debug("Context or view is null when trying to show show a file");
            return;
        }

        File file;
        try {
            file = viewModel.getAttachmentFile(fileName);
        } catch (FileNotFoundException e) {
            Logger.error(e);
            return;
        }
        // getUriForFile throws unless a FileProvider with this authority is declared and its paths
        // include the file.
        Uri uri = FileProvider.getUriForFile(context, "com.zennetec.requestor.mam.blackberry.fileprovider", file);

        Intent intent;
        try {
            intent = intentFactory.createOpenFileIntent(contentType, uri, context.getPackageManager());
        } catch (IntentFactory.MAMBlockedException e) {
            SnackbarBuilder
                    .makeShortWithText(context.getString(R.string.data_leakage_prevented))
                    .show(view);
            return;
        }

        if (intent != null) {
            context.startActivity(intent);
        } else {
            String fileType = MimeTypeMap.getFileExtensionFromUrl(file.getName());
            file.delete();

            if (fileType.isEmpty()) {
                SnackbarBuilder.makeShortWithText(context.getString(R.string.err_no_app_for_file_default)).show(view);
            } else {
                SnackbarBuilder.makeShortWithText(context.getString(R.string.err_no_app_for_file, fileType)).show(view);
            }
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * An empty list, or a summary builder that returns empty text, falls back to the generic
     * action error. Otherwise the snackbar is styled as an error when at least one alert has type
     * error.
     */
    private void showAlerts(List<AlertModel> alerts, boolean needsUserDismiss) {
        String summary = !alerts.isEmpty()
                ? ActionManager.buildAlertSummary(requireContext(), alerts)
                : "";
        SnackbarBuilder builder;

        if (TextUtils.isEmpty(summary)) {
            builder = AlertSnackbars.makeErrorAlert(getString(R.string.err_making_action));
        } else {
            boolean isError = alerts.stream().anyMatch(BaseVelvirexFragment::isErrorAlert);
            builder = actionManager.buildSnackbar(alerts, summary, isError, needsUserDismiss);
        }

        showSnackbar(builder);
    }

    private static boolean isErrorAlert(AlertModel alert) {
        return alert.getType() == AlertModel.AlertType.error;
    }

    /**
     * Copies the picked content URI through viewModel.saveAttachment, whose emitted string
     * launchAction then takes as the file path. A missing URI or display name, or a URI that
     * cannot be opened, shows the read-error message and returns a failed Single. Only the
     * SecurityException case also clears the pending upload path, through showErrorResource.
     */
    private Single<String> readIntentFile(Intent fileIntent) {
        Uri fileUri = fileIntent.getData();
        String fileName = FileUtils.getDisplayName(fileUri, contentResolver);

        if (fileUri == null || fileName == null) {
            showErrorMessage(getResources().getString(R.string.err_reading_file));
            return Single.error(new FileNotFoundException());
        }

        try {
            InputStream stream = contentResolver.openInputStream(fileUri);
            return viewModel.saveAttachment(fileName, stream);
        } catch (FileNotFoundException e) {
            showErrorMessage(getResources().getString(R.string.err_reading_file));
            return Single.error(e);
        } catch (SecurityException e) {
            showErrorResource(R.string.err_reading_file);
            return Single.error(e);
        }
    }

    /**
     * Besides showing the message, this clears the pending upload path through onCancelled, ending
     * the current attempt.
     */
    private void showErrorResource(int errorResId) {
        showErrorMessage(getResources().getString(errorResId));
        onCancelled();
    }

    /**
     * True means launchAction uses the view model's pending upload path as it is; false means the
     * file is first copied from the intent. No pending upload gives false. A pending upload with
     * no intent, with a URI that has no display name, or with a URI containing .fileprovider gives
     * true. Any other case gives false.
     */
    private boolean needsFileRead(Intent fileSelectorIntent) {
        if (viewModel.hasNoPendingUpload()) {
            return false;
        }

        if (fileSelectorIntent == null) {
            return true;
        }

        Uri fileUri = fileSelectorIntent.getData();

        if (FileUtils.getDisplayName(fileUri, contentResolver) == null) {
            return true;
        }

        if (fileUri != null) {
            return fileUri.toString().contains(".fileprovider");
        }

        return false;
    }

    protected abstract UrlModel createUrlModel(String filepath);

    /**
     * The validator returns -1 to accept the file. Any other value is a string resource that is
     * shown as an error, which also drops the pending upload. An accepted file goes to
     * viewModel.downloadAttachment together with its type text and the subclass's URL.
     */
    private void launchAction(String filepath) {
        String mimeType = viewModel.attachmentOptions.getResultText(requestCode, resultData);
        int errorId = resultChecker.validateSelectedFile(
                resultCode, requestCode, mimeType, resultData, filepath);

        if (errorId != -1) {
            showErrorResource(errorId);
            return;
        }

        UrlModel url = createUrlModel(filepath);
        viewModel.downloadAttachment(filepath, mimeType, url);
    }

    private void onFileReady(AttachmentDownloader.DownloadResult result) {
        dismissProgress();
        openFile(result.fileName, result.contentType);
    }

    /**
     * Turns an upload response into a message, and does nothing while offline. On the error path
     * (flag set or no response) the text defaults to the generic upload error. There, a parsed
     * response with alerts gets one extra error alert carrying its error message, and all of them
     * are shown and must be dismissed; a parsed response without alerts uses its own error text
     * when that text is non-empty. On the success path any alerts replace the success snackbar. On
     * both paths, unparsable JSON is logged and shows the generic upload error.
     */
    private void handleUploadResponse(String response, boolean isError) {
        if (connectivity.isOfflineValue()) {
            return;
        }

        if (isError || response == null) {
            String message = getString(R.string.err_file_upload_no_name);

            if (response != null) {
                try {
                    UploadAttachmentResponse resp = UploadAttachmentResponse.Companion.fromJson(response);
                    List<AlertModel> alerts = resp.toAlerts();

                    if (alerts.size() > 0) {
                        alerts.add(new AlertModel(resp.getErrorMessage(), (Redirection) null, AlertModel.AlertType.error));
                        showAlerts(alerts, true);
                        return;
                    }

                    message = resp.getErrorMessage().isEmpty()
                            ? getString(R.string.err_file_upload_no_name)
                            : resp.getErrorMessage();
                } catch (JsonSyntaxException jse) {
                    LogDispatcher.logError(jse, "handleAlertMessages: Unable to parse attachment api response.");
                }
            }
            showErrorMessage(message);
        } else {
            try {
                UploadAttachmentResponse resp = UploadAttachmentResponse.Companion.fromJson(response);
                List<AlertModel> alerts = resp.toAlerts();

                if (!alerts.isEmpty() || resp.getResult() == null || !resp.getResult().isSysIdEmpty()) {
                    if (!alerts.isEmpty()) {
                        showAlerts(alerts, true);
                        return;
                    }
                }
                showSuccess(getString(R.string.success), null);
            } catch (JsonSyntaxException jse) {
                LogDispatcher.logError(jse, "handleAlertMessages isError=false: Unable to parse attachment api response.");
                showErrorMessage(getString(R.string.err_file_upload_no_name));
            }
        }
    }

    private void onProgressChanged(Integer progress) {
        if (progressDialog != null && progressDialog.isAdded()) {
            // The dialog can be cancelled below 100 and not at 100. So 99 keeps cancel enabled,
            // while a finished transfer no longer offers it.
            progressDialog.setCancellable(progress < 100);
        }
    }

    private void cancelTransfer() {
        viewModel.cancelDownload();
    }

    private void showNoAppError() {
        // The web view subclass shows this snackbar directly on the activity's
        // url_template_container view; other subclasses route it through alertPresenter.
        if (this instanceof VelvirexWebViewFragment) {
            View root = requireActivity().findViewById(R.id.url_template_container);
            SnackbarBuilder.makeLongWithResId(R.string.err_no_app_for_action).show(root);
        } else {
            showSnackbar(SnackbarBuilder.makeLongWithResId(R.string.err_no_app_for_action));
        }
    }

    /**
     * A null or empty message becomes the generic success text; a non-null callback adds a View
     * action that runs it.
     */
    void showSuccess(String message, SnackbarBuilder.ActionCallback callback) {
        SnackbarBuilder snackbar = SnackbarBuilder.makeLongWithText(TextUtils.isEmpty(message)
                ? getString(R.string.success)
                : message
        ).setBackgroundResource(R.drawable.shape_alert_success_background)
                .setTextColor(R.color.alert_success_text)
                .setActionTextColorResource(R.color.alert_action_text);

        if (callback != null) {
            snackbar.setPrimaryAction(R.string.action_view, callback);
        }

        showSnackbar(snackbar);
    }

    protected void showSnackbar(SnackbarBuilder snackbar) {
        this.alertPresenter.showSnackbar(snackbar);
    }

    /**
     * The dialog text depends on the transfer type and, for uploads, on the start of statusText,
     * which onUploadStarted passes as a MIME type. image/png gives the image message, video/mp4
     * the video message, and null or anything else the file message. A missing or detached dialog
     * is created and shown; an attached one is reused, made cancellable again and re-bound to the
     * progress data.
     */
    void showProgress(TransferType transferType, String statusText) {
        String message;

        if (transferType == TransferType.DOWNLOAD) {
            message = getString(R.string.downloading_file);
        } else if (statusText != null && statusText.startsWith("image")) {
            message = getString(R.string.uploading_image);
        } else if (statusText != null && statusText.startsWith("video")) {
            message = getString(R.string.uploading_video);
        } else {
            message = getString(R.string.uploading_file);
        }

        if (progressDialog == null || !progressDialog.isAdded()) {
            progressDialog = ProgressDialogFragment.newInstance(message, true);
            progressDialog.observeProgress(viewModel.getProgress());
            progressDialog.setCancelListener(this::cancelTransfer);
            progressDialog.show(getChildFragmentManager(), ProgressDialogFragment.TAG);
        } else {
            progressDialog.setMessage(message);
            progressDialog.setCancellable(true);
            progressDialog.observeProgress(viewModel.getProgress());
            progressDialog.setCancelListener(this::cancelUpload);
        }
    }

    private void cancelUpload() {
        viewModel.cancelDownload();
    }

    void showErrorMessage(String message) {
        // Empty text falls back to the generic action error. The snackbar stays until the user
        // dismisses it and wraps to at most three lines.
        String msg = TextUtils.isEmpty(message) ? getString(R.string.err_making_action) : message;
        SnackbarBuilder snackbar =
                SnackbarBuilder.makeIndefiniteWithText(msg)
                        .setPrimaryAction(R.string.dismiss, BaseTransientBottomBar::dismiss)
                        .setActionTextColor(R.color.alert_action_text)
                        .setBackgroundResource(R.drawable.shape_alert_fail_background)
                        .setTextColor(R.color.alert_fail_text)
                        .setMaxLines(3);

        showSnackbar(snackbar);
    }

    private void onUploadStarted(String mimeType) {
        showProgress(TransferType.UPLOAD, mimeType);
    }

    @Override
    public void onCancelled() {
        viewModel.clearPendingUploadPath();
    }

    @Override
    public void showError(String message) {
        viewModel.setPendingUploadPath(message);
    }

    @Override
    public void onRequestCodeResult(Integer resourceCode) {
        showErrorMessage(getString(resourceCode));
    }

    /**
     * Every download failure shows the same generic message; the failure text itself is not shown.
     */
    private void onDownloadFailed(String result) {
        dismissProgress();
        showErrorMessage(getString(R.string.general_download_error));
    }

    /**
     * The Settings action opens the wireless settings screen and then dismisses the snackbar.
     */
    protected void showNoNetworkError() {
        SnackbarBuilder builder = SnackbarBuilder.makeLongWithResId(R.string.err_no_network)
                .setPrimaryAction(R.string.action_settings, this::dismissAndOpenSettings)
                .setActionTextColor(R.color.alert_action_text)
                .setBackgroundResource(R.drawable.shape_alert_warning_background)
                .setTextColor(R.color.alert_warning_text);

        showSnackbar(builder);
    }

    private void dismissAndOpenSettings(Snackbar snackbar) {
        openWirelessSettings();
        snackbar.dismiss();
    }

    /**
     * The intent is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. If
     * no activity resolves the intent, the no-app error is shown.
     */
    private void openWirelessSettings() {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        if (intent.resolveActivity(application.getPackageManager()) != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } else {
            showNoAppError();
        }
    }

    @Override
    public WeakReference<Fragment> getHostFragment() {
        return new WeakReference<>(this);
    }

    /**
     * Shows the attachment options only when the device is offline or legacy networking is on;
     * otherwise it shows the no-network warning. Before showing them, it sets the action id as the
     * cookie and the attachment's upload URL as the pending URL on the view model that
     * createViewModel() returns.
     */
    protected void startAttachmentAction(AttachmentActionModel action) {
        Context context = requireContext();
        boolean isOffline = connectivity.isOfflineValue();

        if (isOffline || NetworkSecurityUtils.isLegacyEnabled(context)) {
            String cookie = action.getActionId();
            createViewModel().setCookie(cookie);
            createViewModel().setPendingUrl(action.getAttachment().getUploadUrl());
            createViewModel().attachmentOptions.showOptions(this);
        } else {
            showNoNetworkError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for request codes the attachment options do not own are left to super.
        if (!viewModel.attachmentOptions.hasOption(requestCode)) {
            return;
        }

        if (resultCode == Activity.RESULT_CANCELED) {
            LogDispatcher.logMessage("Attachment cancelled");
            onCancelled();
            return;
        }

        // A null result is replaced by an empty intent so the later steps can read it without a
        // null check.
        if (data == null) {
            data = new Intent();
        }

        handleActivityResult(requestCode, resultCode, data);
    }

    private void handleActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.resultData = data;

        // When needsFileRead is true, the action launches at once with the pending upload path.
        // Otherwise the file is copied first and launchAction runs when the copy emits; a failure
        // is only recorded.
        if (needsFileRead(data)) {
            launchAction(viewModel.getPendingUploadPath());
        } else if (data != null) {
            Disposable disposable = readIntentFile(data)
                    .subscribe(this::launchAction, CrashReporter::recordException);
            disposables.add(disposable);
        }
    }

    @Override
    public void onOptionSelected(int item) {
        viewModel.attachmentOptions.launchOption(item);
    }
}
