package com.zennetec.mobilesky.ui.params;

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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.OfflineListBinding;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.storage.FileStorage;

import dagger.android.support.DaggerFragment;

import javax.inject.Inject;

/**
 * The parameter form: one row per visible param. Inline inputs are edited in their rows; a tap on a
 * list, search list, text, signature or multi-entry row opens that param's input screen through the
 * shared ParamsViewModel. The toolbar's submit action (and the done button, where the binding shows it) hands the
 * form to the host activity.
 */
public class ParamsFragment extends DaggerFragment implements ParamSelectListener, ParamValueChangeListener {

    public static final String TAG = ParamsFragment.class.getSimpleName();

    @Inject protected ColorScheme themeColors;

    @Inject protected ViewModelProvider.Factory viewModelFactory;

    @Inject protected OfflineModeController offlineModeController;

    @Inject protected FileStorage fileVault;

    @Inject protected ImageInputController imageInputController;

    private OfflineListBinding binding;
    private ParamsViewModel paramViewModel;
    private ParamRowAdapter adapter;

    public static ParamsFragment newInstance() {
        return new ParamsFragment();
    }

    private void setupToolbar() {
        FragmentActivity activity = getActivity();
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(binding.toolbarBinding.toolbar);
        binding.toolbarBinding.title.setText(paramViewModel.getContextName());
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void onDoneClicked(View view) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ParamActionListener) {
            ((ParamActionListener) activity).onDone();
        }
    }

    @Override
    public void onParamSelected(Param param) {
        ParamFieldModel field = param.getParamField();
        if (field.isMultiEntry()) {
            paramViewModel.openMultiEntry(param);
            return;
        }
        Input input = field.getInput();
        if (input == null) {
            return;
        }
        // Other input types are edited in their rows.
        switch (input.getInputType()) {
            case LIST_PICKER:
                paramViewModel.openList(param);
                break;
            case SEARCH_LIST_PICKER:
                paramViewModel.openSearchList(param);
                break;
            case TEXT_BOX:
                paramViewModel.openEditText(param);
                break;
            case SIGNATURE_PICKER:
                paramViewModel.openSignature(param);
                break;
            case SUB_FORM:
                paramViewModel.openMultiEntry(param);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, R.id.submit, Menu.NONE, R.string.submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.submit) {
            onDoneClicked(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPositionSelected(int position) {
        paramViewModel.setSelectedIndex(position);
    }

    @Override
    public void onValueChanged(ParamValue value) {
        paramViewModel.saveParamValue(value);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_params, container, false);
        setHasOptionsMenu(true);
        // Shared with the activity and the input screens.
        paramViewModel = new ViewModelProvider(requireActivity(), viewModelFactory).get(ParamsViewModel.class);

        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(themeColors);
        binding.setCacheParams(paramViewModel);

        setupToolbar();

        adapter = new ParamRowAdapter(offlineModeController, themeColors, imageInputController, fileVault);
        adapter.setParamListener(this);
        adapter.setValueListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);

        binding.fab.setOnClickListener(this::onDoneClicked);

        paramViewModel.getParamsLiveData().observe(getViewLifecycleOwner(), adapter::setParams);
        return binding.getRoot();
    }
}
