/*
 * Bolds the text that follows the first case-insensitive match of a marker. For "Name: Bob" and
 * "name:", the span runs from index 5 to the end, so " Bob" is bold. Without a match, the string
 * comes back unstyled.
 */
package com.zennetec.mobilesky.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

class TextStyler {
    companion object {
        fun applyBoldAfter(fullText: String, textToBoldInverse: String): SpannableString {
            val spannableString = SpannableString(fullText)
            val matchIndex = fullText.indexOf(textToBoldInverse, 0, true)
            val startIndex =
                matchIndex + textToBoldInverse.length

            if (matchIndex >= 0) {
                spannableString.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    fullText.length,
                    0
                )
            }
            return spannableString
        }
    }
}
