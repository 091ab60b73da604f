/*
 * Builds a title SpannableString with a roboto_medium typeface span and a size span over the whole
 * text. Both spans are inclusive at each end, so characters inserted at either end take the same
 * style.
 */
package com.zennetec.mobilesky.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan

class SpannableFormatter {

    companion object {
        @JvmStatic
        fun buildTitleSpan(text: String?): SpannableString {
            // Null and empty input both return a single-space string, so callers never get an
            // empty span.
            text?.let {
                if (it.isEmpty()) {
                    return SpannableString(" ")
                }
                val formattedText = SpannableString(text)
                formattedText.setSpan(
                    TypefaceSpan("roboto_medium"),
                    0,
                    it.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                // 10 dp, the small text size.
                formattedText.setSpan(
                    AbsoluteSizeSpan(10, true),
                    0,
                    it.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                return formattedText
            } ?: run {
                return SpannableString(" ")
            }
        }
    }

}
