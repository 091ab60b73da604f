package app.injection2;

import android.text.format.Formatter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.sdk.utils.MimeType;
import com.zennetec.storage.FileStorage;

/**
 * Binding adapters for the rows of attached files (attachment_item layout).
 */
public final class AttachmentBindingUtils {

    private AttachmentBindingUtils() {
    }

    /**
     * Shows the icon of the file's type (by its content type); the storage is not read.
     */
    public static void bindFileIcon(ImageView view, @Nullable AttachedFile file, @Nullable FileStorage storage) {
        String contentType = file != null ? file.getContentType() : null;
        MimeType type = contentType != null ? MimeType.fromMimeType(contentType) : MimeType.OTHER;
        switch (type) {
            case WORD:
                view.setImageResource(R.drawable.ic_word_file);
                break;
            case EXCEL:
                view.setImageResource(R.drawable.ic_excel_file);
                break;
            case POWER_POINT:
                view.setImageResource(R.drawable.ic_power_point_file);
                break;
            case PDF:
                view.setImageResource(R.drawable.ic_pdf_file);
                break;
            default:
                view.setImageResource(R.drawable.ic_general_file);
                break;
        }
    }

    /** The size in short human form, e.g. "1.2 MB". */
    public static void bindFileSize(TextView view, long fileSize) {
        view.setText(Formatter.formatShortFileSize(view.getContext(), fileSize));
    }
}
