package com.zennetec.mobilesky.ui.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.performance.TransactionDetail;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.ApiVersion;

import app.databinding.TransactionDetailBinding;
import app.performance.TransactionDetailLabels;
import dagger.android.support.DaggerFragment;
import prilavio.TransactionDetailLegendAdapter;

/**
 * Debug drawer: one transaction of a trace, its timeline and the label/value panes of
 * {@link TransactionDetailLegendAdapter}.
 */
public class DebugDrawerTransactionDetailFragment extends DaggerFragment {

    private static final String TRANSACTION_DETAIL_ARG = "transaction_detail_arg";

    // region Injected
    public ApiVersion apiVersion;
    // endregion Injected

    public static DebugDrawerTransactionDetailFragment newInstance(TransactionDetail transactionDetail) {
        DebugDrawerTransactionDetailFragment fragment = new DebugDrawerTransactionDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(TRANSACTION_DETAIL_ARG, transactionDetail);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        TransactionDetailBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_debug_drawer_transaction_detail, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());

        TransactionDetail transactionDetail = requireArguments().getParcelable(TRANSACTION_DETAIL_ARG);
        TransactionDetailLabels labels = new TransactionDetailLabels(getResources(), transactionDetail, apiVersion);
        binding.setItem(labels);
        // The legend swatches: network, server and web colour, in the binding's variable order.
        binding.setActiveIndex(ContextCompat.getColor(requireContext(), R.color.debug_drawer_network_color));
        binding.setItemCount(ContextCompat.getColor(requireContext(), R.color.debug_drawer_server_color));
        binding.setLineColor(ContextCompat.getColor(requireContext(), R.color.debug_drawer_web_color));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(new TransactionDetailLegendAdapter(labels, apiVersion));
        return binding.getRoot();
    }
}
