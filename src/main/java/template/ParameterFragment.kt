/*
 * Shows a parameter template as a list of pages, sections and input rows, and sends the user's
 * edits and the final submission through the activity-scoped ParameterViewModel. onCreateView
 * builds the binding and takes the shared view model. It then creates the ActionManager, starts
 * the view model from the activity's cached extras, and wires the nested adapters to the view
 * model's LiveData. Taps on rows that need a modal or a picker reach onClear, which opens it.
 * Submission answers come back through the ActionManager callbacks, which either toast the refusal
 * or upload attachments and close the activity.
 */
package template

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterTemplateBindingBase
import app.injection.ParameterActionListener
import app.parameter.InputAdapterItem
import app.parameter.PageAdapter
import app.parameter.ParameterInputAdapter
import app.parameter.SectionAdapter
import app.parameter.custommap.CustomMapViewFactory
import app.parameter.custommap.CustomMapViewModel
import app.parameter.custommap.MapViewListenerFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.parameter.ParameterActivity
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.responces.AlertResponse
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import java.util.Calendar
import javax.inject.Provider
import org.parceler.Parcels

/**
 * The parameter template screen: the pages of the template, each with its sections and input rows.
 * Rows report to this fragment, which passes values to the activity's ParameterViewModel and opens
 * the modal of an input that is edited in a modal.
 */
class ParameterFragment : DaggerFragment(), ParameterActionListener, ActionManager.AlertListener {

    /**
     * Dagger fills these four fields in DaggerFragment.onAttach, so they are ready before
     * onCreateView reads them.
     */
    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var apiVersion: ApiVersion
    @Inject
    lateinit var offlineModeTracker: OfflineModeController

    lateinit var binding: ParameterTemplateBindingBase
    /**
     * Comes from the activity's ViewModelProvider, so the same instance outlives this fragment's
     * view and is shared with anything else in that activity scope.
     */
    lateinit var viewModel: ParameterViewModel
    /**
     * Created in onCreateView before initViewModel, which passes it on to the view model.
     */
    private lateinit var actionManager: ActionManager

    /**
     * True when this fragment was recreated from saved state; reference list rows then refresh
     * from the network.
     */
    private var restored = false

    companion object FACTORY {
        /**
         * The activity's extras are wrapped in the bundle cache under this key (ParameterActivity).
         */
        private const val BUNDLE_KEY = "parameter_screen_bundle_cache_key"

        fun newInstance(): ParameterFragment {
            return ParameterFragment()
        }
    }

    fun isRestored(): Boolean = restored

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        restored = savedInstanceState != null
        binding = ParameterTemplateBindingBase.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setThemeColors(themeColors)

        val provider = ViewModelProvider(requireActivity(), viewModelFactory)
        viewModel = provider.get(ParameterViewModel::class.java)
        binding.setViewModel(viewModel)
        // The submission's answer comes back here (as ParamsActivity gets it), not to a menu stack.
        actionManager = ActionManager(this, requireActivity())
        // Runs only after viewModel and actionManager are assigned, since it uses both.
        initViewModel()
        setupList(provider.get(CustomMapViewModel::class.java))

