/*
 * Declares the three legal-document actions a settings screen can trigger; each receives a context
 * that may be null and the viewer that displays the chosen document.
 */
package favorites

import android.content.Context

/**
 * The legal documents a settings screen can show, each through the given [AgreementViewer].
 */
interface AgreementActions {
    fun showEndUserLicense(context: Context?, agreementViewer: AgreementViewer)

    fun showPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer)

    fun showOpenSourceLicenses(context: Context?, agreementViewer: AgreementViewer)
}
