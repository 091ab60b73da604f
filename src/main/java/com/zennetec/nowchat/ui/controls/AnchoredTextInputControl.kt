/*
 * Adds a text input box to a parent view and reports what the user types as an Observable of
 * TextInputControlResult. configure inflates and themes the layout, fills the lateinit fields and
 * hooks up focus, the password toggle and the mode button. It caches the stream so that a repeat
 * call on the same parent returns the same stream. inputMode is the shared state. The mode button
 * and showVoiceModeIsActive/NotActive change it, text results read it, and
 * updateTextInputVisibility sets it from outside. configure must run before any other method
 * touches editText or inputModeChangeButton.
 */
package com.zennetec.nowchat.ui.controls

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.ControlTextInputBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.utilities.KeyboardUtils
import com.zennetec.nowchat.utilities.getTAG
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.view.clicks
import accessibility.AccessibilityUtils
import com.jakewharton.rxbinding4.widget.editorActionEvents
import com.jakewharton.rxbinding4.widget.textChanges
import java.util.concurrent.TimeUnit

internal class AnchoredTextInputControl(val themingManager: ThemingManager) {

    var viewBinding: ControlTextInputBinding? = null
    var currentView: View? = null

    /**
     * Emits the new mode after each tap on the mode button, once the toggle and keyboard change
     * are done.
     */
    val inputModeChanged = PublishSubject.create<TextInputStatus>()
    /**
     * Debounce window for text changes: keystrokes less than 200 ms apart give one result with the
     * final text.
     */
    val inputDelayMillis: Long = 200

    lateinit var editText: EditText
    lateinit var inputModeChangeButton: ImageView

    var inputMode = TextInputStatus.GONE
        set(value) {
            field = value
        }

    var observable: Observable<TextInputControlResult>? = null

