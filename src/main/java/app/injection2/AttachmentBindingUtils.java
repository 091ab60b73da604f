/*
 * Static binding adapters that fill an attachment row's type icon, size, title, subtitle, attach
 * icon and enabled state. The adapters that take a list read only the first file through
 * firstFile, so extra files in the list never show. The type icon and the size text come from
 * DownloadFileView's helpers.
 */
package app.injection2;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.storage.FileStorage;

import java.util.List;

/**
 * Binding adapters for the rows of attached files (attachment_item layout).
 */
public final class AttachmentBindingUtils {

    private AttachmentBindingUtils() {
    }

    /** Shows the icon of the file's type (by its content type); the storage is not read. */
    public static void bindFileIcon(ImageView view, @Nullable AttachedFile file, @Nullable FileStorage storage) {
        // A null file passes a null content type, which leaves the icon for a missing type up to
        // getFileIconRes.
        view.setImageResource(DownloadFileView.getFileIconRes(file != null ? file.getContentType() : null));
    }

    /** The size as the attachment rows show it, e.g. "1.5 KB". */
    public static void bindFileSize(TextView view, long fileSize) {
        view.setText(DownloadFileView.formatFileSize(fileSize));
    }

    // Adapters of the attachment parameter row (item_parameter_attachment): the row shows the
    // first file attached to the input.

    @Nullable
    private static AttachedFile firstFile(@Nullable List<AttachedFile> files) {
        // A null list and an empty list both give null, which each adapter treats as nothing
        // attached.
        return files != null && !files.isEmpty() ? files.get(0) : null;
    }

    /** The row takes input only while the input is not read-only. */
    public static void bindItemState(View view, @Nullable ParameterViewModel viewModel,
                                     @Nullable List<AttachedFile> files, @Nullable Input input) {
        // Only the read-only flag decides: a null input leaves the row enabled, and the view model
        // and files play no part.
        view.setEnabled(input == null || !input.getReadOnly());
    }

    /** The attach icon shows while nothing is attached to the input yet. */
    public static void bindAttachIcon(ImageView view, @Nullable ParameterViewModel viewModel,
                                      @Nullable List<AttachedFile> files, @Nullable String inputName) {
        // For example, an empty list shows the icon (VISIBLE) and a one-file list hides it (GONE),
        // so the hidden icon takes no space.
        view.setVisibility(firstFile(files) == null ? View.VISIBLE : View.GONE);
    }

    /** The attached file's key, which is its name. */
    public static void bindFileTitle(TextView view, @Nullable List<AttachedFile> files) {
        AttachedFile file = firstFile(files);
        // With no file, the title is set to null so that a rebound row does not keep an earlier
        // file's key.
        view.setText(file != null ? file.getFileKey() : null);
    }

    /** The attached file's size. */
    public static void bindFileSubtitle(TextView view, @Nullable List<AttachedFile> files) {
        AttachedFile file = firstFile(files);
        if (file != null) {
            bindFileSize(view, file.getFileSize());
        } else {
            // Cleared so that an empty list shows no size.
            view.setText(null);
        }
    }

    /** The attached file's type icon. */
    public static void bindPreviewIcon(ImageView view, @Nullable List<AttachedFile> files,
                                       @Nullable FileStorage storage) {
        bindFileIcon(view, firstFile(files), storage);
    }
}
