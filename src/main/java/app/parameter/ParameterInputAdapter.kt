/*
 * A RecyclerView ListAdapter that turns a section's inputs into typed rows. submitInputs filters
 * the inputs, pairs each with its value and submits the list for diffing. getItemViewType picks
 * one of fourteen row kinds from the input type, its inline attribute and offline mode, and
 * onCreateViewHolder inflates the matching data binding and hands it the collaborators set through
 * the setters. onBindViewHolder passes each row its value and whether it is editable. Holders keep
 * the collaborators they got at creation, so the setters must run before the first rows are
 * created; updateValue writes user edits back into the submitted items in place.
 */
package app.parameter

import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseRankingParamBinding
import app.databinding.BooleanInputBinding
import app.databinding.CustomMapParameterBinding
import app.databinding.ItemParameterDateBinding
import app.databinding.ItemParameterMapOpenerBinding
import app.databinding.ParameterAttachmentItemBinding
import app.databinding.ParameterChoiceBinding
import app.databinding.ParameterChoicePagingBinding
import app.databinding.ParameterInlineReferenceListBinding
import app.databinding.ParameterNumberItemBinding
import app.databinding.ParameterRankingModalBinding
import app.databinding.ParameterReferenceListOpenerBinding
import app.databinding.ParameterSignatureBinding
import app.databinding.ParameterStringBinding
import app.injection.ParameterActionListener
import app.injection3.ReferenceListAdapter
import app.injection3.ReferenceListAdapter2
import app.injection3.ReferenceListBinder
import app.injection3.ReferenceListDisplayAdapter
import app.injection3.SingleSelectReferenceListAdapter
import app.parameter.custommap.CustomMapViewFactory
import app.parameter.custommap.CustomMapViewModel
import app.parameter.custommap.MapViewListenerFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.adapter.ParameterViewHolder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType

/**
 * The input rows of one section. Each input type has its own row; choice, reference, ranking and
 * custom map inputs show inline unless their inline attribute is false, in which case the row opens
 * the modal. Reference inputs always use the opener row while offline.
 */
