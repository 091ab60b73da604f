package com.zennetec.mobilesky.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.TypefaceSpan
import com.zennetec.requestor.mam.blackberry.R

class SpannableFormatter {

    companion object {
        @JvmStatic
        fun buildTitleSpan(text: String?): SpannableString {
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
                // The resource id is passed directly as the size in dp, not a dimension resolved
                // from resources.
                formattedText.setSpan(
                    AbsoluteSizeSpan(R.dimen.text_size_10_small, true),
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
