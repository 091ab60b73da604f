/*
 * Pairs an open file stream with its MIME string, parsing the type and charset parameter again on
 * each read.
 */
package app.offline2

import java.io.FileInputStream

class MimeStreamInfo(
        val stream: FileInputStream,
        private val mimeString: String
) {
    val charset: String?
        get() = Regex(".+charset=([^;]+)", RegexOption.IGNORE_CASE).find(mimeString)?.groupValues?.get(1)

    val mimeType: String
        get() = mimeString.split(";")[0]
}
