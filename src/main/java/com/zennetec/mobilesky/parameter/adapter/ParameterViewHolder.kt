/*
 * Binds each parameter row of a RecyclerView to an InputValue, with one sealed subclass per kind
 * of row: booleans, dates, choice summaries and inline choice lists, attachments, signatures,
 * maps, numbers, rankings, offline and inline reference lists, read-only openers and text. The
 * adapter calls bind with the InputValue and an enabled flag. Each holder copies the input onto
 * its data binding, builds subtitles, adapters or listeners, and most call executePendingBindings
 * so the row is drawn with the new data at once. User edits flow back through
 * AdapterValueUpdater.updateValue and through listener objects held on the binding, while
 * ParameterViewModel holds shared per-input state such as modal selection modes, date calendars,
 * attribute values, validity flags and label overrides. Because rows are recycled, bind detaches
 * or replaces listeners, observers and adapters left from the previous input before attaching new
 * ones.
 */
package com.zennetec.mobilesky.parameter.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.format.DateFormat
import android.text.method.DigitsKeyListener
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.CompoundButton
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.parameter.AdapterValueUpdater
import app.parameter.InputValue
import app.parameter.InputValueBinder
import app.parameter.TextChangeListener
import app.reportui2.ChoiceListAdapter
import app.reportui2.ChoiceSelectionListener
import app.reportui2.ImageChoiceAdapter
import app.reportui2.SelectedImageChoiceAdapter
import app.reportui2.SingleChoiceAdapter
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel.ModalType
import com.zennetec.nowchat.R as ChatR
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList
import app.parameter.custommap.CustomMapViewFactory
import app.parameter.custommap.CustomMapViewModel
import app.parameter.custommap.MapViewListenerFactory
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
import app.databinding.ParameterReferenceListOpenerBinding
import app.databinding.ParameterRankingModalBinding
import app.databinding.ParameterSignatureBinding
import app.databinding.ParameterStringBinding
import template.ParameterFragment
import app.chart.ReferenceListItem
import logging.Logger
import app.editor.ChoiceListener
import app.editor.RankingAdapter
import app.editor.RankingItemTouchCallback
import com.zennetec.mobilesky.parameter.adapter.TouchHelperDragCallback
import app.injection3.ReferenceListAdapter
import app.injection3.ReferenceListAdapter2
import app.injection3.ReferenceListBinder
import app.injection3.ReferenceListDisplayAdapter
import app.injection3.ReferenceListListener
import app.injection3.SingleSelectReferenceListAdapter
import app.format.RangeValidator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Each row's view is its binding's root view (getRoot()): several row bindings have a field named root that
 * holds one of the row's inner layouts.
 */
