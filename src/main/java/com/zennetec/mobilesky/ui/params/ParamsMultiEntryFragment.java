/*
 * Drives the entries of one multi-entry param. The rows come from MultiEntryParamViewModel's
 * filled params, and row edits, toggles and scans go back into that model. Each entry the model
 * emits as committed is added to ParamsViewModel, which is shared with the activity. The
 * fragment-scoped entry model is seeded from a copy of the selected param when the view is
 * created. The activity-scoped params model decides where Review and Done lead.
 */
package com.zennetec.mobilesky.ui.params;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.PermissionDelegate;
import app.databinding.TemplateListBinding;
import app.theme.ColorScheme;

import com.zennetec.barcode.BarcodeActivity;
import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.storage.FileStorage;

import javax.inject.Inject;

import dagger.android.support.DaggerFragment;

/**
 * Multi-entry step of the params screen; ParamsActivity shows it under TAG, and
 * ParamsMultiEntryFragmentMembersInjector fills its fields. The entry's fields (the grouped fields, or the field
 * itself) are filled in rows, typed or scanned; Add (or a complete scan) commits the entry to the multi-entry value
 * of the shared ParamsViewModel, Review lists the entries, Done returns to the form.
 */
public class ParamsMultiEntryFragment extends DaggerFragment implements ParamValueChangeListener, ParamItemListener {
    public static final String TAG = ParamsMultiEntryFragment.class.getSimpleName();

    /**
     * Request code that tells the scanner's result apart from any other activity result this
     * fragment receives.
     */
    private static final int REQUEST_SCAN = 611;

    @Inject
    FileStorage fileVault;
    @Inject
    OfflineModeController offlineModeTracker;
    @Inject
    PermissionDelegate permissionHelper;
    @Inject
    ColorScheme themeColors;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private TemplateListBinding binding;
    private ParamsViewModel paramsViewModel;
    private MultiEntryParamViewModel entryViewModel;

    public static Fragment newInstance() {
        return new ParamsMultiEntryFragment();
    }

    /** A form made of this field alone is submitted from the review; otherwise Done returns to the form. */
    private boolean isSingleParam() {
        // Both reads go to the same LiveData. A form that is not loaded yet (null) counts as not
        // single, so Done is shown.
        return paramsViewModel.getParamsLiveData().getValue() != null && paramsViewModel.getParamsLiveData().getValue().size() == 1;
    }

    private void setupToolbar(@Nullable Param param) {
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(binding.toolbarInclude.toolbar);
        // The title comes from the field's visualization title; it is left empty when no param is
        // selected.
        binding.toolbarInclude.title.setText(param != null ? param.getParamField().getVisualization().getTitle() : null);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /** The committed entry joins the multi-entry value; the count and last entry follow it. */
    private void onEntryCommitted(@Nullable ParamValue<?> value) {
        // An empty emission from the entry model adds nothing to the shared value.
        if (value == null) {
            return;
        }
        paramsViewModel.addMultiEntryValue(value);
        // The copy is read again after the add, so the count and last entry reflect the new entry.
        // If the value is not a MultiEntryParamValue, the entry model is not refreshed.
        Param param = paramsViewModel.getSelectedParamCopy();
        if (param != null && param.getParamValue() instanceof MultiEntryParamValue) {
            entryViewModel.updateFromMultiEntry((MultiEntryParamValue) param.getParamValue());
        }
    }

    @Override
    public void onValueChanged(ParamValue value) {
        // Typed edits always pass false for the send flag, whereas onToggle forwards the flag the
        // row reports.
        entryViewModel.updateValueAt(value, false);
    }

    /** A row's camera icon (shown while it is empty): the barcode scanner reads the entry. */
    @Override
    public void onDelete(Param param, int position) {
        // The row is selected first, so the scanned text lands in that row when onActivityResult
        // delivers it.
        entryViewModel.selectIndex(position);
        BarcodeActivity.launchForResult(this, REQUEST_SCAN, "barcode", new BarcodeActivity.Theme(
                themeColors.getBrandColor(), Color.WHITE, themeColors.getPrimaryColor(), Color.WHITE));
    }

    /** A row's undo icon clears it. */
    @Override
    public void onAdd(Param param, int position) {
        entryViewModel.clearValueAt(position);
    }

    @Override
    public void onToggle(Param param, int position, boolean send) {
        entryViewModel.selectIndex(position);
        entryViewModel.updateValueAt(param.getParamValue(), send);
    }

    @Override
    public void onMove(Param param, int position) {
        entryViewModel.selectIndex(position);
    }

    @Override
    public void onItemClick(Param param, int position, View view) {
        entryViewModel.selectIndex(position);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, a non-OK result, or a result with no data leaves the rows unchanged.
        // Otherwise the string extra under "barcode" is handed to the entry model.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            entryViewModel.onQrCodeScanned(data.getStringExtra("barcode"));
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // When the form has only this field, no Done item is added and the review screen is the
        // way out.
        if (!isSingleParam()) {
            menu.add(Menu.NONE, R.id.submit, Menu.NONE, R.string.done).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like the system back button of the hosting activity.
            requireActivity().onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.submit) {
            // The entries are kept in the form's values, which shows again.
            paramsViewModel.onCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_params_multi_entry, container, false);
        // Scoped to the activity, so it is the same ParamsViewModel the activity and the other
        // param fragments use.
        paramsViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);
        // Scoped to this fragment, so each visit to the multi-entry step gets its own entry state,
        // and it survives recreation of the view.
        entryViewModel = new ViewModelProvider(this, viewModelFactory).get(MultiEntryParamViewModel.class);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(themeColors);
        binding.setFilterState(entryViewModel);
        setHasOptionsMenu(true);

        Param param = paramsViewModel.getSelectedParamCopy();
        setupToolbar(param);
        // The entry model is seeded before any observer is attached, so the first rows and count
        // already belong to this param.
        entryViewModel.setCurrentParam(param);

        ParamRowAdapter adapter = new ParamRowAdapter(offlineModeTracker, themeColors, null, fileVault);
        adapter.setValueListener(this);
        adapter.setFocusListener(this);
        // Rows report value changes to onValueChanged and icon and click events to the
        // ParamItemListener methods. A row that changes its param is passed to the entry model's
        // selectParam.
        adapter.setChangeListener(entryViewModel::selectParam);
        binding.itemList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.itemList.setAdapter(adapter);
        // Every emission replaces the adapter's rows with the model's current filled params.
        entryViewModel.getFilledParams().observe(getViewLifecycleOwner(), adapter::setParams);
        entryViewModel.getParamValue().observe(getViewLifecycleOwner(), this::onEntryCommitted);
        entryViewModel.getEntryCount().observe(getViewLifecycleOwner(), count -> binding.countText.setText(
                getString(R.string.multi_entry_count, count != null ? count : 0)));
        // When the maximum number of entries is reached, Add is disabled, so validateAndAdvance
        // can only run below the limit.
        entryViewModel.getMaxReached().observe(getViewLifecycleOwner(), max -> binding.headerButton.button.setEnabled(!max));

        binding.headerButton.button.setText(R.string.icon_add_accessibility);
        binding.headerButton.button.setOnClickListener(v -> entryViewModel.validateAndAdvance());
        binding.footerButton.button.setText(R.string.multi_entry_review);
        binding.footerButton.button.setOnClickListener(v -> paramsViewModel.openReview());
        return binding.getRoot();
    }
}
