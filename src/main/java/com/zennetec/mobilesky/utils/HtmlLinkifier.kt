/*
 * Turns plain text or HTML into a Spannable whose links are ClickableSpans built by a
 * LinkSpanFactory. Both entry points turn their input into HTML and parse it with Html.fromHtml.
 * They then swap anchor URLSpans for factory spans, run Linkify to find bare links, and swap those
 * new spans too. A non-Spannable parse result returns the input unchanged.
 */
package com.zennetec.mobilesky.utils

import activitystream.LinkSpanFactory
import android.text.Html
import android.text.Spannable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import java.util.regex.Pattern

/**
 * Convert a String of any content into a valid spannable. Linkify any links inside of the Html.
 */
fun linkifyHtml(clickableSpanBuilder: LinkSpanFactory, description: CharSequence): CharSequence {
  val html =
      description.toString().replace("[code]", "<code>", true).replace("[/code]", "</code>", true)

  val textViewText: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
  if (textViewText !is Spannable) {
    timber.log.Timber.e("Unable to add links due to wrong spannable type %s", textViewText.javaClass)
    return description
  } else {
    val spannable = textViewText
    // Anchor spans are converted before Linkify runs, because addLinks with a nonzero mask removes
    // any URLSpan still attached and would drop those links.
    spannable.replaceUrlSpans(clickableSpanBuilder)
    spannable.replaceUrlSpans(clickableSpanBuilder)
    Linkify.addLinks(textViewText, Linkify.ALL)
    // The last replaceUrlSpans converts the spans Linkify added. copyClickableSpans then gets the
    // same Spannable as both source and target, so it re-sets each ClickableSpan at its current
    // range with its current flags.
    return spannable.copyClickableSpans(textViewText.replaceUrlSpans(clickableSpanBuilder))
  }
}

/**
 * Convert a String of any content into a valid spannable. Linkify any links inside of the Html.
 */
fun linkifyText(clickableSpanBuilder: LinkSpanFactory, text: String): CharSequence {
  // "\r\n" is replaced first so a CRLF pair becomes one <br/> rather than two. Without these tags,
  // fromHtml collapses newlines into spaces.
  val html =
      text
          .replace("\r\n", "<br/>", true)
          .replace("\r", "<br/>", true)
          .replace("\n", "<br/>", true)

  val textViewText: Spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
  if (textViewText !is Spannable) {
    timber.log.Timber.e("Unable to add links due to wrong spannable type %s", textViewText.javaClass)
    return text
  } else {
    val spannable = textViewText
    spannable.replaceUrlSpans(clickableSpanBuilder)
    spannable.replaceUrlSpans(clickableSpanBuilder)
    Linkify.addLinks(textViewText, Linkify.ALL)
    return spannable.copyClickableSpans(textViewText.replaceUrlSpans(clickableSpanBuilder))
  }
}

fun containsHtmlTag(str: CharSequence): Boolean {
  // Matches '<', then quoted strings or any characters other than quotes and '>', then '>'. So "a
  // <b> c" matches, "1 < 2" does not, and "<>" does.
  val htmlFormattingPattern = Pattern.compile("<(\"[^\"]*\"|'[^']*'|[^'\">])*>")
  return if (str.isNotEmpty()) {
    htmlFormattingPattern.matcher(str).find()
  } else {
    false
  }
}

private fun Spannable.copyClickableSpans(source: Spannable): Spannable {
  val sourceSpans = source.getSpans(0, source.length, ClickableSpan::class.java)

  for (span in sourceSpans) {
    val flags = source.getSpanFlags(span)
    setSpan(span, source.getSpanStart(span), source.getSpanEnd(span), flags)
  }

  return this
}

private fun Spannable.replaceUrlSpans(clickableSpanBuilder: LinkSpanFactory): Spannable {
  val urlSpans = getSpans(0, length, URLSpan::class.java)

  for (span in urlSpans) {
    val start = getSpanStart(span)
    val end = getSpanEnd(span)
    val flags = getSpanFlags(span)
    val newSpan: ClickableSpan = clickableSpanBuilder.createSpan(span)
    removeSpan(span)
    setSpan(newSpan, start, end, flags)
  }

  return this
}
