/*
 * Fragment that shows recognized image labels as at most six tappable chips plus two text buttons,
 * and reports each choice to an ImageRecognitionListener. newInstance sets the listener.
 * themeColors is lateinit and read in onCreateView, so it has to be assigned before the view is
 * created. addChips runs only from onViewCreated, so labels assigned after that are not shown.
 */
package app.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.chip.Chip
import com.zennetec.nowchat.R
import dagger.android.support.DaggerFragment
import app.databinding.BaseChoosePhotoBinding
import app.theme.ColorScheme

internal class ImageRecognitionFragment: DaggerFragment() {

    lateinit var themeColors: ColorScheme

    lateinit var binding: BaseChoosePhotoBinding

    private var listener: ImageRecognitionListener? = null

    var labels = listOf<String>()

    fun setListener(listener: ImageRecognitionListener) {
        this.listener = listener
    }

    private fun addChips() {
        // With no labels the chip area is hidden and the listener gets onNoLabels; if no listener
        // is set, the call is skipped.
        if (labels.isEmpty()){
            binding.chipGroup.removeAllViews()
            binding.frameLayout.visibility = View.GONE
            listener?.onNoLabels()
        } else {
            binding.chipGroup.removeAllViews()
            binding.frameLayout.visibility = View.VISIBLE
            val textColor = ResourcesCompat.getColor(resources, R.color.primary_text_color, null)
            labels.forEach { label ->
                val chip = Chip(context)
                chip.text = label
                chip.setTextColor(textColor)
                chip.setChipBackgroundColorResource(R.color.white)
                chip.setChipStrokeColorResource(R.color.primary_text_color)
                chip.setOnClickListener {
                    listener?.onLabelSelected(label)
                }
                // at most 6 chips are shown
                if (binding.chipGroup.childCount < 6) {
                    binding.chipGroup.addView(chip)
                } else {
                    // This returns from addChips itself, not just from the lambda, so the seventh
                    // label ends the loop; for example, ten labels give six chips.
                    return
                }
            }
        }
    }

    private fun bindButtons() {
        binding.leftText.setOnClickListener {
            listener?.onPrimaryAction()
        }
        binding.rightText.setOnClickListener {
            listener?.onSecondaryAction()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            com.zennetec.requestor.mam.blackberry.R.layout.image_recognition_modal_fragment,
            container,
            false
        )
        // Setting a lifecycle owner lets LiveData-based bindings in the layout follow the
        // fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.setModel(themeColors)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addChips()
        bindButtons()
    }

    companion object {
        fun newInstance(listener: ImageRecognitionListener): ImageRecognitionFragment = ImageRecognitionFragment().apply {
            setListener(listener)
        }
    }

    interface ImageRecognitionListener {
        fun onNoLabels()
        fun onLabelSelected(label: String)
        fun onSecondaryAction()
        fun onPrimaryAction()
    }
}
