/*
 * Shows a document's item sections as an embedded, scrolling list with a footer of action buttons,
 * loaded either by document id or from a template handed in through the arguments. The two factory
 * methods fill the argument bundle, onCreate obtains the view model and starts loading on first
 * creation only, onCreateView inflates the binding, attaches the footer and registers the LiveData
 * observers, and onViewCreated builds the adapter those observers feed. Section lists, templates,
 * errors and loading flags flow from the view model into the adapter and footer. Row, footer,
 * quick-action and phone-dialog callbacks route back to the view model or out to call and SMS
 * intents.
 */
package app.velvirex

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alp.ActionListener
import app.alp.QuickActionsSheet
import app.alp.SectionDividerDecoration
import app.attachments.FooterActionListener
import app.attachments.FooterController
import app.binding.BaseDocumentFragment
import app.databinding.NestedListBinding
import app.support.NetworkMonitor
import app.theme.ColorScheme
import app.performance.PerformanceTraceLogger
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.utils.AppUtils
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.properties.ServerPropertiesPreferences
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.itemsections.ItemSectionsTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel
import com.zennetec.sdk.rest.models.general.Phone
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.UrlModel
import javax.inject.Inject
import org.parceler.Parcels
import app.reportui.PhoneNumberOptionsDialog
import javax.inject.Provider
import logging.Logger

