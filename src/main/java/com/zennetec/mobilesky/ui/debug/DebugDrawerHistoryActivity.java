package com.zennetec.mobilesky.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;

import java.util.List;

import app.databinding.ActivityDebugDrawerHistoryBinding;
import app.performance.PerformanceTrace;
import app.performance.PerformanceTracker;
import app.theme.ColorScheme;
import dagger.android.support.DaggerAppCompatActivity;
import prilavio.TraceHistoryAdapter;

/**
 * Debug drawer: lists the recorded performance traces; a tap opens the trace in
 * {@link DebugDrawerTraceActivity}. The empty text shows while there are none.
 */
public class DebugDrawerHistoryActivity extends DaggerAppCompatActivity
        implements TraceHistoryAdapter.TraceSelectedListener {

    // region Injected
    public ThemedActivityHelper themeHelper;
    public SecurityPolicy securityPolicy;
    public ColorScheme colorScheme;
    public PerformanceTracker performanceTracker;
    // endregion Injected

    private ActivityDebugDrawerHistoryBinding binding;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DebugDrawerHistoryActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicy.applyToWindow(getWindow());
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_drawer_history);
        binding.setLifecycleOwner(this);
        binding.setViewModel(colorScheme);
        setSupportActionBar(binding.footer.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        showTraces(performanceTracker.getCompletedTraces());
        performanceTracker.getTraceHistoryLiveData().observe(this, traces -> showTraces(performanceTracker.getCompletedTraces()));
    }

    private void showTraces(List<PerformanceTrace> traces) {
        binding.list.setAdapter(new TraceHistoryAdapter(traces, this));
        binding.title.setVisibility(traces.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTraceSelected(@NonNull PerformanceTrace debugDrawerTrace) {
        DebugDrawerTraceActivity.start(this, debugDrawerTrace.getIndex());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
