/*
 * Opens legal documents through an AgreementViewer. The licence agreement and the privacy policy
 * are URLs read from string resources, and the open-source licences are a bundled PDF titled from
 * a resource.
 */
package favorites

import android.content.Context
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.general.UrlModel

open class Agreement : AgreementActions {

    override fun showEndUserLicense(context: Context?, agreementViewer: AgreementViewer) {
        // With a null context the viewer is still called, but the URL holds no resource text.
        agreementViewer.openUrl(UrlModel(context?.getString(R.string.end_user_license_agreement_url) ?: ""))
    }

    override fun showPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer) {
        agreementViewer.openUrl(UrlModel(context?.getString(R.string.privacy_policy_url) ?: ""))
    }

    override fun showOpenSourceLicenses(context: android.content.Context?,
                                        agreementViewer: AgreementViewer) {
        // The file name is fixed. Only the title depends on the context, and it is empty without
        // one.
        agreementViewer.openPdf("open_source.pdf",
            context?.getString(R.string.settings_open_source) ?: "")
    }
}
