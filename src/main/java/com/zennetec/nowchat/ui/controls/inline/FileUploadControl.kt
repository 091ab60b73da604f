/*
 * Shows a single-select inline list of attachment sources and turns the chosen camera photo, image
 * or file into an Option for the interaction handler. getViewConfig must run first, since it
 * stores the view model that handleFile later sends. A selection leads to one of three launchers.
 * Each launcher first checks a blocking rule on nowChat.nowChatCallback and shows a snackbar if
 * blocked, then starts an activity through startActivityForController with a request code and a
 * result callback. Each callback drops other request codes and cancellations, then passes a Uri to
 * handleFile. The camera path also requests CAMERA permission when needed and stores a temp file
 * path and uri in fields that its result callback reads.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout

import androidx.core.content.FileProvider

import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.network.PermissionHelper
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.PermissionsActivity
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.ControlRequestCodes
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration
import com.zennetec.nowchat.utilities.getFileName
import com.zennetec.nowchat.utilities.PhotoUtils

import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone

/**
 * Inline control that lets the user attach a camera photo, an image or a file from storage.
 *
 * @property activity the Activity Used for the control.
 * @property themingManager the Theming Manager Used for the control.
 * @property permissionHelper the helper class to get permission request. Used for the control.
 */
internal class FileUploadControl(
    interactionHandler: UIInteractionHandler,
    private val activity: ChatActivity,
    private val permissionHelper: PermissionHelper,
    private val application: Application,
    private val nowChat: NowChat,
    private val themingManager: ThemingManager
) : SingleSelectInlineControl(interactionHandler) {

    companion object {
        private const val IMAGE_TAG = "IMAGE"
        
        private const val FILE_TAG = "FILE"

        // Used for pick an image from the storage
        private val selectImageIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            // CATEGORY_OPENABLE limits results to content that can be opened as a stream through
            // the content resolver.
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        
        // Used for pick a file of any type from the storage
        private val selectFileIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The any-type pattern lets the picker offer every MIME type.
            type = "*/*"
        }

        // Layout used for each option cell
        private val itemViewType = R.layout.inline_control_single_select_item_cell
    }

    /**
     * path of the image file created for the camera capture.
     */
    private var currentPhotoPath: String = ""

    /**
     * this var, used to store the uri the camera writes the captured image to.
     */
    private lateinit var cameraImageUri: Uri

    /**
     * the view model of the current selection.
     */
    private lateinit var viewModel: SelectOptionViewModel

    /**
     * Creates a temp jpg and records its path and content uri in fields. It then asks the camera
     * app to write the photo into that uri through EXTRA_OUTPUT. onPictureCaptureResult reads the
     * uri back from the field.
     */
    private fun dispatchTakePictureIntent() {
        if (nowChat.nowChatCallback.isPhotoCollectionBlocked()) {
            showActionBlockedByPolicySnackBar()
            return
        }

        // If the file cannot be created, the capture is dropped with only a log line.
        val photoFile: File = try {
            createImageFile()
        } catch (ex: IOException) {
            NowChatLog.e("IMAGE: Can't create image file: ${ex.message}")
            return
        }

        currentPhotoPath = photoFile.absolutePath
        // getUriForFile throws IllegalArgumentException when no FileProvider with this authority
        // covers the file's directory.
        cameraImageUri = FileProvider.getUriForFile(
                activity,
                "${application.packageName}.nowchat.fileprovider",
                photoFile
        )
        Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri)
            activity.startActivityForController(this, ControlRequestCodes.REQUEST_IMAGE_CAPTURE.value) { requestCode, resultCode, data ->
                onPictureCaptureResult(requestCode, resultCode, data)
            }
        }
    }

    private fun onPictureCaptureResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored.
        if (requestCode != ControlRequestCodes.REQUEST_IMAGE_CAPTURE.value) return
        // Only RESULT_CANCELED aborts; RESULT_OK or any other code goes on to handleFile.
        if (resultCode == Activity.RESULT_CANCELED) {
            NowChatLog.e("IMAGE: cancelled")
            return
        }
        // The returned Intent is not read, because the photo was written to the uri set in
        // dispatchTakePictureIntent.
        handleFile(cameraImageUri)
    }

    /**
     * Reads the grant array that PermissionsActivity returns under GRANT_RESULTS. The capture
     * starts only on RESULT_OK with exactly one entry equal to PERMISSION_GRANTED, matching the
     * single CAMERA permission requested. For example, [PERMISSION_GRANTED] starts the capture,
     * while null, an empty array or [PERMISSION_DENIED] only logs.
     */
    private fun onRequestPermissionsResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val grantResults = data?.getIntArrayExtra(PermissionsActivity.GRANT_RESULTS)
        if (resultCode == Activity.RESULT_OK &&
                grantResults != null &&
                grantResults.size == 1 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            dispatchTakePictureIntent()
        } else {
            NowChatLog.e("IMAGE: Permission to take photo denied on cancelled!")
        }
    }

    private fun chooseFileFromStorage() {
        if (nowChat.nowChatCallback.isFileCollectionBlocked()) {
            showActionBlockedByPolicySnackBar()
            return
        }

        activity.startActivityForController(selectFileIntent, ControlRequestCodes.REQUEST_FILE_SELECTION.value) { requestCode, resultCode, data ->
            onFileSelectResult(requestCode, resultCode, data)
        }
    }

    private fun onFileSelectResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(requestCode != ControlRequestCodes.REQUEST_FILE_SELECTION.value) return
        if(resultCode == Activity.RESULT_CANCELED) {
            NowChatLog.e("FILE: cancelled")
            return
        }

        // A missing Intent or data uri becomes Uri.EMPTY, which is still passed to handleFile.
        val uri = data?.data ?: Uri.EMPTY
        handleFile(uri)
    }

    private fun chooseImageFromStorage() {
        if (nowChat.nowChatCallback.isGalleryCollectionBlocked()) {
            showActionBlockedByPolicySnackBar()
            return
        }

        activity.startActivityForController(selectImageIntent, ControlRequestCodes.REQUEST_IMAGE_SELECTION.value) { requestCode, resultCode, data ->
            onPictureSelectResult(requestCode, resultCode, data)
        }
    }

    private fun onPictureSelectResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != ControlRequestCodes.REQUEST_IMAGE_SELECTION.value) return
        if (resultCode == Activity.RESULT_CANCELED) {
            NowChatLog.e("IMAGE: cancelled")
            return
        }
        val uri = data?.data ?: Uri.EMPTY
        handleFile(uri)
    }

    /**
     * The prefix is "imageInputPhoto_" plus a time-of-day string. createTempFile inserts generated
     * characters before ".jpg", so two captures in the same second get different names.
     * getExternalFilesDir can return null, and then createTempFile falls back to the system temp
     * directory.
     */
    private fun createImageFile(): File {
        val date = Date()

        // Create an image file name
        val timeStamp = "${defaultStringFormat(date, "UTC")}"
        val fileName = "imageInputPhoto_$timeStamp"
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(
                fileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        )
    }

    /**
     * getTimeInstance gives the default locale's medium time style, so the result holds the time
     * of day only, with no date. TimeZone.getTimeZone falls back to GMT for an unknown ID.
     */
    private fun defaultStringFormat(date: Date, timezone: String): String {
        val timeFormat = DateFormat.getTimeInstance()
        timeFormat.timeZone = TimeZone.getTimeZone(timezone)
        return timeFormat.format(date)
    }

    /**
     * Maps the content resolver's MIME type to an extension, for example "image/png" to "png". A
     * null or unmapped type yields "".
     */
    private fun getExtensionType(uri: Uri): String {
        val mime = MimeTypeMap.getSingleton()
        return mime.getExtensionFromMimeType(activity.baseContext.contentResolver.getType(uri))
                ?: ""
    }

    /**
     * Uses the display name from getFileName when one exists. Otherwise it builds a name from the
     * attachment_name string followed by the mapped extension.
     */
    private fun handleFile(uri: Uri) {
        val fileName = activity.baseContext.getFileName(uri)
                ?: "${activity.getString(R.string.attachment_name)}${getExtensionType(uri)}"

        // Runs on currentPhotoPath for every source, including picker results. That path holds the
        // last camera file, or "" if no capture was started.
        PhotoUtils.getRightAngleImage(currentPhotoPath)

        // viewModel is lateinit, so this throws UninitializedPropertyAccessException if
        // getViewConfig was never called. The Option carries the name as its label and the uri
        // string as its value.
        interactionHandler.handleInlineViewModel(viewModel, Option(fileName, uri.toString()))
    }

    /**
     * Shows an indefinite snackbar that stays until its dismiss action is tapped. The !! throws if
     * the activity has no fragment_holder view.
     */
    private fun showActionBlockedByPolicySnackBar() {
        val snackBar = Snackbar.make(
                activity.findViewById<FrameLayout>(R.id.fragment_holder)!!,
                R.string.action_blocked_message,
                Snackbar.LENGTH_INDEFINITE
        )

        // Theming is applied before show so the first frame already uses the themed colors.
        themingManager.themeSnackbar(snackBar)

        snackBar.setAction(R.string.dismiss) {
            snackBar.dismiss()
        }

        snackBar.show()
    }

    /**
     * When CAMERA is already granted, the capture starts at once. Otherwise the helper's request
     * intent is launched, and the flow continues in onRequestPermissionsResult.
     */
    fun captureImageFromCamera() {
        if (permissionHelper.isPermissionGranted(Manifest.permission.CAMERA)) {
            dispatchTakePictureIntent()
            return
        }

        permissionHelper.getPermissionRequestIntent(listOf(Manifest.permission.CAMERA), false).apply {
            activity.startActivityForController(this, ControlRequestCodes.PERMISSIONS_REQUEST_CAMERA.value) { requestCode, resultCode, data ->
                onRequestPermissionsResult(requestCode, resultCode, data)
            }
        }
    }

    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): ListSelectViewHolder {
        return ListSelectViewHolder(inlineControlContainerBinding, this)
    }

    /**
     * Besides building the config, this stores the view model that handleFile sends with the
     * result, so it must run before any selection.
     */
    override fun getViewConfig(viewModel: SelectOptionViewModel): ImageInputSelectionConfig {
        val viewConfig = ImageInputSelectionConfig(viewModel)
        this.viewModel = viewModel
        return viewConfig
    }

    /**
     * Declared inner so itemSelected can call the control's private launchers.
     */
    internal inner class ImageInputSelectionConfig(
            viewModel: SelectOptionViewModel
    ) : SelectionConfiguration(
            SelectionConfiguration.SelectionType.SINGLE,
            viewModel.message,
            viewModel.options,
            itemViewType
    ) {
        /**
         * Dispatches on the option's value. Any value other than the three ImageInputOptions
         * entries throws, so every option shown must carry one of them.
         */
        override fun itemSelected(view: View, item: Option<*>) {
            when (item.value) {
                ImageInputOptions.IMAGE_FROM_CAMERA -> {
                    captureImageFromCamera()
                }
                ImageInputOptions.IMAGE_FROM_STORAGE -> {
                    chooseImageFromStorage()
                }
                ImageInputOptions.FILE_FROM_STORAGE -> {
                    chooseFileFromStorage()
                }
                else -> {
                    throw Exception("Unknown image input option: ${item.value}")
                }
            }
        }
    }
}
