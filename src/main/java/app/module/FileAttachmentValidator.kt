package app.module

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import app.binding.AttachmentOptionsController
import com.zennetec.requestor.mam.blackberry.R
import java.io.File

/**
 * Validates and processes file attachments.
 * Verifies file integrity, size constraints, and content type, and cleans up invalid files.
 *
 * @property context Application context used for filesystem and result validation.
 */
class FileAttachmentValidator(
    private val fileChooserHelper: AttachmentOptionsController,
    private val context: Context,
    attachmentsDir: File
) {
    /**
     * Validates the selected file and checks for errors.
     * Deletes the file if invalid according to defined rules.
     *
     * @param resultCode Activity result code.
     * @param requestCode Selected option request code.
     * @param contentType The selected file's content type, as the option read it from the result.
     * @param data Returned intent data.
     * @param path Path of the selected file.
     * @return Resource ID of the error message or -1 if valid.
     */
    fun validateSelectedFile(
        resultCode: Int,
        requestCode: Int,
        contentType: String?,
        data: Intent?,
        path: String?
    ): Int {
        // The starting code comes from the activity result. Each later check may overwrite it, so
        // the last failing check wins.
        var errorId = if (resultCode == RESULT_OK) -1 else R.string.err_reading_file
        val file: File

        // A null path returns at once, so nothing is deleted.
        if (path == null) {
            return R.string.err_empty_file
        } else {
            file = File(path)

            if (!file.exists() || file.length() == 0L) {
                errorId = R.string.err_empty_file
            }
            // This runs after the empty check, so a too-large file reports err_file_too_large even
            // if the empty condition also matched.
            if (file.length() > MAX_FILE_SIZE) {
                errorId = R.string.err_file_too_large
            }
            var isDocumentType = true

            // Intent data is only checked when the option is neither a document nor a media
            // option.
            if (
                !fileChooserHelper.isDocumentOption(requestCode) &&
                !fileChooserHelper.isMediaOption(requestCode)
            ) {
                isDocumentType = fileChooserHelper.canReadIntentData(context, data)
                if (!isDocumentType) {
                    errorId = R.string.err_content_is_not_a_file
                }
            }
        }
        // A file whose content type could not be read overrides every earlier result with
        // err_reading_file.
        errorId = if (contentType == null) R.string.err_reading_file else errorId

        // Every error code, including a non-OK activity result alone, deletes the selected file.
        if (errorId != -1) {
            file.delete()
        }

        return errorId
    }

    companion object {
        /**
         * Maximum allowed file size in bytes (100 MB).
         */
        private const val MAX_FILE_SIZE = 100000000L
    }
}
