/*
 * Takes a photo with the camera, runs label detection on it and returns the label the user picks
 * to the caller. onCreate checks permission and launches the camera into a temp file whose path,
 * currentPhotoPath, survives recreation. onActivityResult decodes that file, and detectLabels
 * sends a half-size copy to the vision service in a coroutine. Success hands the labels to the
 * presenter fragment, while failure shows a red snackbar. The fragment's callbacks retake the
 * photo, return a label or return a secondary result code.
 */
package com.zennetec.mobilesky.ui.image_recognition

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.rest.CameraPermissions
import com.zennetec.mobilesky.utils.BitmapUtils
import com.zennetec.mobilesky.utils.NetworkHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerAppCompatActivity
import app.databinding.ActivityImageUploadBinding
import kotlinx.coroutines.launch
import logging.Logger
import app.config.PermissionDelegate
import app.activity.ImageRecognitionFragment
import app.activity.ImageRecognitionFragment.ImageRecognitionListener
import app.support.ValueResult
import app.vision.GoogleVisionService
import app.vision.PhotoSearchViewModel
import java.io.File
import java.io.IOException
import java.util.Date
import javax.inject.Inject

/**
 * Activity to take images and run image detection on them.
 */
class ImageUploadActivity : DaggerAppCompatActivity(), ImageRecognitionListener {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var googleVisionService: GoogleVisionService

    @Inject
    lateinit var permissionHelper: PermissionDelegate

    @Inject
    lateinit var networkHelper: NetworkHelper

    /**
     * One fragment instance is reused: commitModalFragment shows it, and onPrimaryAction removes
     * it before a retake.
     */
    private val presenter = ImageRecognitionFragment.newInstance(this)

    private lateinit var viewModel: PhotoSearchViewModel
    /**
     * Set when a photo file is created or restored from saved state.
     */
    private lateinit var currentPhotoPath: String
    private lateinit var binding: ActivityImageUploadBinding

    /**
     * Creates an empty .jpg in the app cache, named image_ plus the current time in milliseconds
     * plus random digits. On IOException it shows a toast and returns null, so no camera opens.
     */
    private fun createImageFile(): File? {
        return try {
            File.createTempFile("image_" + Date().time, ".jpg", cacheDir)
        } catch (e: IOException) {
            Toast.makeText(this, "Can't create image file", Toast.LENGTH_SHORT).show()
            null
        }
    }

    private fun detectLabels(bitmap: Bitmap) {
        // lifecycleScope cancels the call if the activity is destroyed first.
        lifecycleScope.launch {
            val result = googleVisionService.detectObjects(bitmap)
            if (result is ValueResult.Success) {
                // The labels are set before the fragment is committed so that it has them when
                // shown.
                presenter.labels = result.value
                commitModalFragment()
                viewModel.setSearchActive(false)
            } else if (result is ValueResult.Failure) {
                Logger.logError(result.throwable, "Error processing image")
                viewModel.setSearchActive(false)
                onNoLabels()
            }
        }
    }

