/*
 * Hosts the legal settings screen. It inflates the layout, binds the theme colours and wires the
 * three rows to agreementActions, passing itself as the viewer. The actions call back into
 * openUrl, openPdf or showAgreement, which push a web view or PDF screen through the activity's
 * navigator. A PDF asset is copied into fileVault before its screen is pushed.
 */
package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.activity.FragmentStackManagerProvider
import app.databinding.NavDrawerBinding
import app.footer.inject.PdfViewFragment
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.storage.FileStorage
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Legal settings: end user license, privacy policy and open source licenses, each shown through
 * [AgreementActions] as a web page or a bundled PDF.
 */
class LegalFragment : DaggerFragment(), AgreementViewer {

    companion object {
        @JvmStatic
        fun newInstance(): LegalFragment = LegalFragment()
    }

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var fileVault: FileStorage

    /**
     * This is public and mutable, and each click reads it at click time, so a replacement set
     * after the view is built still takes effect.
     */
    var agreementActions: AgreementActions = PrivacyPolicyAgreement()

    private lateinit var binding: NavDrawerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_legal, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(themeColors)
        setupActionBar()
        binding.toolbarInclude.title.setText(R.string.settings_legal)

        binding.root.findViewById<View>(R.id.end_user_license_agreement).setOnClickListener {
            // context is null once the fragment is detached; the implementation receives it
            // unchanged.
            agreementActions.showEndUserLicense(context, this)
        }
        binding.root.findViewById<View>(R.id.privacy_policy).setOnClickListener {
            agreementActions.showPrivacyPolicy(context, this)
        }
        binding.root.findViewById<View>(R.id.open_source).setOnClickListener {
            agreementActions.showOpenSourceLicenses(context, this)
        }
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // Other screens, such as the preferences screen, install their own toolbar as the
            // support action bar, so this one is installed again whenever the fragment is shown.
            setupActionBar()
        }
    }

    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.toolbarInclude.toolbar)
    }

    /**
     * Does nothing when the activity is not a FragmentStackManagerProvider or has no navigator, so
     * the click is silently dropped.
     */
    private fun push(destination: DestinationScreen) {
        (activity as? FragmentStackManagerProvider)?.navigatorProvider?.get()?.push(destination)
    }

    override fun openUrl(urlModel: UrlModel) {
        push(VelvirexWebViewFragment.createDestination(urlModel, null))
    }

    /**
     * The PDF is a bundled asset; it is copied into the file vault once, because the PDF screen
     * reads its file from there.
     */
    override fun openPdf(fileName: String, title: String) {
        // An existing file of that name is used as it is. use closes both streams even if the copy
        // fails, and a missing asset throws from open.
        if (!fileVault.fileExists(fileName)) {
            requireContext().assets.open(fileName).use { input ->
                fileVault.openOutputStream(fileName).use { output -> input.copyTo(output) }
            }
        }
        push(PdfViewFragment.createDestination(title, fileName, 0))
    }

    override fun showAgreement(fileName: String, message: String) {
        // The message becomes the PDF screen's title.
        openPdf(fileName, message)
    }
}
