/*
 * Holds one upload job: a vault file key, its content type and a target URL.
 */
package upload

import com.zennetec.sdk.rest.models.general.UrlModel

data class UploadContent(val fileKeyInVault : String, val contentType: String, val urlModel: UrlModel)
