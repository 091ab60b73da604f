/*
 * Binds a media section's headline, description and optional action button, then puts the media
 * area into one of three states: placeholder icon, progress bar, or loaded image or inline video.
 * When online, the media is validated asynchronously, and a late callback is dropped if the holder
 * has since been bound to another model. Button color comes from a named style, else a parsed text
 * color, else the theme default.
 */
package app.homepage.sections

import android.widget.TextView
import app.alp.ActionListener
import app.databinding.MediaSectionBinding
import app.support.hide
import app.support.isHidden
import app.support.DisplayValueUtils.parseColor
import app.support.show
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel
import com.zennetec.sdk.rest.models.general.MediaModel
import com.zennetec.sdk.rest.models.general.MediaModel.Type
import com.zennetec.sdk.rest.models.general.UrlModel

class MediaSectionViewHolder(binding: MediaSectionBinding, private val actionListener: ActionListener?, private val themeColors: ColorScheme)
    : OfflineViewHolder<MediaSectionBinding>(binding) {
    fun bindSection(mediaSectionModel: AlpMediaSectionModel, isEditMode: Boolean, isHomepageOffline: Boolean) {
        binding.let {
            it.mediaSection = mediaSectionModel
            it.flag = isEditMode
            // Cleared on every bind because bindActionClick sets a listener only for a button with
            // an actionModel; without this a recycled holder would keep the previous section's
            // action.
            it.playerContainer.setOnClickListener(null)
            setTextOrHide(it.errorView, mediaSectionModel.headLine)
            setTextOrHide(it.titleView, mediaSectionModel.description)
            val button = mediaSectionModel.button
            if (button == null) {
                hide(it.durationView)
            } else {
                if (button.isHidden) {
                    hide(it.durationView)
                } else {
                    bindButton(button)
                }
            }

            // controlsLayout hides only when all three texts are hidden.
            if (isHidden(it.errorView) && isHidden(it.titleView) && isHidden(it.durationView))
                hide(it.controlsLayout)
            else
                show(it.controlsLayout)

            // Offline skips validation and shows only the placeholder for the media type.
            if (isHomepageOffline) {
                showPlaceholder(mediaSectionModel.media)
            } else {
                val media = mediaSectionModel.media
                // A null media gets the video placeholder, since its type is not IMAGE.
                if (media == null) {
                    showPlaceholder(media)
                } else {
                    showLoading()
                    // The media URL is checked before the image or video is shown
                    media.validateAsync { isValid ->
                        if (it.mediaSection !== mediaSectionModel) return@validateAsync
                        if (isValid) {
                            if (media.type == Type.IMAGE) {
                                media.url?.let { url ->
                                    displayImage(url)
                                }
                            } else {
                                media.url?.let { url ->
                                    showVideo(url, mediaSectionModel.id)
                                }
                            }
                        } else {
                            showPlaceholder(media)
                        }
                    }
                }
            }
        }
    }

    /**
     * The button title goes to durationView, which is hidden when the title is blank, and a click
     * action is attached only when actionModel is present.
     */
    private fun bindButton(button: ActionButtonModel) {
        binding.let {
            setTextOrHide(it.durationView, button.title)
            applyButtonColor(button)
            button.actionModel?.let { actionModel ->
                bindActionClick(actionModel)
            }
        }
    }

    /**
     * The whole playerContainer becomes the click target; with no actionListener the tap does
     * nothing.
     */
    private fun bindActionClick(actionModel: ActionModel) {
        binding.let {
            it.playerContainer.setOnClickListener {
                actionListener?.onActionClick(actionModel)
            }
        }
    }

    private fun applyButtonColor(button: ActionButtonModel) {
        val defaultColor: Int = themeColors.defaultColor

        // -1 marks "no color chosen": a styleName outside SECONDARY, POSITIVE and DESTRUCTIVE
        // keeps it and so falls back to defaultColor below.
        var buttonTextColor = -1
        if (button.styleName != null) {
            buttonTextColor = when (button.styleName) {
                StyleName.SECONDARY -> themeColors.secondaryColor
                StyleName.POSITIVE -> themeColors.positiveColor
                StyleName.DESTRUCTIVE -> themeColors.destructiveColor
                else -> buttonTextColor
            }
        } else if (button.style != null) {
            // Used only when styleName is null, with defaultColor passed to parseColor as its
            // fallback.
            buttonTextColor = parseColor(button.style?.textColor, defaultColor)
        }

        if (buttonTextColor == -1)
            buttonTextColor = defaultColor

        binding.let {
            it.durationView.setTextColor(buttonTextColor)
        }
    }

    /**
     * Text is assigned even when blank, so a hidden view holds the current value rather than an
     * old one.
     */
    private fun setTextOrHide(view: TextView, textOptional: String?) {
        view.text = textOptional
        if (textOptional.isNullOrBlank()) {
            hide(view)
        } else {
            show(view)
        }
    }

    /**
     * Shows the thumbnail with the image icon for IMAGE or, for any other or null type, the video
     * icon.
     */
    private fun showPlaceholder(media: MediaModel?) {
        binding.let {
            show(it.thumbnail)
            hide(it.superVideoView)
            hide(it.progressBar)
            it.thumbnail.setImageResource(if (media?.type == Type.IMAGE) R.drawable.ic_no_image else R.drawable.ic_no_video)
        }
    }

    /**
     * Each state method shows exactly one of thumbnail, superVideoView and progressBar and hides
     * the other two.
     */
    private fun showLoading() {
        binding.let {
            hide(it.thumbnail)
            hide(it.superVideoView)
            show(it.progressBar)
        }
    }

    private fun showVideo(url: UrlModel, sectionId: String) {
        binding.let {
            hide(it.thumbnail)
            show(it.superVideoView)
            hide(it.progressBar)
            it.superVideoView.showInlinePreview(url.fullVideoUrl, sectionId)
        }
    }

    private fun displayImage(url: UrlModel) {
        binding.let {
            show(it.thumbnail)
            hide(it.superVideoView)
            hide(it.progressBar)
            it.thumbnail.loadModel(url)
        }
    }


}
