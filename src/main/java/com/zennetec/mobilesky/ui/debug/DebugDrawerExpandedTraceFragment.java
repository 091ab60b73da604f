package com.zennetec.mobilesky.ui.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.performance.TransactionDetail;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;

import java.util.List;

import app.databinding.DebugDrawerExpandedTraceBinding;
import dagger.android.support.DaggerFragment;
import prilavio.ListState;
import prilavio.TransactionDetailAdapter;

/**
 * Debug drawer: the trace summary (name, duration, API and SQL counts) and its transactions. A
 * tapped transaction opens {@link DebugDrawerTransactionDetailFragment} in the same container.
 */
public class DebugDrawerExpandedTraceFragment extends DaggerFragment
        implements TransactionDetailAdapter.TransactionSelectedListener {

    private static final String TRACE_ID_ARG = "trace_id_arg";

    // region Injected
    public ViewModelProvider.Factory viewModelFactory;
    public ApiVersion apiVersion;
    // endregion Injected

    private ListState viewModel;

    public static DebugDrawerExpandedTraceFragment newInstance(int traceId) {
        DebugDrawerExpandedTraceFragment fragment = new DebugDrawerExpandedTraceFragment();
        Bundle args = new Bundle();
        args.putInt(TRACE_ID_ARG, traceId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ListState.class);
        viewModel.selectTrace(requireArguments().getInt(TRACE_ID_ARG));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DebugDrawerExpandedTraceBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_debug_drawer_expanded_trace, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        TransactionDetailAdapter adapter = new TransactionDetailAdapter(this, apiVersion);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        LiveData<List<TransactionDetail>> transactions = viewModel.getTransactions();
        if (transactions != null) {
            transactions.observe(getViewLifecycleOwner(), adapter::submitList);
        }
        return binding.getRoot();
    }

    @Override
    public void onTransactionSelected(@NonNull TransactionDetail transactionDetail) {
        getParentFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment, DebugDrawerTransactionDetailFragment.newInstance(transactionDetail))
                .addToBackStack(null)
                .commit();
    }
}
