/*
 * Hosts the parameter screen: a single container that shows either the template fragment or one of
 * several modal editor fragments, chosen by the screen state that ParameterViewModel publishes.
 * onCreate must create the view model before observing it, and each state change arrives through
 * handleScreenState, which swaps fragments in transactions keyed by fixed tags. Back presses and
 * write-backs are passed to the view model, which ends the screen through navigateBackLive.
 * finishWithAlerts can also end it with caller-supplied alerts. Callers start the screen with
 * buildIntent, which packs every argument into one wrapped bundle, or with buildOutboxIntent,
 * which passes only an outbox id.
 */
package com.zennetec.mobilesky.parameter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.rest.AttachmentModalFragment
import choice.ChoiceModalFragment
import com.solmetro.gd.R
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.wrapBundle
import com.zennetec.sdk.SecurityPolicy
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.offline.OutboxItem
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import app.parameter.custommap.ParameterCustomMapModalFragment
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import org.parceler.Parcels
import javax.inject.Provider
import app.editor.RankingModalFragment
import app.binding.RedirectionConfirmDialog
import referencelist.ReferenceListModalFragment
import app.screen.IntentResults
import ui.parameter.ParameterFragment as ParameterStringModalFragment
import template.ParameterFragment
import com.zennetec.nowchat.viewmodel.ViewModelFactory

/**
 * As a redirection listener, a write-back is forwarded to the view model, while a redirect is only
 * recorded for analytics.
 */
