/*
 * Shows a settings screen with one switch for analytics consent, kept in step with the tracker and
 * saved through the view model. onCreateView builds the binding and view model. Then, unless the
 * API version needs legacy consent, it loads the consent requirements once, and on completion sets
 * the switch and subscribes to tracker updates chosen by API version. The switch is always
 * refreshed in three steps: a no-op listener, then the new checked state, then the saving
 * listener, so that setting it from code never saves consent. The subscriptions live in fields and
 * are disposed in onDestroyView.
 */
package analytics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.AlertSnackbars
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsOptLevel
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.AnalyticsPropertiesPreferences
import com.zennetec.sdk.properties.PropertiesUpdatedEvent
import com.zennetec.sdk.rest.responces.AppseeConsentRequirements
import dagger.android.support.DaggerFragment
import app.databinding.AppseeSettingsBinding
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import logging.Logger
import javax.inject.Provider
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import app.theme.ColorScheme
import com.zennetec.nowchat.viewmodel.ViewModelFactory

class AppseeSettingsFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var apiVersionProvider: Provider<ApiVersion>

    @Inject
    lateinit var appseeTrackerProvider: Provider<AnalyticsTracker2>

    @Inject
    lateinit var serviceNow: ServiceNow

    /**
     * Stays null until the requirements load emits; updateConsentCheckbox treats null like any
     * consent other than NOTICE or NO_CONSENT_REQUIRED.
     */
    private var consentResponse: AppseeConsentRequirements? = null

    lateinit var binding: AppseeSettingsBinding
    private lateinit var viewModel: AnalyticsConsentViewModel
    @Inject
    lateinit var themeColors: ColorScheme

    /**
     * Each field holds only the latest subscription; a later assignment replaces the reference
     * without disposing the earlier one.
     */
    private var propertiesUpdatesSubscription: Disposable? = null
    private var consentRequirementsSubscription: Disposable? = null
    private var consentRequirementLoadingSubscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_appsee_settings, container, false)
        binding.setTheme(themeColors)
        // The view model must exist before setSettings binds it, and the subscriptions come last
        // because they touch binding views.
        setupViewModel()
        binding.setSettings(viewModel)
        setupToolbar()
        subscribeToFeaturesChangeEvents()
        return binding.root
    }

    override fun onDestroyView() {
        // Disposing before super stops callbacks from reaching a binding whose view is being torn
        // down.
        propertiesUpdatesSubscription?.takeIf { d -> !d.isDisposed }?.dispose()
        consentRequirementsSubscription?.takeIf { d -> !d.isDisposed }?.dispose()
        consentRequirementLoadingSubscription?.takeIf { d -> !d.isDisposed }?.dispose()

        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // A hidden fragment gets no onResume, so the switch is re-synced here when it is shown
            // again.
            refreshSettings()
        }
        super.onHiddenChanged(hidden)
    }

    private fun setupViewModel() {
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AnalyticsConsentViewModel::class.java)
        viewModel.setConsentListener(object : AnalyticsConsentViewModel.UpdateConsentListener {
            override fun onConsentChanged(consentEnabled: Boolean) {
                // Any consent-change callback shows the update-error snackbar, then re-reads the
                // switch state from the tracker.
                showUpdateErrorSnackbar()
                refreshSettings()
            }

            override fun onConsentRevoked() {
                AlertSnackbars.makeWarningAlert(getString(R.string.err_analytics_has_been_disable))
                    .show(binding.root)
                // Leaves the screen after the warning, as revoked consent leaves nothing to
                // configure.
                activity?.onBackPressed()
            }
        })
    }

    private fun setupToolbar() {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            setHasOptionsMenu(true)
            // The up arrow enabled here is handled in onOptionsItemSelected as a back press.
            appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun subscribeConsentRequirements() {
        // Consent updates are observed on the main thread, so applyConsentRequirements can change
        // views directly.
        consentRequirementsSubscription = appseeTrackerProvider.get().getConsentUpdates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ consentRequirement -> applyConsentRequirements(consentRequirement) }, { t -> Logger.error(t) })
    }

    private fun subscribeTrackingState() {
        propertiesUpdatesSubscription = appseeTrackerProvider.get().getPropertyUpdates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ event -> onPropertiesChanged(event) }, { t -> Logger.error(t) })
        // This branch watches both property changes and consent updates;
        // subscribeConsentRequirements watches only the latter.
        consentRequirementsSubscription = appseeTrackerProvider.get().getConsentUpdates()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ consentRequirement -> applyConsentRequirements(consentRequirement) }, { t -> Logger.error(t) })
    }

    private fun subscribeToFeaturesChangeEvents() {
        // With legacy consent nothing is loaded, and the switch gets only the refreshes from
        // onResume and onHiddenChanged.
        if (apiVersionProvider.get().requiresLegacyConsent()) {
            return
        }
        // Loads the consent requirements, then sets up the checkbox and the update subscriptions.
        consentRequirementLoadingSubscription = appseeTrackerProvider.get().getConsentRequirements().toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressBar.visibility = View.VISIBLE }
            .doOnComplete {
                // doOnComplete runs after onNext has stored consentResponse, so the checkbox sees
                // the loaded value. On error the error is only logged and none of these steps run.
                bindToggleListener()
                updateConsentCheckbox()
                bindCheckedChangeListener()
                binding.progressBar.visibility = View.GONE
                // Update subscriptions start only after the first load, so they can't race the
                // initial checkbox state.
                loadConsentForVersion()
            }
            .subscribe(
                { cr -> consentResponse = cr },
                { t -> Logger.error(t, "Unable to fetch consent requirements") }
            )
    }

    private fun onPropertiesChanged(event: PropertiesUpdatedEvent<AnalyticsPropertiesPreferences.AnalyticsPropertyKey>) {
        for (changed in event.changed) {
            // Keys are compared by enum name; each matching entry triggers one refresh.
            if (changed.name == AnalyticsPropertiesPreferences.AnalyticsPropertyKey.ANALYTICS_IS_ENABLED.name) {
                refreshTrackingState()
            }
        }
    }

    private fun refreshTrackingState() {
        if (appseeTrackerProvider.get().isEnabled()) {
            showSettingsViews()
        } else {
            showTrackingDisabledMessage()
        }
    }

    private fun applyConsentRequirements(consentCheckRequirement: AppseeConsentRequirements) {
        // A disabled result closes the screen if it is visible; otherwise the settings views are
        // shown.
        if (consentCheckRequirement.isTrackingDisabled()) {
            showTrackingDisabledMessage()
        } else {
            showSettingsViews()
        }
    }

    private fun bindCheckedChangeListener() {
        // When offline, the no-op listener from bindToggleListener stays, so toggling the switch
        // saves nothing.
        if (viewModel.isOnline()) {
            binding.analyticsSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.saveConsent(isChecked)
            }
        }
    }

    private fun bindToggleListener() {
        // Replaces the saving listener so that setting isChecked from code does not call
        // saveConsent.
        binding.analyticsSwitch.setOnCheckedChangeListener { _, _ -> }
    }

    private fun showTrackingDisabledMessage() {
        // When not visible, the toast and back press are skipped.
        if (isVisible) {
            Toast.makeText(requireActivity(), R.string.analytics_is_now_disabled, Toast.LENGTH_LONG).show()
            requireActivity().onBackPressed()
        }
    }

    private fun showUpdateErrorSnackbar() {
        AlertSnackbars.makeErrorAlert(getString(R.string.err_updating_analytics_consent_from_settings_tab))
            .show(binding.root)
    }

    private fun showSettingsViews() {
        with(binding) {
            analyticsSwitch.visibility = View.VISIBLE
            analyticsTitle.visibility = View.VISIBLE
            analyticsDescription.visibility = View.VISIBLE
            // INVISIBLE keeps the message's layout space, so the other views do not shift.
            disabledAnalytics.visibility = View.INVISIBLE
        }
    }

    private fun updateConsentCheckbox() {
        val tracker = appseeTrackerProvider.get()
        // Disabled tracker gives false. If enabled with any consent other than NOTICE or
        // NO_CONSENT_REQUIRED, including a null response, the switch is checked only for FULL. For
        // example, consent null with NO_OPT is unchecked.
        if (!tracker.isEnabled() || (consentResponse?.trackingConsent != AppseeConsentRequirements.Consent.NOTICE && consentResponse?.trackingConsent != AppseeConsentRequirements.Consent.NO_CONSENT_REQUIRED)) {
            binding.analyticsSwitch.isChecked =
                if (!tracker.isEnabled()) {
                    false
                } else {
                    tracker.getCurrentOpt() == AnalyticsOptLevel.FULL
                }
            return
        }

        // With NOTICE or NO_CONSENT_REQUIRED an unset opt level counts as opted in
        if (tracker.getCurrentOpt() == AnalyticsOptLevel.NO_OPT) {
            binding.analyticsSwitch.isChecked = true
            return
        }

        // Reached only with the tracker enabled and consent NOTICE or NO_CONSENT_REQUIRED, so any
        // opt level other than NO_OPT checks the switch only when it is FULL.
        binding.analyticsSwitch.isChecked = if (!tracker.isEnabled()) {
            false
        } else {
            tracker.getCurrentOpt() == AnalyticsOptLevel.FULL
        }
    }

    override fun onResume() {
        // Re-syncs on every resume, so changes made elsewhere while the screen was away show up.
        refreshSettings()
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun refreshSettings() {
        // The order matters: silencing the listener before setting isChecked, and rebinding after,
        // keeps the refresh from writing consent back.
        bindToggleListener()
        updateConsentCheckbox()
        bindCheckedChangeListener()
    }

    private fun loadConsentForVersion() {
        // Tracking-state support takes precedence; if neither capability is reported, no update
        // subscription is made.
        if (apiVersionProvider.get().supportsTrackingState()) {
            subscribeTrackingState()
        } else if (apiVersionProvider.get().supportsConsentRequirements()) {
            subscribeConsentRequirements()
        }
    }

    companion object {
        /**
         * Creates the navigation destination for this screen as a static APPSEE_SETTINGS type with
         * a null second argument.
         */
        @JvmStatic
        fun buildDestination(): StaticDestinationScreen =
            DestinationScreen.create(StaticDestinationScreen.StaticScreenType.APPSEE_SETTINGS, null)
    }
}
