package com.zennetec.mobilesky.ui.debug;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;

import app.databinding.ToolbarNavHostBinding;
import app.theme.ColorScheme;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * Debug drawer: one performance trace. Hosts {@link DebugDrawerExpandedTraceFragment}; a tapped
 * transaction opens {@link DebugDrawerTransactionDetailFragment} on top, and back returns to the
 * trace.
 */
public class DebugDrawerTraceActivity extends DaggerAppCompatActivity {

    private static final String TRACE_ID_EXTRA = "trace_id_extra";

    // region Injected
    public ThemedActivityHelper themeHelper;
    public SecurityPolicy securityPolicy;
    public ColorScheme colorScheme;
    // endregion Injected

    public static void start(Context context, int traceId) {
        context.startActivity(new Intent(context, DebugDrawerTraceActivity.class).putExtra(TRACE_ID_EXTRA, traceId));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        securityPolicy.applyToWindow(getWindow());
        ToolbarNavHostBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_drawer_trace);
        binding.setLifecycleOwner(this);
        binding.setViewModel(colorScheme);
        setSupportActionBar(binding.footerBinding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment,
                            DebugDrawerExpandedTraceFragment.newInstance(getIntent().getIntExtra(TRACE_ID_EXTRA, 0)))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
