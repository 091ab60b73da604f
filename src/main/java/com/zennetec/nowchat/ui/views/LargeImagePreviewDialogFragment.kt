/*
 * Shows a full-screen dialog with one image loaded from a URL and an optional caption. Callers
 * build it through create, which stores the URL and the label in the arguments bundle.
 * onCreateView inflates the layout, and onStart stretches the window to fill the screen and
 * removes its background. onViewCreated reads the arguments back to load the image and fill or
 * hide the label.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogLargeImageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.utilities.ImageLoader
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class LargeImagePreviewDialogFragment : DaggerDialogFragment() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var themingManager: ThemingManager

    private lateinit var binding: DialogLargeImageBinding

    companion object {
        const val URL = "url"
        const val LABEL = "label"

        /**
         * An empty or null label is left out of the bundle, so onViewCreated reads null and hides
         * the label; for example, create(url, "") stores only the URL key.
         */
        fun create(imageUrl: String, label: String?): LargeImagePreviewDialogFragment {
            val fragment = LargeImagePreviewDialogFragment()

            val args = Bundle()
            args.putString(URL, imageUrl)
            if (!TextUtils.isEmpty(label)) {
                args.putString(LABEL, label)
            }

            fragment.arguments = args
            return fragment
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(true)
        // Inflates against the container without attaching (attachToParent false); the fragment
        // manager adds the returned root itself.
        binding = DialogLargeImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, when the dialog window exists, so the full-screen size and the
        // cleared background are applied to that window.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = arguments?.getString(URL)
        // With no URL in the arguments, no image load is attempted.
        url?.let {
            NowChatLog.d("LargeImagePreviewDialog: Loading $url")
            imageLoader.loadImage(binding.imageView, url, R.drawable.ic_image_black_128dp)
        }

        val label = arguments?.getString(LABEL)
        binding.labelTextView.text = label
        // TextUtils.isEmpty treats null and "" alike, so a missing label and an empty label both
        // collapse the view with GONE.
        binding.labelTextView.visibility = if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
        themingManager.themeSelectableImageLabel(binding.labelTextView)

        // Taps that reach the root container close the preview. With a full-screen window, this
        // does the job of tapping outside.
        binding.container.setOnClickListener { dismiss() }
    }
}