class ItemSectionsFragment() : BaseDocumentFragment<ItemSectionsViewModel>(), ActionListener, FooterActionListener,
    PhoneNumberOptionsDialog.PhoneNumberOptionListener, QuickActionsSheet.ButtonsListener {

    lateinit var networkMonitor: NetworkMonitor

    lateinit var chartAccessibilityPrefs: com.zennetec.mobilesky.utils.ChartAccessibilityPrefs

    /**
     * Held as a Provider so the tracker is fetched on each use; onRedirect and endAnalyticsSession
     * skip tracking when get() yields null.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker2>

    @Inject
    lateinit var footerControl: FooterController

    @Inject
    lateinit var documentRepository: DocumentRepository

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var offlineModeTracker: OfflineModeController

    @Inject
    lateinit var performanceTraceRepository: PerformanceTraceLogger

    @Inject
    lateinit var appUtils: AppUtils

    @Inject
    lateinit var intentFactory: IntentFactory

    @Inject
    lateinit var serverPropertiesRepo: Provider<ServerPropertiesPreferences>

    /**
     * Assigned in onCreateView; setupFooter, setupRecyclerView and the observers all read it, so
     * none of them may run before inflation.
     */
    lateinit private var binding: NestedListBinding
    /**
     * Only the secondary constructor sets this, so an instance built through the no-arg
     * constructor, as Android does when it recreates fragments, keeps it null.
     */
    private var listener: BaseTemplateModel.TemplateListener? = null
    /**
     * Set in onCreate before anything else reads it; createViewModel simply hands back this
     * instance.
     */
    lateinit private var viewModel: ItemSectionsViewModel
    lateinit private var sectionsAdapter: SectionListAdapter

    override fun onEvent(trackName: String, analyticsProperties: MutableMap<String, Any>) {
    }

    /**
     * Forwards a confirmed redirect's function name and acceptance value to the analytics tracker.
     */
    override fun onRedirect(functionName: String, acceptance: String) {
        val analyticsEnabled = appseeAnalyticsTracker.get()
        if (analyticsEnabled != null) {
            analyticsEnabled.trackActionConfirmation(functionName, acceptance)
        }
    }

    companion object {

        /**
         * Builds a fragment that loads by document id: it stores DOCUMENT_ID and MASTER_ITEM_ID
         * and never sets IS_STATIC or TEMPLATE_MODEL.
         */
        @JvmStatic
        fun create(
            documentId: String?, parentParamValues: List<ParamValue<*>>?, parentDocumentId: String?, documentContext: String?,
            previousDocumentId: String?, masterItemId: String?,
            listener: BaseTemplateModel.TemplateListener?
        ): ItemSectionsFragment {
            val fragment = ItemSectionsFragment(listener)
            val args = fragment.getArgumentsBundle()
            args.putString("DOCUMENT_ID", documentId)
            // The parameter list is wrapped so it can travel inside the Bundle as a single
            // Parcelable.
            args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues))
            args.putString("PARENT_DOCUMENT_ID", parentDocumentId)
            args.putString("DOCUMENT_CONTEXT", documentContext)
            args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            args.putString("MASTER_ITEM_ID", masterItemId)
            fragment.setCachedArguments(args)
            return fragment
        }

        /**
         * Builds a fragment from an already-fetched template: the model is Parceler-wrapped under
         * TEMPLATE_MODEL, IS_STATIC is true, and no document id or master item id is stored.
         */
        @JvmStatic
        fun createFromTemplate(
            templateModel: ItemSectionsTemplateModel, parentDocumentId: String?, parentParamValues: List<ParamValue<*>>?,
            documentContext: String?, previousDocumentId: String?,
            listener: BaseTemplateModel.TemplateListener?
        ): ItemSectionsFragment {
            val fragment = ItemSectionsFragment(listener)
            val args = fragment.getArgumentsBundle()
            args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel))
            args.putString("PARENT_DOCUMENT_ID", parentDocumentId)
            args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues))
            args.putString("DOCUMENT_CONTEXT", documentContext)
            args.putBoolean("IS_STATIC", true)
            args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
            fragment.setCachedArguments(args)
            return fragment
        }
    }

    init {
        // Runs for both constructors, so every instance is marked embedded before any arguments
        // are set.
        markEmbedded()
    }

    constructor(listener: BaseTemplateModel.TemplateListener?) : this() {
        this.listener = listener
    }

    override fun createViewModel(): ItemSectionsViewModel {
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModelProvider returns the same fragment-scoped instance after a configuration
        // change, which is why loading is skipped when a saved state exists: the retained view
        // model already holds the data.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ItemSectionsViewModel::class.java)
        // if creating the fragment from scratch, let's load stuff in the viewmodel
        if (savedInstanceState == null) {
            loadSections()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is created without attaching to the container; the framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_item_sections,
            container,
            false
        )
        // Setting the lifecycle owner lets the layout's LiveData bindings on listState refresh
        // automatically.
        binding.listState = viewModel
        binding.lifecycleOwner = this
        // setup bottom footer buttons
        setupFooter()
        // The observers reference sectionsAdapter, which is only assigned later in onViewCreated;
        // LiveData delivers values only once viewLifecycleOwner is started, which happens after
        // onViewCreated, so the adapter exists by the first callback.
        observeViewModel()

        //set no data available label
        if (serverPropertiesRepo.get() != null) {
            binding.emptyText.text = serverPropertiesRepo.get()?.uiNoDataAvailableLabel
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onViewCreated, so the adapter built in setupRecyclerView already exists when
        // its scroll or expansion state is restored.
        sectionsAdapter.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter state is saved only once setupRecyclerView has assigned the adapter; a
        // fragment whose view was never created skips it.
        if (::sectionsAdapter.isInitialized) {
            sectionsAdapter.saveState(outState)
        }
    }

    override fun onRedirect(redirection: Redirection?) {
        viewModel.openRedirection(redirection)
    }

    override fun onActionInvoked(action: ActionModel?, reactionName: String?) {
        performAction(action, reactionName)
    }

    /**
     * Footer callbacks carrying no action are ignored.
     */
    override fun onFooterAction(action: ActionModel?) {
        if (action != null) {
            performAction(action)
        }
    }

    /**
     * A row's quick actions open in the actions sheet, which knows whether the app is offline.
     */
    override fun onButtonsLoaded(buttons: List<ActionButtonModel>) {
        QuickActionsSheet.newInstance(buttons, offlineModeTracker.isOfflineValue())
            .show(childFragmentManager, QuickActionsSheet.TAG)
    }

    /**
     * DIAL_NUMBER ends the analytics session and builds a call intent; any other option, null
     * included, builds an SMS intent. A MAM block shows a toast and stops, a null intent stops
     * silently, and otherwise a chooser opens only if some app can resolve the intent, else an
     * error toast appears.
     */
    override fun onOptionSelected(option: PhoneNumberOptionsDialog.PhoneOption?, phone: Phone?) {
        val localContext: Context = requireContext()
        var phoneIntent: Intent? = null
        try {
            if (PhoneNumberOptionsDialog.PhoneOption.DIAL_NUMBER === option) {
                endAnalyticsSession()
                phoneIntent = intentFactory.createCallIntent(phone)
            } else {
                phoneIntent = intentFactory.createSmsIntent(phone)
            }
        } catch (ex: IntentFactory.MAMBlockedException) {
            Toast.makeText(localContext, R.string.data_leakage_prevented, Toast.LENGTH_LONG).show()
            return
        }

        if (phoneIntent == null) {
            return
        }

        // check if some app can handle the action and show the chooser
        val packageManager: PackageManager = localContext.getPackageManager()
        if (phoneIntent.resolveActivity(packageManager) != null) {
            val title = localContext.getString(R.string.chooser_title_universal)
            localContext.startActivity(Intent.createChooser(phoneIntent, title))
        } else {
            Toast.makeText(localContext, R.string.err_no_app_for_action, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Always true, because isEmbedded is a constant true in this class.
     */
    override fun canHandleBack(): Boolean {
        return isEmbedded
    }

    override val isEmbedded: Boolean
        get() = true

    override fun createUrlModel(name: String): UrlModel? {
        return null
    }

    /**
     * Missing arguments are only logged; loadSections treats a null result by loading nothing.
     */
    private fun getTemplateModel(): ItemSectionsTemplateModel? {
        val args = getArgumentsBundle()
        if (args.isEmpty) {
            Logger.d("Fragment without arguments")
        }

        // parcelable models should be wrapped first
        return Parcels.unwrap<ItemSectionsTemplateModel>(args.getParcelable<Parcelable>("TEMPLATE_MODEL"))
    }

    private fun setupRecyclerView() {
        binding.recycler.setLayoutManager(LinearLayoutManager(context))
        // The fragment is passed in as a collaborator and registered as both section and row
        // listener, so row actions come back to onActionInvoked and onButtonsLoaded.
        sectionsAdapter = SectionListAdapter(
            offlineModeTracker, themeColors, performanceTraceRepository,
            appseeAnalyticsTracker.get(), this
        )

        sectionsAdapter.setSectionListener(this)
        sectionsAdapter.setRowListener(this)

        // setup the RecyclerView
        context?.let { context ->
            val dividerItemDecoration = SectionDividerDecoration(context, RecyclerView.VERTICAL)
            dividerItemDecoration.setSkipLastItem(false)
            binding.recycler.addItemDecoration(dividerItemDecoration)
        }

        // The adapter is attached last, after layout manager and divider decoration are in place.
        binding.recycler.setAdapter(sectionsAdapter)
    }

    private fun loadSections() {
        // The footer toggle stays disabled during loading; bindTemplate re-enables it once the
        // template's footer turns out to have buttons.
        viewModel.setToggleEnabled(false)
        // Dynamic fragments open the document by id, a null id being passed as an empty string;
        // static ones open the template stored in the arguments, together with the template's own
        // documentContext.
        if (isNonStatic) {
            val docId = documentId
            viewModel.openDocument(
                docId ?: "", parentDocumentId, parentParamValues,
                documentContext, previousDocumentId, destinationKey, masterItemId
            )
        } else {
            val model = getTemplateModel()
            // If no template can be unwrapped, nothing is requested and the list stays as it is.
            if (model != null) {
                viewModel.openTemplate(
                    model, model.documentContext?.toString(), parentDocumentId,
                    parentParamValues, documentContext, previousDocumentId, destinationKey
                )
            }
        }
    }

    private fun performAction(action: ActionModel?, reactionName: String?) {
        viewModel.runAction(action, reactionName)
    }

    private fun observeViewModel() {
        viewModel.sections.observe(viewLifecycleOwner, Observer { items -> submitSections(items) })
        viewModel.templateLiveData.observe(
            viewLifecycleOwner,
            Observer<TemplateModel> { templateModel: TemplateModel -> bindTemplate(templateModel) })
        viewModel.errors.observe(viewLifecycleOwner, Observer { error -> showError(error) })
        // A retry trigger from the error state reruns the same load with the same arguments.
        viewModel.errorState.observeTrigger(viewLifecycleOwner) { this.loadSections() }
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer<Boolean> { isNetworkStarting: Boolean ->
                updateSectionCount(
                    isNetworkStarting
                )
            })
    }

    private fun showError(error: Throwable) {
        val builder = StringBuilder()
        // For a template named Orders and an IOException with message timeout, the text reads
        // "[Orders]  | java.io.IOException: timeout"; with no current template the name part
        // appends as "[null]".
        builder.append('[').append(viewModel.getCurrentTemplate()?.name).append("]  | ").append(error)
        showSnackbar(
            SnackbarBuilder.makeLongWithText(builder.toString())
                .setBackgroundResource(R.drawable.shape_alert_warning_background)
                .setTextColorResource(R.color.alert_warning_text)
        )
        // empty list if failing to load
        sectionsAdapter.setSections(ArrayList())
    }

    /**
     * Only a loading value of true has an effect; false leaves the real sections, delivered
     * through submitSections, to replace the placeholders.
     */
    private fun updateSectionCount(isNetworkStarting: Boolean) {
        if (isNetworkStarting) {
            // The placeholder count is the current template's section count, e.g. a template with
            // 3 sections shows 3 placeholders, and 0 when the template or its section list is
            // null.
            val size = if (viewModel.getCurrentTemplate() != null) viewModel.getCurrentTemplate()?.getSections()?.size ?: 0 else 0
            // make sure predicted placeholder size matches actual data size
            sectionsAdapter.showPlaceholders(size)
        }
    }

    private fun submitSections(items: List<AlpItemSectionModel>?) {
        sectionsAdapter.setSections(items)
    }

    private fun bindTemplate(templateModel: TemplateModel?) {
        // A null template or one of another type disables the toggle, clears the list and returns
        // without binding the footer.
        val model: ItemSectionsTemplateModel = templateModel as? ItemSectionsTemplateModel ?: let {
            viewModel.setToggleEnabled(false)
            sectionsAdapter.setSections(null)
            return
        }
        // The footer is rebuilt from the template's footer model with this fragment as listener,
        // and the toggle is enabled only when that produced at least one button.
        footerControl.bind(model.footer, null, this)
        viewModel.setToggleEnabled(footerControl.hasButtons())
    }

    private fun setupFooter() {
        // The footer's buttons report back through onFooterAction on this fragment.
        footerControl.attachContainer(binding.container, this)
    }

    /**
     * Called just before a call intent is built, so the tracker records the phone call before the
     * dialer opens.
     */
    private fun endAnalyticsSession() {
        val analyticsEnabled = appseeAnalyticsTracker.get()
        if (analyticsEnabled != null) {
            analyticsEnabled.trackPhoneCall()
        }
    }
}
