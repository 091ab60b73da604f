/*
 * After each change to a MentionsEditText, reports the text and cursor, works out the mention
 * query under the cursor and handles backspacing over a whole inserted mention. beforeTextChanged
 * snapshots the old text, and afterTextChanged compares its length with the new text to infer a
 * deletion. When the deleted text matches a counted multi-word name, replaceMention shrinks the
 * mention to its first word, drops its span and count, and notifies the listener. Otherwise the
 * text typed after the @ is committed as the suggestion prefix.
 */
package com.zennetec.mobilesky.ui.core.mentions

import android.text.Editable
import android.text.TextWatcher
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText.Companion.getMentionCounts
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText.Companion.getMentionsTextChangedListener
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText.Companion.isDelimiter
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText.Companion.spanMentions

class MentionsTextWatcher internal constructor(private val editText: MentionsEditText) : TextWatcher {

    /**
     * Text before the current change; empty until the first change.
     */
    private var previousText = ""

    override fun afterTextChanged(editable: Editable) {
        /**
         * Guesses that backspace has been pressed by comparing the text length before and after
         * changes...
         */
        val isBackspace = previousText.length > editable.length
        var deleteEntireMention = false
        if (isBackspace) {
            // The char in the old text at the new cursor is the one just removed, so this is true
            // when the @ itself was deleted.
            deleteEntireMention = previousText[editText.selectionEnd] == '@'
        }

        getMentionsTextChangedListener(editText)?.onQueryChanged(editable.toString(), editText.selectionEnd, deleteEntireMention)

        // Index of the last @ before the cursor, or -1 when there is none.
        val mentionIndex = editText.mentionTokenizer.lastAtIndexBefore(editable, editText.selectionEnd)
        if (mentionIndex > -1 && editable.length > 1 && editable.length > (editText.selectionEnd - 1)) {
            var deletedEntireCachedMention = false
            var commonMentionPrefix = ""
            // Skipped when the cursor sits right after the @, which leaves the prefix empty so an
            // empty query is committed.
            if (editable[editText.selectionEnd - 1] != '@') {
                val typedMention = editable.subSequence(mentionIndex + 1, editText.selectionEnd).toString()
                if (isBackspace) {
                    // The removed char is taken from the old text when the cursor is inside the
                    // text; at the end, the last char of the new text is used instead.
                    val entireMentionCandidate = if (editText.selectionEnd < editable.length && previousText.length > editText.selectionEnd) previousText[editText.selectionEnd] else editable.last()
                    if (!isDelimiter(editText, entireMentionCandidate)) {
                        // Old text from after the @ through the removed char. For example, "@Ann
                        // Lee" backspaced at its end leaves cursor 7 and gives "Ann Lee".
                        val deletedMention = previousText.substring(mentionIndex + 1, editText.selectionEnd + 1)
                        val delimiter = deletedMention.indexOf(" ")
                        // Qualifies only a name counted by insertMention whose space lies strictly
                        // inside it. The prefix becomes the first word, so "Ann Lee" collapses to
                        // "Ann".
                        if (delimiter > 0 && delimiter < deletedMention.length - 1 && getMentionCounts(editText).containsKey(deletedMention)) {
                            commonMentionPrefix = deletedMention.substring(0, delimiter)
                            deletedEntireCachedMention = true
                            replaceMention(editable, mentionIndex, commonMentionPrefix, deletedMention)
                        } else {
                            commonMentionPrefix = typedMention
                        }
                    }
                } else {
                    commonMentionPrefix = typedMention
                }
                // With no inserted mentions there are no spans to move.
                if (getMentionCounts(editText).isNotEmpty()) {
                    spanMentions(editText, editable, mentionIndex)
                }
            }
            // replaceMention already sent its own commit, so it is not repeated here.
            if (!deletedEntireCachedMention) {
                getMentionsTextChangedListener(editText)?.onSuggestionCommitted(commonMentionPrefix, isBackspace)
            }
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        previousText = charSequence.toString()
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) { }

    private fun replaceMention(editable: Editable, mentionIndex: Int, commonMentionPrefix: String, deletedMention: String) {
        editText.removeTextChangedListener(this)
        /**
         * The user deleted an entire mention and we have a displayable mention string cached, get the
         * mention model for this string and notify the listener of a removal, then delete the string and
         * any spans from the edit text
         */

        val spans = editable.getSpans((mentionIndex + 1), editText.selectionEnd, MentionSpan::class.java)
        for (span in spans) {
            val tempName = span.mention.name.orEmpty()
            val mentionDeletionCount = getMentionCounts(editText)[tempName] ?: 0
            if (tempName.isNotEmpty()) {
                if (tempName == deletedMention) {
                    getMentionsTextChangedListener(editText)?.onMentionDeleted(span.mention)
                    if (mentionDeletionCount > 1) {
                        getMentionCounts(editText)[tempName] = getMentionCounts(editText)[tempName]?.minus(1) ?: 0
                    } else {
                        getMentionCounts(editText).remove(tempName)
                    }
                    editable.removeSpan(span)
                }
            }
        }
        editText.text?.replace(mentionIndex + 1, editText.selectionEnd, commonMentionPrefix)
        editText.setEditTextSelection(mentionIndex + 1 + commonMentionPrefix.length)
        getMentionsTextChangedListener(editText)?.onSuggestionCommitted(commonMentionPrefix, true)
        editText.addTextChangedListener(this)
    }
}
