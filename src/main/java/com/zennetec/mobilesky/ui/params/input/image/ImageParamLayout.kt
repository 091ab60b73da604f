/*
 * Shows one image parameter as a horizontal strip of thumbnails and keeps the attached
 * ImageInputController's image value in step with it. Setting paramID or imageData rewrites that
 * value through pushImageData, which does nothing while imageParameterMediator is null. The
 * adapter reads imageData, fileVault and imageParameterMediator at bind time. Each holder loads
 * its picture from the vault by file key and routes taps either to a preview or to the controller.
 */
package com.zennetec.mobilesky.ui.params.input.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.params.ImageInputController
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.zennetec.storage.FileStorage
import app.databinding.ImageParamThumbnailBinding
import app.account.GlideUtils
import logging.Logger

class ImageParamLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

	//Data

	var fileVault: FileStorage? = null
	var imageParameterMediator: ImageInputController? = null

	var paramID: String?             = null ; set(value) { field = value ; pushImageData() }
	var imageData: List<ImageParamValue.ImageData>? = null ; set(value) {
		field = value
		pushImageData()
		// This only ever makes the view visible; a null or empty list leaves the visibility as it
		// was.
		if (value?.size?:0 > 0) visibility = View.VISIBLE
		// The whole list is replaced, so everything is redrawn; with null the adapter reports zero
		// items.
		adapter?.notifyDataSetChanged()
	}

	//Helpers

	// Refills the mediator's current value; when there is none or no images were added, gives the mediator a new value
	private fun pushImageData() {
		// run yields the result of the last expression, addAll, so it is null when the controller
		// has no image or imageData is null; only then is a new ImageParamValue assigned.
		if (imageParameterMediator?.image?.run {
			this.setParamId(paramID)
			this.imageData.clear()
			this@ImageParamLayout.imageData?.let { this.imageData.addAll(it) }
		} == null) imageParameterMediator?.image = ImageParamValue(paramID).apply {
			this@ImageParamLayout.imageData?.let { setImagesData(ArrayList<ImageParamValue.ImageData>(it)) }
		}
	}

	//Infra

	init {
		this.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
		this.adapter = ImageAdapter()
	}

	//Inner classes

	private class ImageViewHolder(private val binding: ImageParamThumbnailBinding) :
		RecyclerView.ViewHolder(binding.root) {

		/**
		 * If getFile throws, the error is logged and no preview starts; a null vault passes a null
		 * path.
		 */
		private fun openPreview(vault: FileStorage?, data: ImageParamValue.ImageData, view: View) {
			PreviewMediaActivity.start(
				view.context,
				(try { vault?.getFile(data.fileKey) }
				catch(e: Exception) { Logger.e(e); return })?.absolutePath,
				PreviewMediaActivity.PreviewMediaType.IMAGE
			)
		}

		private fun selectMedia(imageParameterMediator: ImageInputController?, data: ImageParamValue.ImageData, view: View) {
			imageParameterMediator?.setImageData(data)
		}

		fun bind(data: ImageParamValue.ImageData, vault: FileStorage?, imageParameterMediator: ImageInputController?) {
			// If opening the file throws, the error is logged and bind returns before the
			// thumbnail and click listeners are set.
			val model = try { vault?.openFile(data.fileKey) }
				catch(e: Exception) { Logger.e(e) ; return }
			GlideUtils.withContext(binding.root.context)
				.load(model)
				.into(this@ImageViewHolder.binding.thumbnail)

			// Tapping removeIcon opens the preview, while tapping the thumbnail hands this item to
			// the controller.
			this@ImageViewHolder.binding.removeIcon.setOnClickListener { openPreview(vault, data, it) }
			this@ImageViewHolder.binding.container .contentDescription = data.uniqueId
			this@ImageViewHolder.binding.thumbnail.setOnClickListener  { selectMedia(imageParameterMediator, data, it) }
		}
	}

	private inner class ImageAdapter : RecyclerView.Adapter<ImageViewHolder>() {

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
			ImageViewHolder(ImageParamThumbnailBinding.inflate(LayoutInflater.from(parent.context), parent, false))

		override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
			// A null list makes binding return without touching the holder.
			holder.bind(imageData?.get(position)?:return, fileVault, imageParameterMediator)
		}

		override fun getItemCount(): Int = imageData?.size?:0
	}
}
