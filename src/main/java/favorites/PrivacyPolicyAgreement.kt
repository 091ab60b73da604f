/*
 * Shows the privacy policy document through the given viewer, using the localized privacy policy
 * text as the message, or empty text without a context.
 */
package favorites

import android.content.Context
import com.zennetec.requestor.mam.blackberry.R

class PrivacyPolicyAgreement : Agreement() {

    override fun showPrivacyPolicy(context: Context?, agreementViewer: AgreementViewer) {
        var message = ""
        context?.run {
            message = getString(R.string.settings_privacy_policy)
        }
        agreementViewer.showAgreement("2021_08_13_Lightstep_Privacy_Policy.pdf", message)
    }
}