    private fun dispatchTakePictureIntent() {
        val photoFile = createImageFile() ?: return
        // The path is stored before the camera starts because onActivityResult decodes the photo
        // from it.
        currentPhotoPath = photoFile.absolutePath
        // The authority must match a FileProvider declared for this package that covers the cache
        // dir. Otherwise getUriForFile throws into the catch in takePictureIfPossible.
        val photoURI = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            photoFile
        )

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also {
            // EXTRA_OUTPUT makes the camera write the full image into the temp file.
            it.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            startActivityForResult(it, REQUEST_TAKE_PHOTO)
        }
    }

    /**
     * Halves both sides without filtering, e.g. 4000x3000 becomes 2000x1500. The full-size bitmap
     * is still the one displayed.
     */
    private fun scaleBitmap(bitmap: Bitmap): Bitmap {
        val width: Int = bitmap.width
        val height: Int = bitmap.height
        val matrix = Matrix()
        matrix.postScale(SCALE, SCALE)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(this, viewModelFactory).get(PhotoSearchViewModel::class.java)
    }

    private fun hasCamera(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    private fun observeViewModel() {
        // true shows the content layout and false hides it. Updates stop with the activity's
        // lifecycle.
        viewModel.searchActive.observe(this) {
            setProgressVisible(it)
        }
    }

    private fun requestCameraPermission() {
        val rationale = getString(R.string.permission_rationale_image_recognition)
        // The outcome is expected in onRequestPermissionsResult, matched by
        // PERMISSION_REQUEST_CODE.
        permissionHelper.requestPermissionsFromActivity(
            activity = this,
            permissionsRationale = rationale,
            permissions = CameraPermissions.getRequiredPermissions(),
            requestCode = PERMISSION_REQUEST_CODE
        )
    }

    private fun commitModalFragment() {
        // Replaces the modal container's content with the presenter, which slides in from the
        // bottom.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
            .replace(R.id.imageRecognitionModalFragment, presenter)
            .commit()
    }

    private fun takePictureIfPossible() {
        if (hasCamera()) {
            // Catches failures from creating the URI or starting the camera, e.g. no app handling
            // the capture intent.
            try {
                dispatchTakePictureIntent()
            } catch (e: Exception) {
                Logger.logException(e)
                Toast.makeText(applicationContext, "Error taking picture", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(applicationContext, "No camera available", Toast.LENGTH_SHORT).show()
        }
    }

    private fun setProgressVisible(visible: Boolean) {
        binding.contentLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onPrimaryAction() {
        supportFragmentManager.beginTransaction().remove(presenter).commit()
        takePictureIfPossible()
    }

    override fun onNoLabels() {
        // Uses the image capture error by default and switches to the internet error only when the
        // network helper reports no connection.
        var message = resources.getString(R.string.image_capture_error)
        if (!networkHelper.isConnected(applicationContext)) {
            message = resources.getString(R.string.internet_error)
        }
        SnackbarBuilder.makeLongWithText(message)
            .setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.alert_red_text,
                    null
                )
            )
            .setBackgroundColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.alert_red,
                    null
                )
            )
            .setPrimaryActionText(resources.getString(R.string.dismiss)) {}
            .show(binding.coordinator)
    }

    override fun onLabelSelected(text: String) {
        val intent = Intent().apply {
            putExtra(TAG_LABEL, text)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any non-OK result, e.g. the user backing out of the camera, cancels the whole activity.
        if (resultCode != Activity.RESULT_OK) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        when (requestCode) {
            REQUEST_TAKE_PHOTO -> {
                // currentPhotoPath was set before the camera started, or restored in onCreate,
                // which runs before this after recreation.
                val bitmap = BitmapUtils.decodeFile(currentPhotoPath)
                val scaledBitmap = scaleBitmap(bitmap)

                binding.icon.setImageBitmap(bitmap)
                binding.backButton.setOnClickListener { finish() }

                viewModel.setSearchActive(true)
                detectLabels(scaledBitmap)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On a fresh start the camera opens at once with permission already granted; otherwise
        // permission is asked for. After recreation neither happens again and the photo path is kept.
        if (savedInstanceState != null) {
            savedInstanceState.getString(KEY_PHOTO_PATH)?.let { currentPhotoPath = it }
        } else if (permissionHelper.hasPermissions(CameraPermissions.getRequiredPermissions())) {
            takePictureIfPossible()
        } else {
            requestCameraPermission()
        }

        // The binding and view model are set after the camera may already be launched. That path
        // uses neither, and both exist before onActivityResult runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_image_upload)
        setupViewModel()
        observeViewModel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Guarded because the path is unset until a photo file is created, and reading it earlier
        // would throw.
        if (::currentPhotoPath.isInitialized) {
            outState.putString(KEY_PHOTO_PATH, currentPhotoPath)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Checks the current permission state rather than grantResults. If permission is still
        // missing, nothing happens and the activity stays open.
        if (requestCode == PERMISSION_REQUEST_CODE && permissionHelper.hasPermissions(CameraPermissions.getRequiredPermissions())) {
            takePictureIfPossible()
        }
    }

    override fun onSecondaryAction() {
        // Reports the secondary choice with the custom code 123 and an empty intent, so callers
        // can tell it apart from a label result.
        setResult(RESULT_OK_BUT_DONT_PROCESS_GALLERY, Intent())
        finish()
    }

    companion object {
        private const val REQUEST_TAKE_PHOTO = 0
        private const val PERMISSION_REQUEST_CODE = 654
        private const val SCALE = 0.5f
        private const val KEY_PHOTO_PATH = "current_photo_path"
        const val RESULT_OK_BUT_DONT_PROCESS_GALLERY = 123
        const val TAG_LABEL = "label"
    }
}
