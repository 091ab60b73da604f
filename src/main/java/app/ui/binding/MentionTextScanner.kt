/*
 * Finds where an @-mention starts by scanning text backwards from a cursor index.
 */
package app.ui.binding

class MentionTextScanner {

    /**
     * Returns the index of the last '@' before [index], or -1 when there is none.
     */
    fun lastAtIndexBefore(text: CharSequence, index: Int): Int {
        // Returns -1 for empty text or for an index past the end. For "hi @jo" at index 6, the
        // scan goes from 5 down to 3 and returns 3.
        if (!(text.isEmpty() || text.length < index)) {
            var atIndex = index - 1
            val passed = text.subSequence(0, index).toString()
            var valid = true
            while (atIndex > 0 && passed[atIndex] != '@') {
                atIndex--
            }
            // The loop stops at 0 without checking it, so position 0 is checked here. "@jo" at
            // index 3 returns 0.
            if (atIndex < 1 && passed.isNotEmpty() && passed[atIndex] != '@') {
                valid = false
            }
            if (valid) {
                return atIndex
            }
        }
        return -1
    }
}