sealed class ParameterViewHolder(view: View) : RecyclerView.ViewHolder(view),
    InputValueBinder {

    /**
     * Schedules a focus accessibility event for this row only when the view model names this input
     * as pending: getBeforeInputId must be non-null and equal input.id, otherwise nothing is
     * posted. The 750 ms delay runs on the given handler, so the event is sent later rather than
     * during bind. With a null viewModel the call does nothing.
     */
    protected fun postAccessibilityAnnouncement(
        input: Input,
        viewModel: ParameterViewModel?,
        mainThreadHandler: Handler
    ) {
        if (viewModel != null) {
            val pendingId = viewModel.getBeforeInputId()
            if (pendingId != null && pendingId == input.id) {
                mainThreadHandler.postDelayed({
                    announceInput(input, this, viewModel)
                }, 750)
            }
        }
    }

    /**
     * Runs on the handler after the delay. It sends TYPE_VIEW_FOCUSED from the holder's itemView
     * so accessibility services announce the row, then passes null to setSelectedInputId on the
     * view model.
     */
    private fun announceInput(
        input: Input,
        holder: ParameterViewHolder,
        viewModel: ParameterViewModel
    ) {
        Logger.debug("Sending accessibility event for input: ${input.name}")
        holder.itemView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        viewModel.setSelectedInputId(null)
    }

    /**
     * Row for a true/false input shown through both a toggle and a check box on one binding. Both
     * widgets share one listener, which forwards user changes to binding.model.
     */
    class BooleanViewHolder(val binding: BooleanInputBinding) :
        ParameterViewHolder(binding.getRoot()) {

        /**
         * Created once per holder, so the same instance can be removed and re-added on every bind.
         */
        private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            onCheckedChanged(buttonView, isChecked)
        }

        /**
         * Ignores changes for read-only inputs, and does nothing until bind has set binding.input
         * and the binding has a model. Otherwise it reports the new checked state as the input's
         * value.
         */
        private fun onCheckedChanged(
            @Suppress("UNUSED_PARAMETER")
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            if (binding.input?.readOnly == true) return
            val listener = binding.model ?: return
            val input = binding.input ?: return
            listener.onValueChanged(input, isChecked)
        }

        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            val value = inputValue.value
            binding.input = input
            // Listeners are detached before binding.checked is set, so writing the stored value
            // during bind does not echo back as a user change. They are attached again right
            // after.
            binding.toggle.setOnCheckedChangeListener(null)
            binding.checkBox.setOnCheckedChangeListener(null)
            binding.checked = toBoolean(value)
            binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
            binding.checkBox.setOnCheckedChangeListener(checkedChangeListener)
            binding.executePendingBindings()
        }

        /**
         * Converts the stored value. A Boolean passes through. A String is true only when it
         * equals "true" ignoring case, so "TRUE" gives true and "yes" gives false. Null or any
         * other type gives false.
         */
        private fun toBoolean(value: Any?): Boolean {
            return when (value) {
                is Boolean -> value
                is String -> value.toBoolean()
                else -> false
            }
        }

    }

    /**
     * Row showing a date or date-time input as a formatted label. The view model parses stored
     * values and keeps a Calendar per input name.
     */
    class DateTimeViewHolder(
        val binding: ItemParameterDateBinding,
        val viewModel: ParameterViewModel?
    ) : ParameterViewHolder(binding.getRoot()) {
        @SuppressLint("SimpleDateFormat")
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            val value = inputValue.value
            binding.input = input
            // Runs first, so the view model's date map holds this input's calendar even when the
            // label below falls back to raw text.
            saveCurrentDateTimeToMap(inputValue)

            val dateString = if (value == null) {
                ""
            } else {
                try {
                    val at = binding.root.context.resources.getString(R.string.at)
                    // DATE inputs show only the date. Other inputs add the time: 24-hour HH:mm
                    // when the device uses 24-hour format, and h:mm with an AM/PM marker
                    // otherwise. The localized R.string.at text is quoted as a literal between
                    // date and time.
                    val dateFormat =
                        if (input.attributes?.renderType == RenderType.DATE)
                            SimpleDateFormat("MMM d, yyyy")
                        else if (DateFormat.is24HourFormat(binding.root.context))
                            SimpleDateFormat("MMM d, yyyy '$at' HH:mm")
                        else SimpleDateFormat("MMM d, yyyy '$at' h:mm aaa")
                    // With a null viewModel, the empty string reaches format. DateFormat.format
                    // throws IllegalArgumentException for an argument that is neither a Date nor a
                    // Number, so the catch shows value.toString() instead.
                    dateFormat.format(viewModel?.parseDate(value) ?: "")
                } catch (e: IllegalArgumentException) {
                    Logger.info("Unable to parse the date object")
                    value.toString()
                }
            }
            binding.label.text = dateString
            binding.executePendingBindings()
        }

        /**
         * Stores a Calendar for the input under its name, or under an empty string key when the
         * name is null. A null viewModel or a null parse result returns before anything is stored.
         * A ParseException leaves the calendar at the current time, and that time is what gets
         * stored.
         */
        private fun saveCurrentDateTimeToMap(inputValue: InputValue) {
            val cal = Calendar.getInstance()
            try {
                val date = viewModel?.parseDate(inputValue.value) ?: return
                cal.time = date
            } catch (e: ParseException) {
                Logger.error("Unable to parse dateString in saveCurrentDateTimeToMap")
            }
            viewModel?.getDateInputs()?.put(inputValue.input.name ?: "", cal)
        }
    }

    /**
     * Row summarizing a choice input as a subtitle of selected labels. The view model may
     * substitute a resolved Input for the one in the InputValue.
     */
    class ChoiceViewHolder(
        private val binding: ParameterChoiceBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) :
        ParameterViewHolder(binding.getRoot()) {
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = viewModel?.resolveChoiceInput(inputValue.input) ?: inputValue.input
            postAccessibilityAnnouncement(input, viewModel, mainThreadHandler)
            // A null value becomes an empty string, so it falls into the String branch, finds no
            // matching choice and shows the empty string itself.
            val value = inputValue.value ?: ""
            binding.input = input
            val choices = input.choices?.filterNotNull() ?: emptyList()
            // A collection value maps each element to the label of the choice with the same value,
            // joined with ", ". A single String shows its choice's label, or the raw string when
            // no choice matches; for example, "b" with choice b labelled Banana shows Banana.
            // Other types show nothing.
            val subtitleText = when (value) {
                is Collection<*> -> {
                    val labels = value.map { value ->
                        val valueStr = value as? String
                        choices.firstOrNull { it.value == valueStr }?.label
                    }
                    labels.joinToString(", ")
                }

                is String -> {
                    val choice = choices.firstOrNull { it.value == value }
                    choice?.label ?: value
                }

                else -> ""
            }
            binding.subtitleView.text = subtitleText
            binding.executePendingBindings()
        }
    }

    /**
     * Row that renders a choice input inline. Single-select uses a SingleChoiceAdapter or an image
     * adapter. Multi-select uses an All/Selected filter pair that switches between the full list
     * and a list of only the selected choices.
     */
    class ChoiceListViewHolder(
        val binding: ParameterChoicePagingBinding,
        val valueUpdater: AdapterValueUpdater,
        val viewModel: ParameterViewModel?,
        private val recycledViewPool: RecyclerView.RecycledViewPool?
    ) : ParameterViewHolder(binding.getRoot()) {

        /**
         * Assigned at the start of bind. The sortState callbacks and click handlers read it, and
         * they are installed only in bind or in methods bind calls.
         */
        lateinit var input: Input
        /**
         * Chooses which of the three lists is visible: ALL shows list, SELECTED shows pagingList,
         * IMAGE shows secondaryList, and NONE hides all three.
         */
        private enum class DisplayMode { ALL, SELECTED, IMAGE, NONE }

        /**
         * Decorations and labels are set once per holder, because adding an item decoration on
         * every bind would stack extra dividers on recycled rows.
         */
        init {
            // Add dividers
            binding.list.addItemDecoration(
                DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
            )
            binding.pagingList.addItemDecoration(
                DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL)
            )

            // Initialize button labels
            binding.header.button.text = binding.root.context.getString(R.string.all)
            binding.footerItem.button.text = binding.root.context.getString(R.string.selected)
        }

        /**
         * Colors the Selected footer from the theme held in binding.item. In the selected state,
         * title and subtitle use the background color and the icon is white. Otherwise a null
         * count changes nothing, a count above zero gives a white title with accent subtitle and
         * icon, and zero uses the disabled colors.
         */
        private fun updateFilterColors(selected: Boolean, count: Int?) {
            if (selected) {
                binding.footerItem.apply {
                    binding.item?.let { themeColor ->
                        setTitleRes(themeColor.backgroundColor)
                        setSubtitleRes(themeColor.backgroundColor)
                    }
                    setIconRes(ContextCompat.getColor(binding.root.context, ChatR.color.white))
                }
            } else {
                count?.let { selectedCount ->
                    if (selectedCount > 0) {
                        binding.footerItem.apply {
                            setTitleRes(ContextCompat.getColor(binding.root.context, ChatR.color.white))
                            binding.item?.let { themeColor ->
                                setSubtitleRes(themeColor.accentColor)
                                setIconRes(themeColor.accentColor)
                            }
                        }
                    } else {
                        binding.footerItem.apply {
                            setTitleRes(ContextCompat.getColor(binding.root.context, R.color.disabled_bg_color))
                            setSubtitleRes(ContextCompat.getColor(binding.root.context, R.color.disabled_bg_color))
                            setIconRes(ContextCompat.getColor(binding.root.context, R.color.disabled_txt_color))
                        }
                    }
                }
            }
        }

        /**
         * Shows the list matching the mode and hides the other two, so at most one of the three
         * lists is visible after any call.
         */
        private fun setVisibilityForMode(mode: DisplayMode) {
            when (mode) {
                DisplayMode.ALL -> {
                    binding.list.visibility = View.VISIBLE
                    binding.pagingList.visibility = View.GONE
                    binding.secondaryList.visibility = View.GONE
                }
                DisplayMode.SELECTED -> {
                    binding.list.visibility = View.GONE
                    binding.pagingList.visibility = View.VISIBLE
                    binding.secondaryList.visibility = View.GONE
                }
                DisplayMode.IMAGE -> {
                    binding.list.visibility = View.GONE
                    binding.pagingList.visibility = View.GONE
                    binding.secondaryList.visibility = View.VISIBLE
                }
                DisplayMode.NONE -> {
                    binding.list.visibility = View.GONE
                    binding.pagingList.visibility = View.GONE
                    binding.secondaryList.visibility = View.GONE
                }
            }
        }

        /**
         * Shared by both Selected handlers: it clears the loading flag, shows the selected-only
         * list and colors the footer as selected.
         */
        private val resetSelectionAction = {
            binding.loading = false
            setVisibilityForMode(DisplayMode.SELECTED)
            updateFilterColors(
                true,
                null
            )
        }

        /**
         * Drops null choices and orders the rest by their order field. A null list yields an empty
         * list.
         */
        private fun sortChoices(choices: List<Choice?>?): List<Choice> =
            choices?.filterNotNull()?.sortedBy { it.order } ?: emptyList()

        /**
         * Rebuilds the multi-select UI from a selection: the count on the binding, the footer text
         * and click handling, the colors, and fresh adapters for both the full list and the
         * selected-only list. It is called from bind and again from setChoices whenever the user
         * changes the checked items.
         */
        private fun updateChoiceAdapters(
            sortedChoices: List<Choice>,
            selectedChoices: List<Choice>
        ) {
            val sb = StringBuilder()
            val selectedCount = selectedChoices.size
            binding.pageNumber = selectedCount
            // The All handler captures this call's count, so it is rebound every time the
            // selection changes.
            binding.header.button.setOnClickListener { onAllClicked(selectedCount) }
            when {
                // For example, three selected choices give footer text "3", a space and the
                // localized Selected string, plus an activated footer button. When hasMore is
                // true, the footer uses the unselected colors for that count.
                selectedCount > 0 -> {
                    sb.append(selectedCount)
                    sb.append(" ")
                    sb.append(binding.root.context.getString(R.string.selected))
                    binding.footerItem.button.isActivated = true
                    if (binding.hasMore == true) {
                        updateFilterColors(
                            false,
                            selectedCount
                        )
                    } else {
                        updateFilterColors(
                            true,
                            selectedCount
                        )
                    }
                    binding.footerItem.button.setOnClickListener {
                        onSelectedItemClicked()
                    }
                }

                else -> {
                    // With nothing selected, the footer shows only the Selected string and is not
                    // activated.
                    sb.append(binding.root.context.getString(R.string.selected))
                    binding.footerItem.button.setOnClickListener {
                        onNoneClicked()
                    }
                    binding.footerItem.button.isActivated = false
                    if (binding.hasMore == true) {
                        updateFilterColors(
                            false,
                            selectedCount
                        )
                    } else {
                        updateFilterColors(
                            true,
                            selectedCount
                        )
                    }
                    // NONE hides all lists here, but the hasMore check at the end of this method
                    // sets the final mode.
                    setVisibilityForMode(DisplayMode.NONE)
                }
            }
            binding.footerItem.button.text = sb.toString()
            // Both adapters share the sortState listener and the selected list, so a change made
            // in either list reaches setChoices. The second adapter lists only the selected
            // choices.
            binding.list.adapter =
                ChoiceListAdapter(sortedChoices, binding.sortState, input, selectedChoices)
            binding.pagingList.adapter =
                ChoiceListAdapter(selectedChoices, binding.sortState, input, selectedChoices)
            if (binding.hasMore == true) {
                setVisibilityForMode(DisplayMode.ALL)
            } else {
                setVisibilityForMode(DisplayMode.SELECTED)
            }
        }

        /**
         * Shows the full list and marks the row as loading. It records ModalType.ALL for this
         * input id in the view model, so the next bind reads that mode back. The footer gets the
         * unselected colors for the given count.
         */
        private fun onAllClicked(selectedCount: Int) {
            binding.loading = true
            input.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.ALL) }
            setVisibilityForMode(DisplayMode.ALL)
            updateFilterColors(
                false,
                selectedCount
            )
        }

        private fun onNoneClicked() {}

        /**
         * Shows the selected-only list and records ModalType.SELECTED for the input id. Bind reads
         * that mode back to set the loading flag.
         */
        private fun onSelectedItemClicked() {
            resetSelectionAction()
            input.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.SELECTED) }
        }

        /**
         * Installed on the footer by bind before updateChoiceAdapters runs. For multi-select text
         * lists, updateChoiceAdapters replaces it with its own handlers.
         */
        private fun onSelectedClicked() {
            resetSelectionAction()
            input.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.SELECTED) }
        }

        override fun bind(inputValue: InputValue, enabled: Boolean) {
            // The resolved input is stored in the field first, because every callback created
            // below reads it.
            input = viewModel?.resolveChoiceInput(inputValue.input) ?: inputValue.input
            val value = inputValue.value
            binding.input = input
            // hasMore is true only for multi-select inputs not rendered as images. For example, a
            // multi-select IMAGE input gets false and uses SelectedImageChoiceAdapter instead of
            // the filter lists.
            val hasMore = input.attributes?.multiSelect == true &&
                input.attributes?.renderType != RenderType.IMAGE
            binding.hasMore = hasMore
            // Loading stays true unless the view model recorded ModalType.SELECTED for this input
            // id. That includes the cases with no view model or no recorded mode.
            binding.loading =
                viewModel?.getModalSelectionModes()?.get(input.id) != ModalType.SELECTED
            binding.footerItem.button.setOnClickListener { onSelectedClicked() }
            // A new listener is built on every bind to capture this bind's input. It pushes values
            // both to valueUpdater and to the binding's pagingState.
            binding.sortState = object : ChoiceSelectionListener {
                // Single-select path: stores one choice's value.
                override fun selectChoice(selectedItem: Choice) {
                    valueUpdater.updateValue(input, selectedItem.value)
                    binding.pagingState?.onValueChanged(input, selectedItem.value)
                }

                // Multi-select path: stores the list of values. For non-image inputs it also
                // rebuilds the filter UI and adapters from the new checked set.
                override fun setChoices(checkedItems: List<Choice>) {
                    valueUpdater.updateValue(input, checkedItems.map { it.value })
                    binding.pagingState?.onValueChanged(input, checkedItems.map { it.value })
                    if (input.attributes?.renderType != RenderType.IMAGE) {
                        updateChoiceAdapters(sortChoices(input.choices), checkedItems)
                    }
                }
            }

            val choices = sortChoices(input.choices)

            // Single-select: the stored value is read as a String, and the matching choice, if
            // any, is handed to the adapter as the current selection.
            if (input.attributes?.multiSelect != true) {
                val stringVal = (value as? String) ?: ""
                val choice = choices.firstOrNull { it.value == stringVal }
                if (input.attributes?.renderType == RenderType.IMAGE) {
                    setVisibilityForMode(DisplayMode.IMAGE)
                    val adapter = ImageChoiceAdapter(choices, binding.sortState, input, choice)
                    binding.secondaryList.setRecycledViewPool(recycledViewPool)
                    binding.secondaryList.adapter = adapter
                } else {
                    setVisibilityForMode(DisplayMode.ALL)
                    val adapter =
                        SingleChoiceAdapter(choices, binding.sortState, input, choice)
                    binding.list.setRecycledViewPool(recycledViewPool)
                    binding.list.adapter = adapter
                }
            } else {
                // Multi-select values may be a list or a single string. Non-string list elements
                // are dropped, and a lone string becomes a one-item list, so "a" gives ["a"].
                val valuesList = if (value == null) emptyList<String>() else {
                    (value as? List<*>)?.filterIsInstance<String>() ?: listOfNotNull(value as? String)
                }
                // Selected choices keep the sorted order of choices, not the order of the stored
                // values.
                val selectedChoices = choices.filter { choice ->
                    valuesList.contains(choice.value)
                }

                if (input.attributes?.renderType == RenderType.IMAGE) {
                    setVisibilityForMode(DisplayMode.IMAGE)
                    val adapter = SelectedImageChoiceAdapter(choices, binding.sortState, input, selectedChoices)
                    binding.secondaryList.setRecycledViewPool(recycledViewPool)
                    binding.secondaryList.adapter = adapter
                } else {
                    updateChoiceAdapters(choices, selectedChoices)
                }
            }
            binding.executePendingBindings()
        }
    }

    /**
     * Row that hands the binding its input and the lifecycleOwner. Data binding uses the owner to
     * observe any LiveData in the layout.
     */
    class LifecycleViewHolder(
        private val binding: ParameterAttachmentItemBinding,
        private val lifecycleOwner: LifecycleOwner?,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) : ParameterViewHolder(binding.getRoot()) {
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            postAccessibilityAnnouncement(input, viewModel, mainThreadHandler)
            binding.setInput(input)
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }
    }

    /**
     * Row whose binding takes the input and uses the adapter's enabled flag as its required value.
     */
    class GenericInputViewHolder(val binding: ParameterSignatureBinding) :
        ParameterViewHolder(binding.getRoot()) {
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            binding.input = input
            binding.required = enabled
            binding.executePendingBindings()
        }
    }

    /**
     * Row that hosts a custom map. The map controller builds the per-row map state from this
     * binding, the view model and the two factories.
     */
    class MapViewHolder(
        val binding: CustomMapParameterBinding,
        private val mapController: CustomMapViewModel?,
        val viewModel: ParameterViewModel?,
        val lifecycleOwner: LifecycleOwner?,
        val mapViewListenerFactory: MapViewListenerFactory,
        val customMapViewManagerFactory: CustomMapViewFactory,
        private val hideParentSectionLabel: () -> Unit
    ) : ParameterViewHolder(binding.getRoot()) {

        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            binding.customMapModel = mapController
            binding.lifecycleOwner = lifecycleOwner
            // Called on every bind, so the enclosing section's label is hidden whenever a map row
            // is bound.
            hideParentSectionLabel()
            // The map is set up only when both the controller and the view model are present.
            // Otherwise the row keeps only the binding's model and lifecycle owner.
            mapController?.let { controller ->
                viewModel?.let {
                    controller.createViewModel(
                        binding,
                        it,
                        input,
                        lifecycleOwner,
                        mapViewListenerFactory,
                        customMapViewManagerFactory
                    )
                }
            }
        }
    }

    /**
     * Row for numeric inputs, including the PERCENTAGE, INTEGER and LINE render types. Typed text
     * is validated against the input's min and max, stored in the view model and pushed through
     * valueUpdater.
     */
    class NumberInputViewHolder(
        val binding: ParameterNumberItemBinding,
        private val valueUpdater: AdapterValueUpdater,
        val viewModel: ParameterViewModel?
    ) : ParameterViewHolder(binding.getRoot()) {

        /**
         * Holds whichever EditText bind chose for the current input. It is assigned in bind before
         * the watcher and focus listener are attached to that field.
         */
        private lateinit var editInputNumber: EditText
        // The fields' own key listener, given back to a non-integer input after an integer one.
        private val defaultKeyListener = binding.valueEditText.keyListener

        /**
         * One watcher instance per holder, so bind can remove it and add it back without stacking
         * duplicates.
         */
        private val numberTextWatcher = object : TextChangeListener() {
            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(
                @Suppress("UNUSED_PARAMETER") editable: Editable?
            ) {
                // Text changes made while the field lacks focus are ignored, such as the setText
                // during bind of an unfocused row. Only edits in the focused field go on to
                // validation and storage.
                if (!editInputNumber.hasFocus()) return

                val numberValue = editInputNumber.text.toString()
                val input = binding.input ?: return

                // For PERCENTAGE inputs, checks whether the text already has a percent sign. Other
                // types skip the check.
                val containsPercent = if (input.attributes?.renderType == RenderType.PERCENTAGE) {
                    editInputNumber.text?.contains("%") ?: return
                } else {
                    false
                }
                // Appends "%" to non-blank percentage text and places the cursor before it; typing
                // "12" becomes "12%" with the cursor at index 2. The setText call runs this
                // watcher again, and since the text then holds "%", no second sign is added.
                if (input.attributes?.renderType == RenderType.PERCENTAGE &&
                    !numberValue.isBlank() &&
                    !containsPercent
                ) {
                    editInputNumber.setText("$numberValue%")
                    editInputNumber.setSelection(editInputNumber.text?.length?.minus(1) ?: return)
                }
                // The view model keeps the raw text, sign included, under the input name (or an
                // empty string key). The value passed on below has the trailing "%" removed.
                viewModel?.getAttributeValues()?.put(input.name ?: "", numberValue)
                applyNumberInput(input, numberValue.removeSuffix("%"))
            }
        }

        /**
         * Parses the text as a Double and checks it against the input's min and max. A valid value
         * with neither "." nor "-" toggles the parameter on, for example "5" in range 1 to 10;
         * "5.5" or "-3" in range toggle it off. Out-of-range values toggle it off and report a
         * message, using whole-number wording for INTEGER inputs. The text is stored and reported
         * whether valid or not.
         */
        private fun applyNumberInput(input: Input, numberValue: String) {
            val number = numberValue.toDoubleOrNull()

            val isValid = RangeValidator.INSTANCE.isInRange(number, parseMinValue(input), parseMaxValue(input))
            if (isValid) {
                if (!numberValue.contains(".") && !numberValue.contains("-")) {
                    binding.parameter?.onToggle(input, true)
                } else {
                    binding.parameter?.onToggle(input, false)
                }
            } else {
                binding.parameter?.onToggle(input, false)
                if (input.attributes?.renderType == RenderType.INTEGER) {
                    showIntegerRangeError(parseMinValue(input)?.toInt(), parseMaxValue(input)?.toInt())
                } else {
                    showRangeValidationError(parseMinValue(input), parseMaxValue(input))
                }
            }

            valueUpdater.updateValue(input, numberValue)
            binding.parameter?.onValueChanged(input, numberValue)
        }

        /**
         * When a field loses focus and the view model marks its input invalid, the text is
         * emptied, the validity entry is set back to true, and the view model saves the current
         * input. Inputs with no entry in the validity map, or with a true entry, keep their text.
         */
        private fun onEditFocusChanged(
            input: Input,
            editInputNumber: EditText,
            view: View?,
            hasFocus: Boolean
        ) {
            val isEditTextFocused = view == this.editInputNumber && !hasFocus

            val isInvalidInput = viewModel?.getValidityMap()?.let { it[input.name] == false } ?: false

            if (isEditTextFocused && isInvalidInput) {
                editInputNumber.setText("")
                viewModel?.getValidityMap()?.put(input.name ?: "", true)
                viewModel?.saveCurrentInput()
            }
        }

        /**
         * Picks the message by which bounds exist: a null max gives the minimum message, then a
         * null min gives the maximum message, and otherwise both bounds appear. The max check
         * comes first, so with both bounds null the minimum message is used with a null argument.
         * The text goes to the binding's parameter listener through onSelect.
         */
        @SuppressLint("StringFormatInvalid")
        private fun showRangeValidationError(min: Double?, max: Double?) {
            val message = when {
                max == null -> binding.root.context.getString(R.string.min_validation_message, min)
                min == null -> binding.root.context.getString(R.string.max_validation_message, max)
                else -> binding.root.context.getString(R.string.min_max_validation_message, min, max)
            }
            binding.parameter?.onSelect(message)
        }

        /**
         * Integer variant of the range message. Bounds arrive truncated by toInt, so a max of
         * "10.9" is shown as 10.
         */
        @SuppressLint("StringFormatInvalid")
        private fun showIntegerRangeError(min: Int?, max: Int?) {
            val message = when {
                max == null -> binding.root.context.getString(R.string.min_validation_message_integer, min)
                min == null -> binding.root.context.getString(R.string.max_validation_message_integer, max)
                else -> binding.root.context.getString(R.string.min_max_validation_message_integer, min, max)
            }
            binding.parameter?.onSelect(message)
        }

        /**
         * Reads the min attribute as a Double. A missing or unparsable string gives null, which
         * the message builders above treat as a missing bound.
         */
        private fun parseMinValue(input: Input) =
            input.attributes?.min?.let { it.toDoubleOrNull() }

        /**
         * Same as parseMinValue, for the max attribute.
         */
        private fun parseMaxValue(input: Input) =
            input.attributes?.max?.let { it.toDoubleOrNull() }

        @SuppressLint("SetTextI18n")
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            val value = inputValue.value
            binding.input = input
            // LINE inputs edit through labelEditText; all other types use valueEditText.
            val editInputNumber =
                if (input.attributes?.renderType == RenderType.LINE) binding.labelEditText
                else binding.valueEditText
            this.editInputNumber = editInputNumber
            editInputNumber.apply {
                val text = value?.toString() ?: ""
                // Percentage values are shown with a trailing "%", so 12 shows as "12%". Blank
                // values are left without the sign.
                if (input.attributes?.renderType == RenderType.PERCENTAGE && !text.isBlank()) {
                    setText("$value%")
                } else {
                    setText(text)
                }
                setTextColor(
                    if (input.readOnly) context.getColor(ChatR.color.secondary_text_color)
                    else context.getColor(ChatR.color.primary_text_color)
                )
                // Removed before being added, so this field carries one copy of the watcher after
                // a recycled row is rebound.
                removeTextChangedListener(numberTextWatcher)
                addTextChangedListener(numberTextWatcher)
                // The focus listener is replaced on each bind and captures this bind's input.
                setOnFocusChangeListener { view, hasFocus ->
                    onEditFocusChanged(
                        input,
                        this,
                        view,
                        hasFocus
                    )
                }
                // INTEGER inputs accept digits and a sign but no decimal point; from API 26 the
                // locale-aware factory is used. Other types get the field's original key listener
                // back, because a recycled row may have held an INTEGER input before.
                if (input.attributes?.renderType == RenderType.INTEGER) {
                    keyListener = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        DigitsKeyListener.getInstance(Locale.getDefault(), true, false)
                    } else {
                        DigitsKeyListener.getInstance(true, false)
                    }
                } else {
                    keyListener = defaultKeyListener
                }
            }
            binding.executePendingBindings()
        }

        companion object
    }

    /**
     * Row for ranking inputs: a drag-sortable list of choices whose new order is reported through
     * binding.actionHandler.
     */
    class RankingViewHolder(val binding: BaseRankingParamBinding) :
            ParameterViewHolder(binding.getRoot()) {

        override fun bind(inputValue: InputValue, enabled: Boolean) {
            // Empty holder filled after the ItemTouchHelper is created below. This lets the drag
            // callback reach a helper that does not yet exist when the callback is built.
            val touchHelper = Ref.ObjectRef<ItemTouchHelper?>()
            val input = inputValue.input
            // Uses the stored order when present, otherwise the input's orderedChoices.
            val value = inputValue.value ?: input.orderedChoices
            binding.input = input

            // Forwards each reordered list of choices as the input's value.
            binding.rankingActionHandler = object : ChoiceListener {
                override fun onChoicesChanged(choices: List<Choice>) {
                    binding.actionHandler?.onValueChanged(input, choices)
                }
            }

            // The callback holds a reference to the ItemTouchHelper, which is created further down.
            binding.startDragListener =
                TouchHelperDragCallback(touchHelper)

            // Choices sorted by order with nulls removed. A null choices list leaves items null
            // and the row without an adapter.
            val items = input.choices?.sortedBy { it?.order }?.filterNotNull()
            var adapter: RankingAdapter? = null

            // We have items, we'll create a new adapter
            if (items != null) {
                // A stored List supplies the choices in their saved order, keeping only Choice
                // elements. Any other value falls back to the sorted items.
                val listItems = value as? List<*>
                val realItems = listItems?.filterIsInstance<Choice>() ?: items
                adapter = RankingAdapter(realItems, binding.model, binding.rankingActionHandler!!, input)
                binding.recyclerView.adapter = adapter
            }

            // Returns before executePendingBindings, so a row with no choices gets no touch
            // helper.
            if (adapter == null) {
                Logger.debug("We have a ranking input with no choices, returning")
                return
            }

            // Set the helper, attach to recycler view
            val itemTouchCallback = RankingItemTouchCallback(adapter)
            // Fills the holder that the drag callback already reads, then enables dragging on the
            // list.
            touchHelper.element = ItemTouchHelper(itemTouchCallback)
            touchHelper.element!!.attachToRecyclerView(binding.recyclerView)

            binding.executePendingBindings()
        }
    }

    /**
     * Row summarizing a ranking as a subtitle of choice labels in their current order.
     */
    class ChoiceLabelViewHolder(
        private val binding: ParameterRankingModalBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) : ParameterViewHolder(binding.getRoot()) {
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            postAccessibilityAnnouncement(input, viewModel, mainThreadHandler)
            val value = inputValue.value ?: input.orderedChoices
            binding.input = input

            // A collection joins the labels of its Choice elements with ", ", giving an empty
            // label for nulls or other types; [Tea, Coffee] shows "Tea, Coffee". A single Choice
            // shows its label. Anything else shows nothing.
            val subtitleText = when (value) {
                is Collection<*> -> {
                    value.joinToString(separator = ", ") { choice ->
                        when (choice) {
                            is Choice -> choice.label ?: ""
                            else -> ""
                        }
                    }
                }

                is Choice -> {
                    value.label ?: ""
                }

                else -> ""
            }
            binding.subtitle.text = subtitleText
            binding.executePendingBindings()
        }
    }

    /**
     * Read-only row for a reference list input in offline mode. It shows the current selections as
     * text and gives the drop icon an accessibility description of the offline state.
     */
    class  OfflineReferenceViewHolder(
        private val binding: ParameterReferenceListOpenerBinding,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) : ParameterViewHolder(binding.getRoot()) {
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            postAccessibilityAnnouncement(input, viewModel, mainThreadHandler)
            val value = inputValue.value

            val ctx = binding.root.context
            binding.input = input

            // Gather selections (single vs multi)
            val selections = when {
                // Single select
                value is ReferenceListSelection -> value.displayValue

                // Multi select
                else -> joinReferenceNames(value?.asReferenceListSelectionList())
                    ?: value?.toString()
            }.orEmpty()

            // Shows the joined display values, the raw value text, or an empty string when there
            // is neither.
            binding.valueText.text = selections

            // Update content description
            val builder = buildString {
                // An empty selection puts the no-value text first in the description, followed by
                // the offline notice.
                if (selections.isEmpty()) {
                    append(ctx.getString(R.string.no_value))
                }
                append(ctx.getString(R.string.this_input_cannot_be_changed_in_offline_mode_dimmed))
            }
            binding.dropIcon.contentDescription = builder

            binding.executePendingBindings()
        }

        /**
         * Joins display values with ", ", using an empty string for missing ones. A null list
         * returns null, so the caller falls back to value.toString().
         */
        private fun joinReferenceNames(
            refs: List<ReferenceListSelection>?
        ): String? =
            refs?.joinToString(separator = ", ") { it.displayValue.orEmpty() }
    }

    /**
     * Row for an inline reference list, online or offline. Single-select lists feed one adapter,
     * while multi-select lists feed a full list and a selected-only list with All and Selected
     * filters. Paged data comes from the view model as LiveData, a MediatorLiveData counts
     * emissions to decide when to show the row, and search queries refetch the data.
     */
    class ReferenceListViewHolder(
        val binding: ParameterInlineReferenceListBinding,
        val lifecycleOwner: LifecycleOwner?,
        val viewModel: ParameterViewModel?,
        val adapterValueUpdater: AdapterValueUpdater,
        private val singleSelectReferenceListAdapter: SingleSelectReferenceListAdapter,
        private val multiSelectReferenceListAdapter: ReferenceListAdapter,
        private val selectedItemWithItemviewsAdapter: ReferenceListAdapter2,
        private val selectedItemWithDisplayValueAdapter: ReferenceListDisplayAdapter,
        private val apiVersion: ApiVersion,
        private val hideParentSectionLabel: () -> Unit,
        private val showParentSectionLabel: () -> Unit,
        recycledPool: RecyclerView.RecycledViewPool?,
        private val offlineModeTracker: OfflineModeController,
        private val referenceListHelper: ReferenceListBinder
    ) : ParameterViewHolder(binding.getRoot()) {

        /**
         * The LiveData currently observed for this row. It is kept so its observers can be removed
         * before a new fetch or rebind.
         */
        private var pagedItems: LiveData<PagedList<ReferenceListItem>>? = null
        /**
         * Receives the paged lists for the current input. It is replaced with a new instance on
         * each bind.
         */
        private var pagedListMediator = MediatorLiveData<PagedList<ReferenceListItem>>()
        /**
         * Shared by the Selected handlers: unchecks the All filter and gives the footer its
         * selected colors.
         */
        private val resetSelectionAction = {
            binding.setChecked(false)
            setFilterColors(true, null)
        }

        /**
         * Layout managers, dividers, the pool and the filter labels are set once per holder, so
         * rebinding does not add dividers again.
         */
        init {
            binding.recyclerView.apply {
                this.layoutManager = LinearLayoutManager(binding.root.context)
                this.addItemDecoration(DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL))
                this.setRecycledViewPool(recycledPool)
            }
            binding.list.apply {
                this.layoutManager = LinearLayoutManager(binding.root.context)
                this.addItemDecoration(DividerItemDecoration(binding.root.context, DividerItemDecoration.VERTICAL))
                this.setRecycledViewPool(recycledPool)
            }
            binding.emptyState.button.text = binding.root.context.getString(R.string.all)
            binding.footer.button.text = binding.root.context.getString(R.string.selected)
            binding.mandatory = false
            // Errors are observed once per row, not once per bind.
            lifecycleOwner?.let { owner -> viewModel?.getReferenceListErrors()?.observe(owner, { e: Throwable? -> onLoadError(e) }) }
        }

        /**
         * Footer handler for multi-select. It unchecks All, updates the button's accessibility
         * text and records ModalType.SELECTED for the input id, which bind reads back to set the
         * checked state.
         */
        private fun onItemClicked(
            count: Int,
            input: Input,
            @Suppress("UNUSED_PARAMETER")
            v: View?
        ) {
            resetSelectionAction()
            setFilterButtonState(
                false,
                count
            )
            input.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.SELECTED) }
        }

        /**
         * Same as onItemClicked, but reads the id from binding.input instead of a captured input.
         */
        private fun onSelectedFilterClicked(
            count: Int,
            @Suppress("UNUSED_PARAMETER")
            v: View?
        ) {
            resetSelectionAction()
            setFilterButtonState(
                false,
                count
            )
            binding.input?.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.SELECTED) }
        }

        /**
         * Bind passes enableSearchOffline as isOffline. When that flag is true and the input has
         * an id, the query is cleared. It is submitted only when the view model already holds
         * reference list data for that id.
         */
        private fun onClearSearchClicked(
            isOffline: Boolean,
            input: Input,
            @Suppress("UNUSED_PARAMETER")
            v: View?
        ) {
            if (isOffline) {
                val id = input.id
                if (id != null) {
                    val value = viewModel?.getReferenceListData()?.get(id)
                    if (value != null) binding.searchView.setQuery("", true)
                    else binding.searchView.setQuery("", false)
                }
            }
        }

        /**
         * Called for each error the view model reports. The row becomes read-only and the
         * loading-error text is passed to the binding's paramState.
         */
        private fun onLoadError(
            @Suppress("UNUSED_PARAMETER")
            error: Throwable?
        ) {
            binding.readOnly = true
            val readOnlyResId = R.string.err_loading_document
            binding.root.context?.getString(readOnlyResId)?.let { binding.paramState?.onSelect(it) }
        }

        /**
         * A count of zero sets the binding's loading flag; any other count clears it.
         */
        private fun updateEmptyState(count: Int) {
            binding.loading = (count == 0)
        }

        /**
         * Refetches for a search query. Observers on the previous LiveData are removed first, so
         * earlier results stop reaching the adapters. The new data is then observed and stored in
         * pagedItems for the next swap. This path does not add the new data to the mediator.
         */
        private fun observeReferenceList(input: Input, query: String?) {
            pagedItems?.let { data ->
                lifecycleOwner?.let { owner ->
                    data.removeObservers(owner)
                }
            }

            val multiSelect = input.attributes?.multiSelect == true
            val newData = viewModel?.fetchReferenceList(input, query, false, null)

            if (lifecycleOwner != null && newData != null) {
                newData.observe(lifecycleOwner, {
                    submitPageList(multiSelect, input, it)
                })
            }
            pagedItems = newData
        }

        /**
         * Sends a page list to the adapter matching the selection mode and sets the loading flag
         * from the list's size.
         */
        private fun submitPageList(
            multiSelect: Boolean,
            input: Input,
            list: PagedList<ReferenceListItem>
        ) {
            if (multiSelect) {
                multiSelectReferenceListAdapter.submitListWithInput(list, input)
            } else {
                singleSelectReferenceListAdapter.submitListWithInput(list, input)
            }
            updateEmptyState(list.size)
        }

        /**
         * Sets spoken descriptions for the two filter buttons. With selected true, the Selected
         * button uses the unselected wording with a count plural (for example, the plural for 2
         * when two items are chosen), and All uses the selected wording. False swaps the roles.
         * Zero selections give the Selected button the disabled description in both cases.
         */
        private fun setFilterButtonState(selected: Boolean, selectedCount: Int) {
            if (selected) {
                binding.footer.button.contentDescription =
                    if (selectedCount > 0) {
                        binding.root.context.resources.getQuantityString(
                            R.plurals.unselected_selected_filter_button,
                            selectedCount,
                            selectedCount
                        )
                    } else {
                        binding.root.context.getString(R.string.unselected_disabled_selected_filter_button)
                    }
                binding.emptyState.button.contentDescription = binding.root.context.getString(R.string.selected_all_filter_button)
            } else {
                binding.footer.button.contentDescription =
                    if (selectedCount > 0) {
                        binding.root.context.resources.getQuantityString(
                            R.plurals.selected_selected_filter_button,
                            selectedCount,
                            selectedCount
                        )
                    } else {
                        binding.root.context.getString(R.string.unselected_disabled_selected_filter_button)
                    }
                binding.emptyState.button.contentDescription = binding.root.context.getString(R.string.unselected_all_filter_button)
            }
        }

        /**
         * Footer colors from the theme in binding.viewModel. Selected: background color for title
         * and subtitle and a white icon. Unselected: a null count leaves colors unchanged, a
         * positive count gives a white title with accent subtitle and icon, and zero uses the
         * disabled colors.
         */
        private fun setFilterColors(selected: Boolean, selectedCount: Int?) {
            if (selected) {
                binding.viewModel?.let {
                    binding.footer.setTitleRes(it.backgroundColor)
                    binding.footer.setSubtitleRes(it.backgroundColor)
                }
                binding.footer.setIconRes(
                    ContextCompat.getColor(
                        binding.root.context,
                        ChatR.color.white
                    )
                )
            } else {
                if (selectedCount == null) return
                if (selectedCount > 0) {
                    binding.footer.setTitleRes(
                        ContextCompat.getColor(binding.root.context, ChatR.color.white)
                    )
                    binding.viewModel?.let {
                        binding.footer.setSubtitleRes(
                            it.accentColor
                        )
                        binding.footer.setIconRes(it.accentColor)
                    }
                } else {
                    binding.footer.setTitleRes(
                        ContextCompat.getColor(
                            binding.root.context, R.color.disabled_bg_color
                        )
                    )
                    binding.footer.setSubtitleRes(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.disabled_bg_color
                        )
                    )
                    binding.footer.setIconRes(
                        ContextCompat.getColor(
                            binding.root.context,
                            R.color.disabled_txt_color
                        )
                    )
                }
            }
        }

        /**
         * All handler used by the multi-select branch of bind. It checks All, records
         * ModalType.ALL, and updates colors and descriptions for the given count.
         */
        private fun onSelectAllClicked(
            selectedCount: Int,
            @Suppress("UNUSED_PARAMETER")
            v: View?
        ) {
            binding.setChecked(true)
            binding.input?.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.ALL) }
            setFilterColors(
                false,
                selectedCount
            )
            setFilterButtonState(
                true,
                selectedCount
            )
        }

        /**
         * Uses LiveData.setValue, so it must run on the main thread. It feeds the mediator
         * observer that counts emissions.
         */
        private fun publishPagedList(list: PagedList<ReferenceListItem>) {
            pagedListMediator.value = list
        }

        /**
         * Like submitPageList, but a single-select list also makes the row visible right away.
         */
        private fun submitSearchResults(
            multiSelect: Boolean,
            input: Input,
            list: PagedList<ReferenceListItem>
        ) {
            if (multiSelect) {
                multiSelectReferenceListAdapter.submitListWithInput(list, input)
            } else {
                singleSelectReferenceListAdapter.submitListWithInput(list, input)
                binding.visible = true
            }
            updateEmptyState(list.size)
        }

        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            // expanded follows offline mode.
            binding.expanded = offlineModeTracker.isOfflineValue()
            binding.input = input

            // setEmpty receives whether the input is multi-select.
            binding.setEmpty(input.attributes?.multiSelect == true)
            // The All filter starts checked unless the view model recorded ModalType.SELECTED for
            // this input.
            binding.setChecked(viewModel?.getModalSelectionModes()?.get(input.id) != ModalType.SELECTED)

            // Observers are removed before adding a new one, and a new mediator replaces the old
            // one with its sources, so rebinding a recycled row does not stack observers or sources,
            // nor hand it the previous input's lists.
            lifecycleOwner?.let { owner ->
                pagedListMediator.removeObservers(owner)
                pagedItems?.removeObservers(owner)
                pagedListMediator = MediatorLiveData()
                // Counts page lists reaching the mediator. binding.visible is set once the count
                // reaches the view model's getApiMode value; a value of 2 shows the row on the
                // second list. The counter belongs to this observer, so it starts from zero on
                // each bind.
                pagedListMediator.observe(owner, object : Observer<PagedList<ReferenceListItem>> {
                    var counter = 0
                        private set

                    override fun onChanged(list: PagedList<ReferenceListItem>?) {
                        counter++
                        viewModel?.let { vm ->
                            if (counter >= vm.getApiMode()) binding.visible = true
                        }
                    }
                })
            }

            val multiSelect = input.attributes?.multiSelect == true
            val enableSearch = input.attributes?.enableSearch == true
            // Disable search in offline mode.
            val enableSearchOffline = enableSearch && !offlineModeTracker.isOfflineValue()
            binding.searchable = enableSearchOffline
            val searchHint = input.attributes?.searchPlaceHolder

            // Built per bind, so it captures this bind's input. It is installed as binding.filter
            // and on whichever adapters the selection mode uses.
            val referenceListActionHandler: ReferenceListListener = object : ReferenceListListener {
                // Called with the full multi-select set. It stores the set, then rebuilds the
                // footer text, colors, descriptions and click handler from the count. It also
                // refreshes the selected-only adapter and reports the change through paramState.
                override fun setSelections(selections: List<ReferenceListSelection>) {
                    adapterValueUpdater.updateValue(input, selections)
                    val sb = StringBuilder()
                    val selectedCount = selections.size
                    binding.maxCount = selectedCount
                    binding.emptyState.button.setOnClickListener { onAllClicked(selectedCount) }
                    when {
                        // Two selections give "2", a space and the Selected string. When
                        // binding.selected is true, the colors get false and the descriptions get
                        // true; otherwise the reverse.
                        selectedCount > 0 -> {
                            sb.append(selectedCount.toString())
                            sb.append(" ")
                            sb.append(binding.root.context.getString(R.string.selected))
                            binding.footer.button.isActivated = true
                            if (binding.selected == true) {
                                setFilterColors(
                                    false,
                                    selectedCount
                                )
                                setFilterButtonState(
                                    true,
                                    selectedCount
                                )
                            } else {
                                setFilterColors(
                                    true,
                                    selectedCount
                                )
                                setFilterButtonState(
                                    false,
                                    selectedCount
                                )
                            }
                            binding.footer.button.setOnClickListener {
                                onSelectedClicked(selectedCount)
                            }
                        }

                        else -> {
                            sb.append(binding.root.context.getString(R.string.selected))
                            binding.footer.button.setOnClickListener { onNoneClicked() }
                            binding.footer.button.isActivated = false
                            if (binding.selected == true) {
                                setFilterColors(
                                    false,
                                    selectedCount
                                )
                                setFilterButtonState(
                                    true,
                                    selectedCount
                                )
                            } else {
                                setFilterColors(
                                    true,
                                    selectedCount
                                )
                                setFilterButtonState(
                                    false,
                                    selectedCount
                                )
                            }
                        }
                    }
                    binding.footer.button.text = sb.toString()

                    // Update selected choices
                    val adapter = binding.recyclerView.adapter as? ReferenceListAdapter
                    // Only a ReferenceListAdapter with a loaded page list refreshes the
                    // selected-only view. The item-view adapter is used with a supported API
                    // version while online, and the display-value adapter otherwise.
                    if (adapter != null) {
                        val pagedList = adapter.currentList
                        if (pagedList != null) {
                            if (apiVersion.isSupported() && !offlineModeTracker.isOfflineValue()) {
                                selectedItemWithItemviewsAdapter.submitWithSelections(pagedList, selections.toList())
                            } else {
                                selectedItemWithDisplayValueAdapter.selectedChoices = selections.toList()
                                selectedItemWithDisplayValueAdapter.submitFilteredList(selections)
                            }
                            adapter.updateSelectedChoices(selections)
                        }
                    }
                    binding.paramState?.onValueChanged(input, selections)
                }

                // Single-select path: stores and reports one selection.
                override fun addSelection(selection: ReferenceListSelection) {
                    adapterValueUpdater.updateValue(input, selection)
                    binding.paramState?.onValueChanged(input, selection)
                }

                // Mirrors onSelectAllClicked, for the All button listener that setSelections
                // installs.
                private fun onAllClicked(selectedCount: Int) {
                    binding.setChecked(true)
                    binding.input?.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.ALL) }
                    setFilterColors(
                        false,
                        selectedCount
                    )
                    setFilterButtonState(
                        true,
                        selectedCount
                    )
                }

                private fun onNoneClicked() {}

                // Mirrors onSelectedFilterClicked, for the footer listener that setSelections
                // installs.
                private fun onSelectedClicked(selectedCount: Int) {
                    resetSelectionAction()
                    setFilterButtonState(
                        false,
                        selectedCount
                    )
                    binding.input?.id?.let { viewModel?.getModalSelectionModes()?.set(it, ModalType.SELECTED) }
                }
            }
            binding.filter = referenceListActionHandler

            // Selected item views need a supported API version and online mode;
            // otherwise the display value adapter is used
            if (multiSelect) {
                // The handler is shared by the full-list adapter and whichever selected-only
                // adapter is in use.
                multiSelectReferenceListAdapter.referenceListActionHandler = referenceListActionHandler
                if (apiVersion.isSupported() && !offlineModeTracker.isOfflineValue()) {
                    selectedItemWithItemviewsAdapter.referenceListActionHandler = referenceListActionHandler
                    selectedItemWithItemviewsAdapter.input = input
                } else {
                    selectedItemWithDisplayValueAdapter.referenceListActionHandler = referenceListActionHandler
                    selectedItemWithDisplayValueAdapter.input = input
                }
                // The current multi-select value, read back from the view model. A null result
                // counts as zero selections.
                val selectedChoices = (viewModel?.getInputValue(input)?.asReferenceListSelectionList())
                val selectedCount = selectedChoices?.size ?: 0
                // binding.selected == false decides the colors flag and binding.selected != false
                // decides the descriptions flag. A null selected therefore gives colors false and
                // descriptions true.
                setFilterColors(
                    binding.selected == false,
                    selectedCount
                )
                setFilterButtonState(
                    binding.selected != false,
                    selectedCount
                )
                val sb = StringBuilder()
                binding.maxCount = selectedCount
                binding.emptyState.button.setOnClickListener { onSelectAllClicked(selectedCount, it) }
                binding.footer.button.setOnClickListener { onItemClicked(selectedCount, input, it) }
                when {
                    // A positive count activates the footer and makes it open the selected filter.
                    // Zero deactivates it and removes its click listener.
                    selectedCount > 0 -> {
                        binding.footer.button.isActivated = true
                        binding.footer.button.setOnClickListener {
                            onSelectedFilterClicked(selectedCount, it)
                        }
                        sb.append(selectedCount)
                        sb.append(" ")
                        sb.append(binding.root.context.getString(R.string.selected))
                    }

                    else -> {
                        sb.append(binding.root.context.getString(R.string.selected))
                        binding.footer.button.isActivated = false
                        binding.footer.button.setOnClickListener(null)
                    }
                }
                // Selections are copied into each adapter that shows them. The display-value
                // adapter also receives them as its list.
                if (selectedChoices != null) {
                    multiSelectReferenceListAdapter.selectedChoices = selectedChoices.toList()
                    if (apiVersion.isSupported() && !offlineModeTracker.isOfflineValue()) {
                        selectedItemWithItemviewsAdapter.selectedChoices = selectedChoices.toList()
                    } else {
                        selectedItemWithDisplayValueAdapter.selectedChoices = selectedChoices.toList()
                        selectedItemWithDisplayValueAdapter.submitFilteredList(selectedChoices.toList())
                    }
                }
                binding.footer.button.text = sb.toString()
                // recyclerView holds the full list and list holds the selected-only adapter,
                // chosen by the same API-version and offline rule as above.
                binding.recyclerView.adapter = multiSelectReferenceListAdapter
                binding.list.adapter =
                    if (apiVersion.isSupported() && !offlineModeTracker.isOfflineValue()) selectedItemWithItemviewsAdapter
                    else selectedItemWithDisplayValueAdapter
            } else {
                // Single-select: the adapter is given the stored selection's value as the selected
                // one, or null when there is no selection.
                singleSelectReferenceListAdapter.referenceListActionHandler = referenceListActionHandler
                val selectedValue = viewModel?.getInputValue(input) as? ReferenceListSelection
                val selectedId = selectedValue?.value
                singleSelectReferenceListAdapter.selectedValue = selectedId
                binding.recyclerView.adapter = singleSelectReferenceListAdapter
            }

            binding.enabled = enabled

            // A custom placeholder wins; otherwise the default search hint is used. With search
            // disabled the hint is left unchanged and the view is hidden below.
            if (enableSearchOffline && searchHint != null) {
                binding.searchView.setHint(searchHint)
            } else if (enableSearchOffline) {
                binding.searchView.setHint(R.string.search)
            }
            binding.searchView.logoView.visibility = View.GONE
            binding.searchView.visibility = if (enableSearchOffline) View.VISIBLE else View.GONE
            // The clear button handler gets this bind's search flag and input.
            binding.searchView.clearImageView.setOnClickListener { v ->
                onClearSearchClicked(
                    enableSearchOffline,
                    input,
                    v
                )
            }
            // Only a submitted query refetches; typing returns false and triggers nothing here.
            // With search disabled, the listener is removed.
            binding.searchView.setOnQueryTextListener(
                if (enableSearchOffline) object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String?): Boolean {
                        observeReferenceList(input, query)
                        return true
                    }

                    override fun onQueryTextChange(newText: String?): Boolean = false
                } else null
            )

            // Data loading needs both a lifecycle owner and an input id. Offline rows are shown at
            // once. Online rows either replay a stored search text or start a fresh fetch.
            lifecycleOwner?.let { owner ->
                val inputId = input.id
                if (inputId != null) {
                    if (offlineModeTracker.isOfflineValue()) {
                        binding.visible = true
                    } else {
                        val searchText = viewModel?.getLabelOverrides()?.get(inputId)
                        if (searchText != null) { // prepopulate search text in the search view
                            binding.searchView.setQuery(searchText, true)
                        } else {
                            // A forced network refresh needs the view model to be refreshing and
                            // paramState to be a ParameterFragment whose isRestored returns true.
                            // Every other case fetches without forcing.
                            val forceNetworkRefresh = (viewModel?.isRefreshing() ?: false) && (binding.paramState as? ParameterFragment)?.isRestored() == true
                            // The helper receives the same mediator that the counting observer
                            // listens to, along with the item-view adapter.
                            referenceListHelper.bindReferenceList(
                                multiSelect,
                                input,
                                forceNetworkRefresh,
                                owner,
                                apiVersion.isSupported(),
                                viewModel,
                                selectedItemWithItemviewsAdapter,
                                pagedListMediator
                            )

                            // The fetched LiveData both feeds the mediator through
                            // publishPagedList and is observed directly to fill the adapters. It
                            // is kept in pagedItems so the next bind or search can remove its
                            // observers.
                            val pagedItems = viewModel?.fetchReferenceList(input, null, forceNetworkRefresh, null)
                            this.pagedItems = pagedItems
                            if (pagedItems != null) {
                                pagedListMediator.addSource(
                                    pagedItems
                                ) { list: PagedList<ReferenceListItem> -> publishPagedList(list) }
                            }
                            pagedItems?.observe(owner, { parameterReferenceListResponse: PagedList<ReferenceListItem> ->
                                submitSearchResults(
                                    multiSelect,
                                    input,
                                    parameterReferenceListResponse
                                )
                            })
                            // Clears the refreshing flag after a forced fetch, so later binds do
                            // not force another network refresh unless the flag is set again.
                            if (forceNetworkRefresh) viewModel?.setRefreshing(false)
                        }
                    }
                }
            }

            binding.executePendingBindings()
        }
    }

    /**
     * Row for an opener that needs only the input. No pending bindings are executed here, so data
     * binding applies the input on its next scheduled pass.
     */
    class ReadOnlyInputViewHolder(
        private val binding: ItemParameterMapOpenerBinding
    ) : ParameterViewHolder(binding.getRoot()) {
        override fun bind(inputValue: InputValue, enabled: Boolean) {
            binding.input = inputValue.input
        }
    }

    /**
     * Row for free-text inputs. Edits made while the field has focus, and the text present at
     * focus loss, are stored through valueUpdater and reported to the binding's pagingState.
     */
    class TextInputViewHolder(
        val binding: ParameterStringBinding,
        val valueUpdater: AdapterValueUpdater,
        private val viewModel: ParameterViewModel?,
        private val mainThreadHandler: Handler
    ) : ParameterViewHolder(binding.getRoot()) {

        /**
         * Reads the input from the binding, so the one watcher added in init serves every input
         * this row is bound to.
         */
        private val textWatcher = object : TextChangeListener() {
            override fun afterTextChanged(
                @Suppress("UNUSED_PARAMETER") editable: Editable?
            ) {
                // Ignores text set while the field is unfocused, such as the setText in bind.
                if (!binding.inputField.hasFocus()) return
                val value = binding.inputField.text.toString()
                val input = binding.input ?: return
                valueUpdater.updateValue(input, value)
                binding.pagingState?.onValueChanged(input, value)
            }
        }

        init {
            binding.inputField.addTextChangedListener(textWatcher)
        }

        private fun onFocusChanged(
            input: Input,
            @Suppress("UNUSED_PARAMETER")
            value: String?,
            @Suppress("UNUSED_PARAMETER")
            v: View?,
            hasFocus: Boolean
        ) {
            // Focus loss stores and reports the text currently in the field.
            if (!hasFocus) {
                val valueOnPause = binding.inputField.text.toString()
                valueUpdater.updateValue(input, valueOnPause)
                binding.pagingState?.onValueChanged(input, valueOnPause)
            }
        }

        override fun bind(inputValue: InputValue, enabled: Boolean) {
            val input = inputValue.input
            val value = inputValue.value as? String
            binding.input = input
            // A missing inline attribute counts as inline. Only non-inline rows post an
            // accessibility announcement and set focused.
            val inline = input.attributes?.inline != false
            if (!inline) postAccessibilityAnnouncement(input, viewModel, mainThreadHandler)
            binding.focused = !inline
            // required is true only for inline, editable inputs.
            binding.required = inline && !input.readOnly
            // A missing or non-numeric maxLength gives no practical limit, so "abc" becomes
            // Int.MAX_VALUE.
            val maxLength = input.attributes?.maxLength?.toIntOrNull() ?: Int.MAX_VALUE
            binding.maxLength = maxLength
            binding.enabled = enabled
            binding.inputField.apply {
                // A null value clears the field. The focus listener is replaced on each bind to
                // capture this input.
                setText(value)
                setOnFocusChangeListener { v, hasFocus -> onFocusChanged(input, value, v, hasFocus) }
                val textColor = if (input.readOnly) ChatR.color.secondary_text_color
                else ChatR.color.primary_text_color
                setTextColor(context.getColor(textColor))
            }
            binding.executePendingBindings()
        }
    }
}