    fun configure(parentView: ViewGroup, hintText: String? = null): Observable<TextInputControlResult> {

        // Reuse the existing stream while this control is still attached
        if (currentView?.parent != null && currentView?.parent == parentView)
            // Without a cached stream, or when the view has moved to a different parent, a new
            // layout is inflated and added below.
            observable?.let { return it }

        val viewBinding = ControlTextInputBinding.inflate(LayoutInflater.from(parentView.context), parentView, false)
        this.viewBinding = viewBinding

        parentView.addView(viewBinding.root)
        currentView = viewBinding.root
        themingManager.themeBackground(viewBinding.root, ThemingManager.Companion.ViewBackgroundTheme.INPUT_BOX)

        editText = viewBinding.editText
        editText.hint = hintText

        // Focus is grabbed automatically only when no screen reader is running.
        if (AccessibilityUtils.isScreenReaderOff(editText.context)) {
            editText.requestFocus()
        }

        // When the field loses focus, the soft keyboard is hidden, unless a screen reader is on.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && AccessibilityUtils.isScreenReaderOff(editText.context)) {
                val inputManager = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(viewBinding.root.windowToken, 0)
            }
        }

        viewBinding.passwordToggle.setOnCheckedChangeListener { _, showPassword ->
            when (showPassword) {
                true -> {
                    viewBinding.editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                }
                false -> {
                    viewBinding.editText.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            // Keeps the cursor at the end of the text after the mask is swapped.
            viewBinding.editText.setSelection(editText.length())
        }

        inputModeChangeButton = viewBinding.changeInputModeButton
        themingManager.themeButtonIcon(inputModeChangeButton.drawable)

        // From VOICE a tap goes to DEFAULT, and from any other mode it goes to VOICE. For example,
        // a tap in SEARCH_INPUT gives VOICE, and the next tap gives DEFAULT, not SEARCH_INPUT.
        val micButtonClicks = inputModeChangeButton.clicks()
            .map {
                // Toggle between voice mode and keyboard mode
                if (inputMode == TextInputStatus.VOICE) {
                    showVoiceModeIsNotActive()
                } else if (currentView != null) {
                    showVoiceModeIsActive()
                }
                viewBinding.root
            }.map {
                inputModeChanged.onNext(inputMode)
                // If voice mode is selected then hide keyboard
                if (inputMode == TextInputStatus.VOICE) {
                    KeyboardUtils.hideKeyboard(viewBinding.editText)
                } else {
                    if (AccessibilityUtils.isScreenReaderOff(editText.context))
                        KeyboardUtils.showKeyboard(viewBinding.root.context, viewBinding.editText)
                }
            }

        // The click chain runs only once subscribed here, and onNext just logs.
        micButtonClicks.subscribeBy(
            onError = { throwable -> NowChatLog.e("${getTAG()}: Error when mic button clicked ${throwable.message}") },
            onNext = { NowChatLog.d("${getTAG()}: Mic button clicked") }
        )

        // isSearching reflects inputMode at the moment the debounced text arrives, not when it was
        // typed.
        val textChanges: Observable<TextInputControlResult> = editText.textChanges()
            .debounce(inputDelayMillis, TimeUnit.MILLISECONDS)
            .map { text -> TextInputControlResult(text = text.toString(), isSearching = inputMode == TextInputStatus.SEARCH_INPUT) }
            .mergeWith(editText.editorActionEvents()
                .filter { it.actionId == EditorInfo.IME_ACTION_SEND }
                .map {
                    // The Send action emits the current text with submitted = true and then clears
                    // the field. The clearing fires a text change, so an empty, unsubmitted result
                    // follows after the debounce.
                    TextInputControlResult(editText.text.toString(), true)
                        .also { editText.setText(null) }
                })

        // Stored so that a repeat configure on the same parent returns this stream.
        observable = textChanges
        return textChanges

    }

    fun setHint(hint: String) {
        viewBinding?.editText?.hint = hint
    }

    fun clear() {
        viewBinding?.editText?.setText(null)
    }

    fun getText(): String = viewBinding?.editText?.text.toString()

    /**
     * Shows the keyboard icon and label and hides the field with INVISIBLE, so the layout keeps
     * its space. The new drawable is re-themed because it arrives unthemed. Does nothing before
     * configure.
     */
    fun showVoiceModeIsActive() {
        viewBinding?.let { binding ->
            binding.changeInputModeButton.apply {
                this.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.ic_keyboard_dark_gray))
                this.tag = binding.root.resources.getString(R.string.keyboard_button)
                contentDescription = binding.root.resources.getString(R.string.keyboard_button)
            }
            editText.visibility = View.INVISIBLE
            inputMode = TextInputStatus.VOICE
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)
        }
    }

    /**
     * Reverses showVoiceModeIsActive: mic icon and label, visible field, and mode DEFAULT.
     */
    fun showVoiceModeIsNotActive() {
        viewBinding?.let { binding ->
            binding.changeInputModeButton.apply {
                this.setImageDrawable(ContextCompat.getDrawable(binding.root.context, R.drawable.search_ic_mic_black_24dp))
                this.tag = binding.root.resources.getString(R.string.microphone_button)
                contentDescription = binding.root.resources.getString(R.string.microphone_button)
            }
            editText.visibility = View.VISIBLE;
            inputMode = TextInputStatus.DEFAULT;
            themingManager.themeButtonIcon(inputModeChangeButton.drawable)
        }
    }

    /**
     * Only GONE hides the whole control, and any other status shows it. The status is stored
     * either way, so later text results use it for isSearching.
     */
    fun updateTextInputVisibility(textInputStatus: TextInputStatus) {
        inputMode = textInputStatus
        currentView?.visibility = if (textInputStatus != TextInputStatus.GONE) View.VISIBLE else View.GONE
    }

    internal fun updateTextMaskVisibility(maskType: TextInputTransformer.MaskType) {
        // Resetting the toggle can fire its listener and swap the mask, but the branch below then
        // sets the final transformation.
        viewBinding?.passwordToggle?.isChecked = false
        when (maskType) {
            // Only SECURE masks the input and shows a themed toggle. Every other mask type shows
            // plain text and removes the toggle.
            TextInputTransformer.MaskType.SECURE -> {
                viewBinding?.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                viewBinding?.passwordToggle?.visibility = View.VISIBLE
                viewBinding?.passwordToggle?.background?.let { themingManager.themeButtonIcon(it) }
            }
            else -> {
                viewBinding?.editText?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                viewBinding?.passwordToggle?.visibility = View.GONE
            }
        }
    }

    /**
     * submitted is true only for results from the Send action. Those results leave isSearching at
     * false, whatever the mode.
     */
    data class TextInputControlResult(val text: String = "",
                                      val submitted: Boolean = false,
                                      val isSearching: Boolean = false)

    /**
     * GONE hides the whole control, and VOICE hides only the text field while keeping the mode
     * button.
     */
    enum class TextInputStatus {
        GONE,
        SEARCH_INPUT,
        DEFAULT,
        VOICE
    }
}
