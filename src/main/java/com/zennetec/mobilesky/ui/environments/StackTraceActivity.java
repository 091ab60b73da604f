/*
 * Displays a stack trace passed in the launching Intent and lets the user share it as text. start
 * packs a StackTraceElement array into the Intent. onCreate applies the window security policy,
 * binds the layout and joins the frames into stackTraceText, which the share menu item later hands
 * to IntentFactory.
 */
package com.zennetec.mobilesky.ui.environments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;

import java.io.Serializable;

import app.databinding.DetailItemBinding;
import app.theme.ColorScheme;
import dagger.android.support.DaggerAppCompatActivity;

/**
 * Shows the stack trace of an error from the error details dialog, one frame a line, and offers
 * it for sharing.
 */
public class StackTraceActivity extends DaggerAppCompatActivity {

    /**
     * Extra name that start writes and onCreate reads.
     */
    private static final String STACK_TRACE_EXTRA = "stack_trace_extra";
    /**
     * Menu item id that onCreateOptionsMenu assigns and onOptionsItemSelected matches.
     */
    private static final int MENU_SHARE = 1;

    // region Injected
    public IntentFactory intentFactory;
    public SecurityPolicy securityPolicy;
    public ColorScheme colorScheme;
    public ThemedActivityHelper themeHelper;
    // endregion Injected

    private String stackTraceText;

    /**
     * The array travels as a Serializable extra, so its elements go through Java serialization.
     */
    public static void start(Context context, StackTraceElement[] stackTrace) {
        context.startActivity(new Intent(context, StackTraceActivity.class)
                .putExtra(STACK_TRACE_EXTRA, (Serializable) stackTrace));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The policy is given the window before any content view is set on it.
        securityPolicy.applyToWindow(getWindow());
        DetailItemBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_stack_trace);
        binding.setItem(colorScheme);
        setSupportActionBar(binding.footerView.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Object frames = getIntent().getSerializableExtra(STACK_TRACE_EXTRA);
        StringBuilder text = new StringBuilder();
        // A missing extra, or anything other than a StackTraceElement array, leaves the text
        // empty. For example, three frames give three lines, each ending in a newline.
        if (frames instanceof StackTraceElement[]) {
            for (StackTraceElement frame : (StackTraceElement[]) frames) {
                text.append(frame).append('\n');
            }
        }
        stackTraceText = text.toString();
        binding.titleView.setText(stackTraceText);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, android.R.string.copy)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up in the action bar closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (item.getItemId() == MENU_SHARE) {
            try {
                startActivity(intentFactory.createShareTextIntent(stackTraceText));
            } catch (IntentFactory.MAMBlockedException e) {
                Toast.makeText(this, R.string.data_leakage_prevented, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
