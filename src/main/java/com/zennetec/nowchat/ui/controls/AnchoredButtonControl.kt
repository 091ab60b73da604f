/*
 * Inflates a themed button into a parent view and reports its clicks through the SingleLiveEvent
 * that configure returns. configure must run first, since performClick and updateVisibility use
 * the lateinit binding. In single-click mode, wasClicked blocks later clicks until resetClicked
 * clears it.
 */
package com.zennetec.nowchat.ui.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.databinding.AnchoredButtonLayoutBinding
import com.zennetec.nowchat.network.ThemingManager

internal class AnchoredButtonControl(val themingManager: ThemingManager) {
    private lateinit var binding: AnchoredButtonLayoutBinding
    private var handleSingleClick = false
    private var wasClicked = false

    private val buttonPressedEvent = SingleLiveEvent<Any>()

    /**
     * Each call inflates and adds another layout and replaces binding, but returns the same event
     * object as before.
     */
    fun configure(parentView: ViewGroup, buttonText: String, handleSingleClick: Boolean = false): SingleLiveEvent<Any> {
        this.handleSingleClick = handleSingleClick
        wasClicked = false

        binding = AnchoredButtonLayoutBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
        parentView.addView(binding.root)

        setupButton(buttonText)

        return buttonPressedEvent
    }

    fun performClick() {
        // This goes through the button's click listener, so single-click mode also applies to
        // programmatic clicks.
        binding.anchoredButton.performClick()
    }

    fun resetClicked() {
        wasClicked = false
    }

    fun updateVisibility(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setupButton(buttonText: String) {
        binding.anchoredButton.apply {
            text = buttonText
            themingManager.themeButtonTextView(this)

            setOnClickListener {
                // In single-click mode, only the first click is reported until resetClicked()
                if (handleSingleClick && wasClicked) {
                    NowChatLog.d("Click already handled - ignoring")
                    return@setOnClickListener
                }
                wasClicked = true
                // The clicked View itself is posted as the event value.
                buttonPressedEvent.value = it
            }
        }
    }
}
