/*
 * Lists the entries of the selected multi-entry parameter for review and offers a submit or done
 * action in the toolbar. Both view models are activity-scoped: ParamsViewModel's param LiveData
 * feeds updateAdapter, which pushes the entry count into MultiEntryCountViewModel and the entries
 * into MultiEntryReviewAdapter. A count change invalidates the options menu, and
 * onCreateOptionsMenu then picks the action from the count and the number of params. Row taps come
 * back through onParamValueChanged as removals, and every menu action first applies queued picker
 * results.
 */
package com.zennetec.mobilesky.ui.params

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BaseParamBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import javax.inject.Inject

class ParamsMultiEntryReviewFragment : dagger.android.support.DaggerFragment(), ParamValueListener {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var themeColors: ColorScheme

    private lateinit var paramsActivityViewModel: ParamsViewModel
    private lateinit var paramsMultiEntryReviewFragmentViewModel: MultiEntryCountViewModel
    private lateinit var multiEntryReviewAdapter: MultiEntryReviewAdapter
    lateinit var binding: BaseParamBinding

    companion object {
        @JvmField
        val TAG: String = ParamsMultiEntryReviewFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): Fragment = ParamsMultiEntryReviewFragment()
    }

    private fun setupToolbar() {
        setHasOptionsMenu(true)
        val activity = activity as AppCompatActivity
        activity.setSupportActionBar(binding.toolbar.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.title.apply {
            text = paramsActivityViewModel.contextName
        }
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_params_multi_entry_review, container, false)
        binding.apply {
            lifecycleOwner = this@ParamsMultiEntryReviewFragment
            paramModel = paramsMultiEntryReviewFragmentViewModel
            model = this@ParamsMultiEntryReviewFragment.themeColors
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ParamsMultiEntryReviewFragment.context)
        }
        multiEntryReviewAdapter =
                MultiEntryReviewAdapter(
                    paramsActivityViewModel.getSelectedParamCopy(),
                    this,
                    this
                )
        binding.recyclerView.adapter = multiEntryReviewAdapter
    }

    private fun initViewModels() {
        // Scoped to requireActivity, so these instances are shared with the activity and its other
        // fragments.
        paramsActivityViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel::class.java)
        paramsMultiEntryReviewFragmentViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(MultiEntryCountViewModel::class.java)
    }

    private fun hasSingleParamValue(): Boolean {
        // A null params list compares as false, so the fragment then behaves as if there are
        // several params.
        return paramsActivityViewModel.getParamsLiveData().value?.size == 1
    }

    private fun setPortraitOrientation() {
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun observeViewModels() {
        paramsActivityViewModel.getParamLiveData().observe(viewLifecycleOwner, { param -> updateAdapter(param) })
        paramsMultiEntryReviewFragmentViewModel.getCount().observe(viewLifecycleOwner, { count -> invalidateOptionsMenuOnChange(count) })
    }

    /**
     * The count is ignored; invalidating makes the activity call onCreateOptionsMenu again, which
     * reads the count from the view model.
     */
    private fun invalidateOptionsMenuOnChange(integer: Int?) {
        activity?.invalidateOptionsMenu()
    }

    private fun updateAdapter(param: Param?) {
        // A null param or a value that is not multi-entry leaves both list and count unchanged.
        // toList hands ListAdapter a new list instance to diff.
        param?.paramValue?.let { it: ParamValue<*> ->
            if (it is MultiEntryParamValue) {
                paramsMultiEntryReviewFragmentViewModel.updateCount(it)
                multiEntryReviewAdapter.submitList(it.value.toList())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPortraitOrientation()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // No count yet means no menu item. Example: count 0 with one param shows nothing, count 3
        // with one param shows Submit, and count 0 with two params shows Done.
        val count = paramsMultiEntryReviewFragmentViewModel.getCount().value ?: return
        // A single param with no entries offers no submit action
        if (count == 0 && hasSingleParamValue()) return
        menu.add(if (hasSingleParamValue()) R.string.submit else R.string.done).apply { setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Order matters: view models before the binding that uses them, the binding before the
        // recycler view and toolbar, and the adapter before observing, since updateAdapter uses
        // it.
        initViewModels()
        inflateBinding(inflater, container)
        setupRecyclerView()
        setupToolbar()
        observeViewModels()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Runs for every item, Up included, so queued picker results are applied before leaving or
        // submitting.
        paramsActivityViewModel.applyPendingActions()
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressed()
            else -> if (hasSingleParamValue()) {
                paramsActivityViewModel.syncValues()
                (activity as? ParamActionListener)?.onDone()
            } else {
                paramsActivityViewModel.onCancel()
            }
        }
        return true
    }

    override fun onPickerResult(stringParamValueItem: StringParamValueItem, paramValueToUpdate: String) {
        // Picker results are only queued here and take effect at the next applyPendingActions.
        paramsActivityViewModel.addPendingAction(stringParamValueItem, paramValueToUpdate)
    }

    override fun onParamValueChanged(paramValueWrapper: ParamValueWrapper) {
        // Reached from both the remove and the duplicate tap in the adapter; either way the
        // wrapper is removed.
        paramsActivityViewModel.removeMultiEntry(paramValueWrapper)
    }
}