class ParameterInputAdapter(
    private val themeColors: ColorScheme,
    private val apiVersion: ApiVersion,
    private val offlineModeTracker: OfflineModeController,
    private val mainThreadHandler: Handler,
    private val mapViewListenerFactory: MapViewListenerFactory,
    private val customMapViewFactory: CustomMapViewFactory
) : ListAdapter<InputValue, ParameterViewHolder>(InputValueDiffCallback), AdapterValueUpdater {

    /**
     * Null until set. A row created while it is null gets a null handler in its binding and keeps
     * it, because later setter calls do not reach existing holders.
     */
    private var actionHandler: ParameterActionListener? = null
    private var viewModel: ParameterViewModel? = null
    private var mapManager: CustomMapViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null
    /**
     * Both default to no-ops, so custom map and reference list rows created before the setters run
     * get a lambda that does nothing.
     */
    private var hideParentSectionLabel: () -> Unit = {}
    private var showParentSectionLabel: () -> Unit = {}

    fun setActionHandler(actionHandler: ParameterActionListener?) {
        this.actionHandler = actionHandler
    }

    fun setViewModel(viewModel: ParameterViewModel?) {
        this.viewModel = viewModel
    }

    fun setMapManager(mapManager: CustomMapViewModel?) {
        this.mapManager = mapManager
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    /**
     * Stores the lambda itself, so rows created afterwards get it and earlier rows keep the one
     * they were given.
     */
    fun setHideParentSectionLabel(hideParentSectionLabel: () -> Unit) {
        this.hideParentSectionLabel = hideParentSectionLabel
    }

    fun setShowParentSectionLabel(showParentSectionLabel: () -> Unit) {
        this.showParentSectionLabel = showParentSectionLabel
    }

    /**
     * Shows the view model's inputs that belong to this section and are not hidden, each with its
     * value from the parameter data (keyed by input name).
     */
    fun submitInputs(uiInputs: List<Input>, sectionInputs: List<Input?>, inputValues: Map<String, Any?>) {
        // Null inputs and null ids are dropped. The ids form a list, so each membership test below
        // scans it.
        val sectionIds = sectionInputs.mapNotNull { it?.id }
        // Order and membership follow uiInputs, not sectionInputs. For example, uiInputs [a, b, c]
        // with section ids [c, a] give rows a then c, and if a is hidden only c remains.
        val items = uiInputs
            .filter { it.id in sectionIds && !it.hidden }
            .map { InputValue(it, inputValues[it.name]) }
        submitList(items)
    }

    /**
     * Keeps the row's value in step with what the user entered, without a rebind.
     */
    override fun updateValue(input: Input, value: Any?) {
        // Only the first item with the same name changes. The InputValue object is changed in
        // place, so the list is not resubmitted and no diff or rebind runs, but the next bind of
        // that row shows the new value. A name that is not in the list changes nothing.
        currentList.firstOrNull { it.input.name == input.name }?.value = value
    }

    override fun getItemViewType(position: Int): Int {
        val input = getItem(position).input
        // A null attributes object or a null inline flag counts as inline; only an explicit false
        // switches the row to the modal opener.
        val inline = input.attributes?.inline != false
        // Any type not listed below, plain text among them, gets the string row.
        return when (input.type) {
            InputType.BOOLEAN -> TYPE_BOOLEAN
            InputType.NUMBER -> TYPE_NUMBER
            InputType.DATE_TIME -> TYPE_DATE_TIME
            InputType.ATTACHMENT -> TYPE_ATTACHMENT
            InputType.SIGNATURE -> TYPE_SIGNATURE
            InputType.CHOICE -> if (inline) TYPE_CHOICE_LIST else TYPE_CHOICE
            // Offline mode is read on each call. For example, an inline reference input gives
            // TYPE_REFERENCE_LIST online and TYPE_REFERENCE offline, and rows already bound change
            // only when RecyclerView asks for their type again.
            InputType.REFERENCE ->
                if (inline && !offlineModeTracker.isOfflineValue()) TYPE_REFERENCE_LIST else TYPE_REFERENCE
            InputType.RANKING -> if (inline) TYPE_RANKING_LIST else TYPE_RANKING
            InputType.CUSTOM_MAP -> if (inline) TYPE_CUSTOM_MAP else TYPE_CUSTOM_MAP_OPENER
            else -> TYPE_STRING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // A local helper. attachToParent is false because the RecyclerView adds the row's view
        // itself. The binding class comes from the type argument at each call site or, for the
        // custom map row, from MapViewHolder's parameter type.
        fun <T : ViewDataBinding> inflate(layoutId: Int): T =
            DataBindingUtil.inflate(inflater, layoutId, parent, false)

        // Each branch must match a type from getItemViewType; the else branch covers TYPE_STRING
        // and any unknown type.
        return when (viewType) {
            TYPE_BOOLEAN -> ParameterViewHolder.BooleanViewHolder(
                inflate<BooleanInputBinding>(R.layout.item_parameter_boolean).apply { model = actionHandler })
            TYPE_NUMBER -> ParameterViewHolder.NumberInputViewHolder(
                inflate<ParameterNumberItemBinding>(R.layout.item_parameter_number).apply { parameter = actionHandler },
                this, viewModel)
            TYPE_DATE_TIME -> ParameterViewHolder.DateTimeViewHolder(
                inflate<ItemParameterDateBinding>(R.layout.item_parameter_date).apply { setDescriptor(actionHandler) },
                viewModel)
            TYPE_ATTACHMENT -> ParameterViewHolder.LifecycleViewHolder(
                inflate<ParameterAttachmentItemBinding>(R.layout.item_parameter_attachment).apply {
                    setAttachmentModel(actionHandler)
                    setParameterItem(viewModel)
                },
                lifecycleOwner, viewModel, mainThreadHandler)
            TYPE_SIGNATURE -> ParameterViewHolder.GenericInputViewHolder(
                inflate<ParameterSignatureBinding>(R.layout.item_parameter_signature).also {
                    it.setViewModel(actionHandler)
                    it.setParameterModel(viewModel)
                })
            TYPE_CHOICE -> ParameterViewHolder.ChoiceViewHolder(
                inflate<ParameterChoiceBinding>(R.layout.item_parameter_choice).apply { setViewModel(actionHandler) },
                viewModel, mainThreadHandler)
            // recycledViewPool is passed on to the choice list and reference list rows, and it is
            // null unless setRecycledViewPool ran first.
            TYPE_CHOICE_LIST -> ParameterViewHolder.ChoiceListViewHolder(
                inflate<ParameterChoicePagingBinding>(R.layout.item_parameter_choice_paging).apply {
                    setPagingState(actionHandler)
                    setItem(themeColors)
                },
                this, viewModel, recycledViewPool)
            // Both offline reference inputs and non-inline reference inputs land here (see
            // getItemViewType), and the binding gets the offline mode controller as its opener.
            TYPE_REFERENCE -> ParameterViewHolder.OfflineReferenceViewHolder(
                inflate<ParameterReferenceListOpenerBinding>(R.layout.item_parameter_reference_list_modal_opener).apply {
                    setListState(actionHandler)
                    setOpener(offlineModeTracker)
                },
                viewModel, mainThreadHandler)
            // Each reference list row builds its own four list adapters and its own binder, so
            // rows share none of them. The row also gets the hide and show label lambdas that are
            // current when it is created.
            TYPE_REFERENCE_LIST -> ParameterViewHolder.ReferenceListViewHolder(
                inflate<ParameterInlineReferenceListBinding>(R.layout.item_parameter_inline_reference_list).apply {
                    setParamState(actionHandler)
                    setViewModel(themeColors)
                },
                lifecycleOwner, viewModel, this,
                SingleSelectReferenceListAdapter(themeColors),
                ReferenceListAdapter(themeColors),
                ReferenceListAdapter2(themeColors),
                ReferenceListDisplayAdapter(themeColors, offlineModeTracker),
                apiVersion, hideParentSectionLabel, showParentSectionLabel, recycledViewPool,
                offlineModeTracker, ReferenceListBinder())
            TYPE_RANKING -> ParameterViewHolder.ChoiceLabelViewHolder(
                inflate<ParameterRankingModalBinding>(R.layout.item_parameter_modal_ranking).apply { setParameterState(actionHandler) },
                viewModel, mainThreadHandler)
            TYPE_RANKING_LIST -> ParameterViewHolder.RankingViewHolder(
                inflate<BaseRankingParamBinding>(R.layout.item_parameter_modal_ranking_paging).apply { setActionHandler(actionHandler) })
            // The custom map row gets only hideParentSectionLabel, not the show lambda, and it
            // gets a null mapManager if setMapManager was not called first.
            TYPE_CUSTOM_MAP -> ParameterViewHolder.MapViewHolder(
                inflate(R.layout.item_parameter_custom_map),
                mapManager, viewModel, lifecycleOwner, mapViewListenerFactory, customMapViewFactory, hideParentSectionLabel)
            TYPE_CUSTOM_MAP_OPENER -> ParameterViewHolder.ReadOnlyInputViewHolder(
                inflate<ItemParameterMapOpenerBinding>(R.layout.item_parameter_custom_map_modal_opener).apply {
                    setPresenter(actionHandler)
                    setMapModel(offlineModeTracker)
                })
            else -> ParameterViewHolder.TextInputViewHolder(
                inflate<ParameterStringBinding>(R.layout.item_parameter_string).apply { setPagingState(actionHandler) },
                this, viewModel, mainThreadHandler)
        }
    }

    /**
     * Editability comes from the input's read-only flag alone; for example, readOnly true binds
     * the row with enabled false.
     */
    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        val inputValue = getItem(position)
        holder.bind(inputValue, !inputValue.input.readOnly)
    }

    /**
     * View type ids must be distinct, because RecyclerView reuses holders only among rows of the
     * same type; the values need no particular order.
     */
    companion object {
        private const val TYPE_STRING = 0
        private const val TYPE_BOOLEAN = 1
        private const val TYPE_NUMBER = 2
        private const val TYPE_DATE_TIME = 3
        private const val TYPE_ATTACHMENT = 4
        private const val TYPE_SIGNATURE = 5
        private const val TYPE_CHOICE = 6
        private const val TYPE_CHOICE_LIST = 7
        private const val TYPE_REFERENCE = 8
        private const val TYPE_REFERENCE_LIST = 9
        private const val TYPE_RANKING = 10
        private const val TYPE_RANKING_LIST = 11
        private const val TYPE_CUSTOM_MAP = 12
        private const val TYPE_CUSTOM_MAP_OPENER = 13
    }
}
