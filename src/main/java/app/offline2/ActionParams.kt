package app.offline2

/**
 * Values of a locally stored attachment that are handed to an action's offline script.
 * [attachmentId] is the generated local id and [url] the redirect url of the upload target.
 */
data class ActionParams(
    val contentType: String?,
    val fileName: String?,
    val fileSize: Long,
    val attachmentId: String?,
    val url: String?
)
