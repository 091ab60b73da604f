/*
 * Formats a byte count in decimal units with one decimal place. Values from -999 to 999 print as
 * whole bytes.
 */
package app.format

import java.text.StringCharacterIterator

fun Long.formatByteCount(): String {
  return if (-1000 < this && this < 1000) {
    "$this B"
  } else {
    val ci = StringCharacterIterator("kMGTPE")
    var tempCurrentBytes = this
    // For 1,500,000 the loop runs once, giving 1500 and 'M', which prints "1.5 MB". The 999,950
    // threshold makes 999,950 print as "1.0 MB" rather than "1000.0 kB".
    while (tempCurrentBytes <= -999950 || tempCurrentBytes >= 999950) {
      tempCurrentBytes /= 1000
      ci.next()
    }
    java.lang.String.format("%.1f %cB", tempCurrentBytes / 1000.0, ci.current())
  }
}