        setupToolbar()
        binding.firstParameterView.actionButton.setOnClickListener {
            viewModel.submitParameters(actionManager, null)
        }
        return binding.root
    }

    /**
     * The modals put their own toolbars in the action bar, so the template's is put back when the
     * template is shown again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) setupToolbar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow behaves exactly like the back key.
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let {
            // Needed so that onOptionsItemSelected is called for the home item; a detached
            // fragment, whose activity is null, skips all of this.
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.toolbarBinding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Reads the activity's wrapped extras and starts the view model; a view model that already has
     * a document ignores the call.
     */
    private fun initViewModel() {
        // Any missing link stops the view model from starting: no cache key in the intent extras,
        // no cached bundle under that key, or no redirection.
        val key = activity?.intent?.extras?.getString(BUNDLE_KEY) ?: return
        val extras = SkyNowApp.getUserSession().get(key) ?: return
        val redirection = Parcels.unwrap<Redirection>(extras.getParcelable<Parcelable>("action_model")) ?: return
        // Template data and values are not null-checked here; whatever unwraps is passed on as it
        // is.
        val data = Parcels.unwrap<ParameterData>(extras.getParcelable<Parcelable>("parameter_data"))
        val values = ParamValue.unwrapParcelList(extras.getParcelable<Parcelable>("parameter_document_params_value"))
        viewModel.initialize(redirection, data, values, actionManager, extras.getString("parameter_previous_document_id"))
    }

    private fun setupList(customMapViewModel: CustomMapViewModel) {
        // Input adapters get a handler bound to the main looper, so work they post to it runs on
        // the UI thread.
        val mainThreadHandler = Handler(Looper.getMainLooper())
        // The Provider builds a new ParameterInputAdapter on every get() call, so each caller
        // receives its own instance.
        val inputAdapterProvider = Provider {
            ParameterInputAdapter(
                themeColors,
                apiVersion,
                offlineModeTracker,
                mainThreadHandler,
                MapViewListenerFactory(),
                CustomMapViewFactory()
            )
        }
        // Section adapters work the same way: each get() yields a fresh SectionAdapter, which
        // draws its input adapters from the provider above.
        val pageAdapter = PageAdapter(Provider { SectionAdapter(inputAdapterProvider) })
        pageAdapter.setTheme(this)
        pageAdapter.setListener(viewModel)
        pageAdapter.setActionHandler(customMapViewModel)
        pageAdapter.setLifecycleOwner(viewLifecycleOwner)
        pageAdapter.setRecycledViewPool(RecyclerView.RecycledViewPool())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = pageAdapter

        // Bound to the view lifecycle, so a recreated view registers one fresh observer instead of
        // stacking observers.
        viewModel.parameterTemplateLive.observe(viewLifecycleOwner, Observer { template ->
            // Rows read the inputs from the view model, so they are stored before the pages are
            // submitted.
            viewModel.setInputs(template?.allInputs)
            binding.setParameterTemplateModel(template)
            // Null pages are dropped, and a null template submits a null list.
            pageAdapter.submitList(template?.pages?.filterNotNull()?.toMutableList())
            // The document's name heads the screen and its submit label is on the submit button; the other two
            // footer buttons have no action here.
            binding.toolbarBinding.titleView.text = template?.name
            // The label falls back to the submit string when the template or its label is null.
            binding.firstParameterView.actionButton.text = template?.submitLabel ?: getString(R.string.submit)
            binding.secondParameterView.root.visibility = View.GONE
            binding.thirdParameterView.root.visibility = View.GONE
        })
        // Error messages from the view model are shown as toasts, and null emissions are ignored.
        viewModel.errorMessageLive.observe(viewLifecycleOwner, Observer { message ->
            message?.let { onSelect(it) }
        })
    }

    override fun onNavigate(screen: String?) {
        viewModel.setAttachItemName(screen)
        viewModel.showAttachmentModal()
    }

    override fun onValueChanged(view: Input, value: Any?) {
        viewModel.setInputValue(view, value)
    }

    /**
     * Shows a row's message, such as a range or read-only notice.
     */
    override fun onSelect(selectedItem: String?) {
        if (selectedItem == null) return
        Toast.makeText(requireContext(), selectedItem, Toast.LENGTH_SHORT).show()
    }

    override fun onDismiss(result: String?) {
    }

    override fun onAction(actionItem: InputAdapterItem?) {
    }

    override fun onToggle(toggle: Input, isChecked: Boolean) {
    }

    /**
     * A tap on a row that edits its input in a modal opens that modal.
     */
    override fun onClear(clearedInput: Input) {
        // The input is multi-select only when attributes exist and multiSelect is true; a null
        // flag means single select.
        val multi = clearedInput.attributes?.multiSelect == true
        // Any type not listed here only becomes the view model's pending input.
        when (clearedInput.type) {
            InputType.STRING -> viewModel.showStringModal(clearedInput)
            // Choice inputs are resolved through the view model first, and the modal shows the
            // resolved input.
            InputType.CHOICE -> viewModel.showChoiceModal(viewModel.resolveChoiceInput(clearedInput), multi)
            InputType.REFERENCE -> viewModel.showReferenceListModal(clearedInput, multi)
            InputType.RANKING -> viewModel.showRankingModal(clearedInput)
            InputType.CUSTOM_MAP -> viewModel.showCustomMapModal(clearedInput)
            InputType.DATE_TIME -> showDatePicker(clearedInput)
            else -> viewModel.setPendingInput(clearedInput)
        }
    }

    /**
     * Picks the date, then the time unless the input is date-only, starting from the date the row
     * stored for the input; the choice is applied to the pending input.
     */
    private fun showDatePicker(input: Input) {
        // A read-only date input opens nothing and does not become pending.
        if (input.readOnly) return
        viewModel.setPendingInput(input)
        // When no date is stored under the input's name, the pickers start at the current date and
        // time.
        val calendar = viewModel.getDateInputs()[input.name ?: ""] ?: Calendar.getInstance()
        // The date picker's month is zero-based, as in Calendar, so picking March passes 2 to
        // applyDate.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            if (input.attributes?.renderType == RenderType.DATE) {
                viewModel.applyDate(year, month, day)
            } else {
                // For date-and-time inputs, a time picker follows the date choice; cancelling it
                // leaves the date unapplied, because applyDate runs only inside its callback.
                TimePickerDialog(requireContext(), { _, hour, minute ->
                    viewModel.applyDate(year, month, day, hour, minute)
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
                    DateFormat.is24HourFormat(requireContext())).show()
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    /** The server refused the submission (an empty mandatory input, say): its alerts show and the screen stays. */
    override fun onAlertsReceived(alerts: List<AlertModel>, dismissDestination: Boolean) {
        // All the alerts are joined into one summary toast, and the fragment stays open.
        onSelect(ActionManager.buildAlertSummary(requireContext(), alerts))
    }

    /**
     * The submission went through: the files attached to the document's inputs go to the upload addresses the
     * answer names, then the screen closes with the alerts.
     */
    override fun onAlertsResolved(
        alerts: List<AlertModel>, dismissDestination: Boolean, redirectionDestination: DestinationScreen?,
        redirection: Redirection?, attachments: Map<String, AlertResponse.AttachmentResponse>?, persistAlerts: Boolean
    ) {
        // finish merges the server's alerts with any upload alerts and hands them to the activity;
        // outside a ParameterActivity the cast yields null, so nothing closes.
        val finish = { uploadAlerts: List<AlertModel> ->
            (activity as? ParameterActivity)?.finishWithAlerts(alerts + uploadAlerts, dismissDestination,
                redirectionDestination, redirection, persistAlerts)
            Unit
        }
        // With no attachment map, or an empty one, the screen closes at once with the server's
        // alerts; otherwise the view model uploads first and then calls finish with its own
        // alerts.
        if (attachments.isNullOrEmpty()) finish(emptyList()) else viewModel.uploadAllAttachments(attachments, finish)
    }

    override fun onError(message: String?) {
        onSelect(message)
    }
}
