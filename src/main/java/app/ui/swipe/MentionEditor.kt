/*
 * Implementers must supply mention insertion, caret access and both layouts; refreshMentionDisplay
 * and clearAtMentionText do nothing unless overridden.
 */
package app.ui.swipe

/**
 * A text field that takes @mentions: inserts a chosen mention at the typed '@', moves the caret,
 * and switches between its one-line and full-height layouts.
 */
interface MentionEditor<T> {

    fun insertMention(selectedMention: T)

    fun getEditTextSelectionEnd(): Int

    fun setEditTextSelection(pos: Int)

    fun setSingleLineLayout()

    fun setMultiLineLayout()

    fun refreshMentionDisplay() {}

    fun clearAtMentionText() {}
}
