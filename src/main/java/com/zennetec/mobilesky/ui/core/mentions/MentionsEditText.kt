/*
 * Turns a picked suggestion into an "@name " token covered by a MentionSpan, and keeps a per-name
 * count of the mentions it has inserted. A MentionsTextWatcher attached at construction reads the
 * count map, the listener and the delimiter test through the companion's internal accessors. It
 * also asks this view to re-span mentions after edits have shifted them. insertMention detaches
 * that watcher while it rewrites text, so its own edit does not re-enter the watcher, and then
 * reattaches it. mentionTokenizer is lateinit and the watcher reads it on every change, so it must
 * be assigned before the first text change.
 */
package com.zennetec.mobilesky.ui.core.mentions

import android.content.Context
import android.text.Editable
import android.text.Spanned
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.zennetec.mobilesky.utils.ActivityResolver
import app.support.DimensionUtils.resToDp
import app.support.DimensionUtils.dpToPx
import app.ui.binding.MentionTextScanner
import app.ui.swipe.MentionEditor
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.nowchat.R
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.general.Mention

class MentionsEditText : EditText, MentionEditor<Mention> {


    /**
     * Callbacks fired by insertMention and the watcher. They carry the full text and cursor after
     * a change, the prefix to look suggestions up with, and a mention whose span a backspace
     * removed.
     */
    interface MentionsTextChangedListener {
        fun onQueryChanged(query:String, cursorPosition: Int, isBackspace: Boolean)
        fun onSuggestionCommitted(commonMentionPrefix: String, isBackspace: Boolean)
        fun onMentionDeleted(mention: Mention)
    }

    /**
     * Maps a name to how many times insertMention has spanned it. The watcher decrements or
     * removes entries when a whole mention is backspaced, and re-spans mentions only while this
     * map is non-empty.
     */
    private val mentionCounts = HashMap<String, Int>()
    /**
     * One instance for the life of the view, so the same object can be removed and re-added around
     * programmatic edits.
     */
    private val textWatcher = MentionsTextWatcher(this)

    private var mentionsTextChangedListener: MentionsTextChangedListener? = null
    lateinit var mentionTokenizer: MentionTextScanner

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initialize(context)
    }

    fun setMentionsTextChangedListener(listener: MentionsTextChangedListener) {
        mentionsTextChangedListener = listener
    }

    private fun initialize(context: Context) {
        // Casting a null activity lookup to SkyNowApp throws, so the view must be created from a
        // context that resolves to an activity of that application.
        val app = ActivityResolver.findActivity(context)?.application as SkyNowApp
        app.createAppComponent().inject(this@MentionsEditText)

        addTextChangedListener(textWatcher)
    }

    /**
     * Characters that end a mention query; the watcher uses them to tell whether a backspace
     * removed a name character or a separator.
     */
    private fun isMentionDelimiter(ch:Char):Boolean {
        return listOf(' ', '@', '\n', '\t').contains(ch)
    }

    private fun insertMentionSpans(text: Editable, atSymbolIndex: Int) {
        val mentions = ArrayList<Mention>()
        for (span in text.getSpans(atSymbolIndex, selectionEnd, MentionSpan::class.java))  {
            mentions.add(span.mention)
            text.removeSpan(span)
        }

        for (mention in mentions) {
            val mentionName = mention.name.orEmpty()
            if (mentionName.isNotEmpty()) {
                val mentionDisplayText = "@$mentionName"
                val mentionIndex = text.indexOf(mentionDisplayText, atSymbolIndex, false)
                if (mentionIndex > -1 && text[mentionIndex] == '@') {
                    text.setSpan(MentionSpan(mention), mentionIndex, mentionIndex + mentionDisplayText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Builds fresh params with match-parent width and a fixed height: the 14 text-size dimension
     * plus the single-line padding dimension. Any bottom margin set by setMultiLineLayout is
     * dropped.
     */
    override fun setSingleLineLayout() {
        val resources = context.resources

        val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        params.height = resources.getDimensionPixelSize(R.dimen.text_size_14_default) + resources.getDimensionPixelSize(com.zennetec.requestor.mam.blackberry.R.dimen.mentions_single_line_padding)
        layoutParams = params
    }

    /**
     * Replaces the params only when they are not already match-parent both ways, so repeated calls
     * keep the existing params and margin. A fresh params object gets the margin_9x bottom margin,
     * converted through dp to pixels.
     */
    override fun setMultiLineLayout() {
        val params = layoutParams
        if ((params.width != ConstraintLayout.LayoutParams.MATCH_PARENT) || (params.height != ConstraintLayout.LayoutParams.MATCH_PARENT)) {
            val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
            params.bottomMargin = dpToPx(resToDp(R.dimen.margin_9x, resources), resources)
            layoutParams = params
        }
    }

    override fun getEditTextSelectionEnd(): Int {
        return selectionEnd
    }

    override fun insertMention(selectedMention: Mention) {
        val mentionName = selectedMention.name.orEmpty()
        var mentionText = ""
        var startIndex = 0
        var foundMatch = false

        // Each pass copies from i to the cursor but reads only the first copied char, which is the
        // char at i.
        for (i in selectionStart - 1 downTo 0) {
            val selectionChar = CharArray(selectionStart)
            text?.getChars(i, selectionStart, selectionChar, 0)
            if (selectionChar[0] == '@') {
                startIndex = i
                // Detached so the replace does not run the watcher's backspace and suggestion
                // logic; the listener is told of the new text directly instead.
                removeTextChangedListener(textWatcher)
                mentionText = "@$mentionName "
                text?.replace(i, selectionStart, mentionText)
                mentionsTextChangedListener?.onQueryChanged(text.toString(), selectionEnd, false)
                addTextChangedListener(textWatcher)
                foundMatch = true
                break
            }
        }
        if (!foundMatch) {
            startIndex = 0
        }
        text?.setSpan(MentionSpan(selectedMention), startIndex, startIndex + mentionText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setEditTextSelection(startIndex + mentionText.length)
        // Only named mentions are counted; the watcher uses the count to choose between
        // decrementing an entry and removing it.
        if (mentionName.isNotEmpty()) {
            val count = mentionCounts[mentionName]
            mentionCounts[mentionName] = if (count != null) { count + 1 } else { 1 }
        }
    }

    override fun setEditTextSelection(pos: Int) {
        // The selection is applied on a later pass of the UI thread's message queue
        post {
            setSelectionSafely(this, pos)
        }
    }

    /**
     * Internal accessors that let MentionsTextWatcher read private state and call private helpers
     * of a given instance.
     */
    companion object {

        private fun setSelectionSafely(text: MentionsEditText, end: Int) {
            text.setSelection(end)
        }

        /**
         * Returns the live map, so the watcher's changes alter this view's counts.
         */
        internal fun getMentionCounts(text: MentionsEditText): HashMap<String, Int> {
            return text.mentionCounts
        }

        internal fun getMentionsTextChangedListener(text: MentionsEditText): MentionsTextChangedListener? {
            return text.mentionsTextChangedListener
        }

        internal fun isDelimiter(text: MentionsEditText, ch: Char): Boolean {
            return text.isMentionDelimiter(ch)
        }

        internal fun spanMentions(text: MentionsEditText, editable: Editable, mentionIndex: Int) {
            text.insertMentionSpans(editable, mentionIndex)
        }
    }
}
