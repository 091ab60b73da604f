/*
 * Contract through which agreement actions display a document, either by pushing a web page or by
 * opening a bundled PDF.
 */
package favorites

import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Shows an agreement: a web page, or a bundled PDF asset under a title.
 */
interface AgreementViewer {
    fun openUrl(urlModel: UrlModel)

    fun openPdf(fileName: String, title: String)

    fun showAgreement(fileName: String, message: String)
}