class ParameterActivity : DaggerAppCompatActivity(), RedirectionConfirmDialog.RedirectionListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var offlineSnackbarObserver: OfflineSnackbarLifecycleObserver

    @Inject
    lateinit var securityPolicy: SecurityPolicy

    /**
     * A Provider, so the tracker is obtained through get() at each use rather than once at
     * injection.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker2>

    /**
     * Assigned in setupViewModel during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ParameterViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.zennetec.requestor.mam.blackberry.R.layout.activity_parameter)
        // The window policy is applied before any fragment is shown. setupViewModel must run
        // before observeViewModel, because observing reads viewModel.
        securityPolicy.applyToWindow(window)
        setupViewModel()
        observeViewModel()
    }

    override fun onWriteBack(action: ActionManager.WriteBackAction?) {
        viewModel.writeBack(action)
    }

    override fun onRedirect(actionName: String?, confirmationMessage: String?) {
        appseeAnalyticsTracker.get().trackActionConfirmation(actionName, confirmationMessage)
    }

    /**
     * super is not called, so back never closes the activity directly; the screen finishes only
     * when the view model emits on navigateBackLive.
     */
    override fun onBackPressed() {
        viewModel.handleBack()
    }

    fun finishWithAlerts(
        alerts: List<AlertModel>,
        alertsRequireDismissal: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        dismissScreen: Boolean
    ) {
        // Fragments are removed synchronously through commitNow before the result is set and the
        // activity finishes.
        clearFragments()

        setResult(
            Activity.RESULT_OK, IntentResults.createResultIntent(
                alerts,
                alertsRequireDismissal,
                destinationScreen,
                redirection,
                dismissScreen
            )
        )
        finish()
    }

    /**
     * Looks up the template by tag and, in one transaction, removes every other attached fragment.
     * It then adds a fresh template if none exists, or shows the existing, possibly hidden, one.
     * commitAllowingStateLoss lets the commit proceed even after state is saved, at the cost of
     * the change not being restored.
     */
    private fun showTemplateFragment() {
        val fragment =
            supportFragmentManager.findFragmentByTag(PARAMETER_TEMPLATE_FRAGMENT_TAG)
        val transaction = supportFragmentManager.beginTransaction()
        // The lambda's fragment is each attached fragment, not the template found above.
        supportFragmentManager.fragments.forEach { fragment ->
            if (fragment.tag != PARAMETER_TEMPLATE_FRAGMENT_TAG) {
                transaction.remove(fragment)
            }
        }
        if (fragment == null) {
            transaction.add(
                R.id.container,
                ParameterFragment.FACTORY.newInstance(),
                PARAMETER_TEMPLATE_FRAGMENT_TAG
            ).commitAllowingStateLoss()
        } else {
            transaction
                .show(fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Nothing happens unless a template fragment is attached, because all work sits inside the
     * let. The template is hidden and the modal for this tag is either created and added or shown
     * again. For an unknown tag, createModalFragment returns null and only the hide is committed.
     */
    private fun showModalFragment(tag: String) {
        val templateFragment =
            supportFragmentManager.findFragmentByTag(PARAMETER_TEMPLATE_FRAGMENT_TAG)
        val stringModalFragment = supportFragmentManager.findFragmentByTag(tag)

        val transaction = supportFragmentManager.beginTransaction()
        templateFragment?.let {
            transaction.hide(it)

            if (stringModalFragment == null) {
                createModalFragment(tag)?.let { fragment ->
                    transaction.add(R.id.container, fragment, tag)
                }
            } else {
                // In a separate transaction, every fragment other than this modal and the template
                // is removed. It is committed before the main transaction at the end of this
                // block.
                supportFragmentManager.beginTransaction().apply {
                    supportFragmentManager.fragments.forEach { fragment ->
                        if (fragment.tag != tag && fragment.tag != PARAMETER_TEMPLATE_FRAGMENT_TAG) {
                            remove(fragment)
                        }
                    }
                }.commitAllowingStateLoss()

                // The instance already under this tag is shown again, so only one fragment holds
                // this tag.
                transaction.show(stringModalFragment)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * commitNow applies the removals immediately instead of queueing them. Like any commitNow, it
     * throws IllegalStateException once the activity state has been saved.
     */
    private fun clearFragments() {
        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.fragments.forEach {
                remove(it)
            }
        }.commitNow()
    }

    private fun setupViewModel() {
        val factory = viewModelFactory
        // The view model is scoped to this activity's viewModelStore, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProvider(viewModelStore, factory).get(ParameterViewModel::class.java)
    }

    private fun observeViewModel() {
        // With the activity as lifecycle owner, states are delivered only while the activity is at
        // least started.
        viewModel.screenStateLive.observe(this, Observer {
            handleScreenState(it)
        })

        viewModel.navigateBackLive.observe(this, Observer {
            // Only a true value sets RESULT_OK with a single info alert saying progress was saved,
            // and with no destination, redirection or dismissal. For false or null, no result is
            // set here, so any earlier result stands, or RESULT_CANCELED if none was set.
            if (it == true) {
                setResult(Activity.RESULT_OK, IntentResults.createResultIntent(
                    mutableListOf(
                        AlertModel(
                            null,
                            getString(com.zennetec.requestor.mam.blackberry.R.string.parameter_screen_progress_saved),
                            AlertModel.AlertType.info
                        )
                    ),
                    false,
                    null,
                    null,
                    false
                ))
            }
            clearFragments()
            finish()
        })
    }

    /**
     * Maps each screen state to a fragment tag. The custom map modal's tag comes from that
     * fragment's getTag() rather than a constant here. Each tag used here must also be handled in
     * createModalFragment, or showing it only hides the template.
     */
    @Suppress("ComplexMethod")
    private fun handleScreenState(state: ParameterFragmentType) {
        when (state) {
            ParameterFragmentType.PARAMETER_TEMPLATE_FRAGMENT -> {
                showTemplateFragment()
            }
            ParameterFragmentType.PARAMETER_STRING_MODAL_FRAGMENT -> {
                showModalFragment(PARAMETER_STRING_MODAL_FRAGMENT_TAG)
            }
            ParameterFragmentType.PARAMETER_ATTACHMENT_MODAL_FRAGMENT -> {
                showModalFragment(PARAMETER_ATTACHMENT_MODAL_FRAGMENT_TAG)
            }
            ParameterFragmentType.PARAMETER_CHOICE_MODAL_FRAGMENT -> {
                showModalFragment(PARAMETER_CHOICE_MODAL_FRAGMENT_TAG)
            }
            ParameterFragmentType.PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT -> {
                showModalFragment(PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT_TAG)
            }
            ParameterFragmentType.PARAMETER_RANKING_MODAL_FRAGMENT -> {
                showModalFragment(PARAMETER_RANKING_MODAL_FRAGMENT_TAG)
            }
            ParameterFragmentType.PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT -> {
                showModalFragment(ParameterCustomMapModalFragment.getTag())
            }
        }
    }

    /**
     * Builds a new modal instance for a known tag and returns null for any other tag.
     */
    private fun createModalFragment(tag: String): Fragment? {
        return when {
            tag == PARAMETER_ATTACHMENT_MODAL_FRAGMENT_TAG -> AttachmentModalFragment.newInstance()
            // ParameterStringModalFragment is an import alias for ui.parameter.ParameterFragment,
            // a different class from the template.ParameterFragment used for the template.
            tag == PARAMETER_STRING_MODAL_FRAGMENT_TAG -> ParameterStringModalFragment.newInstance()
            tag == PARAMETER_CHOICE_MODAL_FRAGMENT_TAG -> ChoiceModalFragment.newInstance()
            tag == PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT_TAG ->
                ReferenceListModalFragment.newInstance()
            tag == PARAMETER_RANKING_MODAL_FRAGMENT_TAG ->
                RankingModalFragment.newInstance()
            tag == ParameterCustomMapModalFragment.getTag() -> ParameterCustomMapModalFragment.newInstance()
            else -> null
        }
    }

    companion object {
        /**
         * Used only by buildIntent as the key passed to wrapBundle.
         */
        private const val BUNDLE_KEY = "parameter_screen_bundle_cache_key"

        /**
         * This tag is public, unlike the modal tags, so code outside this class can find the
         * template fragment by it.
         */
        const val PARAMETER_TEMPLATE_FRAGMENT_TAG = "ParameterTemplateFragment"
        private const val PARAMETER_STRING_MODAL_FRAGMENT_TAG = "ParameterStringModalFragment"
        private const val PARAMETER_ATTACHMENT_MODAL_FRAGMENT_TAG = "ParameterAttachmentModalFragment"
        private const val PARAMETER_CHOICE_MODAL_FRAGMENT_TAG = "ParameterChoiceModalFragment"
        private const val PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT_TAG =
            "ParameterReferenceListModalFragment"
        private const val PARAMETER_RANKING_MODAL_FRAGMENT_TAG =
            "ParameterRankingModalFragment"

        /**
         * JvmStatic lets Java callers invoke this as a static method. The redirection and
         * parameter data are wrapped with Parceler's Parcels.wrap, the values go through
         * ParamValue.wrapParcelList, and the two ids are stored as plain strings. The nullable
         * arguments are put whatever their value.
         */
        @JvmStatic
        fun buildIntent(
            context: Context,
            redirection: Redirection,
            data: ParameterData?,
            previousDocumentId: String?,
            values: List<ParamValue<*>>?,
            buttonId: String?
        ): Intent {
            val intent = Intent(context, ParameterActivity::class.java)
            val extras = Bundle().apply {
                putParcelable(
                    "action_model",
                    Parcels.wrap<Redirection>(redirection)
                )
                putParcelable("parameter_document_params_value", ParamValue.wrapParcelList(values))
                putParcelable("parameter_data", Parcels.wrap<ParameterData>(data))
                putString("parameter_previous_document_id", previousDocumentId)
                putString("parameter_button_id", buttonId)
            }
            // The whole extras bundle passes through wrapBundle with BUNDLE_KEY before it is
            // attached, instead of each key being set on the intent directly.
            intent.putExtras(extras.wrapBundle(BUNDLE_KEY))
            return intent
        }

        /**
         * Carries only the outbox item's inner id under "outbox_id" and sets none of the keys
         * buildIntent uses.
         */
        fun buildOutboxIntent(context: Context, outboxItem: OutboxItem): Intent {
            return Intent(context, ParameterActivity::class.java).apply {
                putExtra("outbox_id", outboxItem.id.id)
            }
        }
    }
}
