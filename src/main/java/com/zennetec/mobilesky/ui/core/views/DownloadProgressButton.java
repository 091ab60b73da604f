/*
 * Shows a download button whose look follows a DownloadState object bound to the inflated layout.
 * setIsLoading switches between the download icon and the progress ring with its cancel icon, and
 * clears the progress and indeterminate flag when loading ends. Clicks on the inflated root ask
 * the listener to start or cancel, depending on the loading flag. The caller drives every change,
 * setting loading, progress and indeterminacy as its download advances.
 */
package com.zennetec.mobilesky.ui.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.DownloadProgressButtonBinding;

/**
 * Download button that turns into a progress ring with a cancel icon while loading. A tap starts
 * the download, or cancels it while one is running.
 */
public class DownloadProgressButton extends FrameLayout {

    private final DownloadState state = new DownloadState();
    private DownloadProgressButtonBinding binding;
    private ClickListener clickListener;
    /**
     * Kept apart from the visibility fields so a click can choose between start and cancel without
     * reading view state.
     */
    private boolean loading;

    public DownloadProgressButton(Context context) {
        super(context);
        setUp(context);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp(context);
    }

    /**
     * The layout is attached to this view; its binding follows the observable state.
     */
    private void setUp(Context context) {
        // Passing true for attachToParent adds the layout as this FrameLayout's child, so no
        // addView is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.download_progress, this, true);
        binding.primaryIcon.setImageResource(android.R.drawable.stat_sys_download);
        binding.secondaryIcon.setImageResource(R.drawable.ic_close_x_gray);
        // Progress is a percentage, so a value of 50 fills half the ring.
        binding.progressBar.setMax(100);
        binding.setState(state);
        // The idle state is applied through the same method callers use, so the first look matches
        // the look after a finished download.
        setIsLoading(false);
        binding.getRoot().setOnClickListener(this::onButtonClick);
    }

    private void onButtonClick(View view) {
        // Clicks that arrive before a listener is set are ignored.
        if (clickListener == null) {
            return;
        }
        if (loading) {
            clickListener.onCancelClick();
        } else {
            clickListener.onStartClick();
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Loading shows the progress and the cancel icon; otherwise only the download icon shows and
     * the progress starts again from 0.
     */
    public void setIsLoading(boolean loading) {
        this.loading = loading;
        state.primaryIconVisibility.set(loading ? GONE : VISIBLE);
        state.secondaryIconVisibility.set(loading ? VISIBLE : GONE);
        state.progressVisibility.set(loading ? VISIBLE : GONE);
        if (!loading) {
            // Reset here so the next download neither starts from the last value nor shows a
            // spinning ring.
            state.progress.set(0);
            state.indeterminate.set(false);
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        state.indeterminate.set(indeterminate);
    }

    /**
     * Percent from 0 to 100.
     */
    public void setProgress(int progress) {
        // Has no visible effect while not loading, because the ring is hidden, and the value
        // returns to 0 on the next setIsLoading(false).
        state.progress.set(progress);
    }

    /**
     * Observable state read by the button's binding; each field drives one view.
     */
    public static class DownloadState {
        public final ObservableInt progress = new ObservableInt(0);
        public final ObservableInt primaryIconVisibility = new ObservableInt(VISIBLE);
        public final ObservableBoolean indeterminate = new ObservableBoolean(false);
        public final ObservableInt progressVisibility = new ObservableInt(GONE);
        public final ObservableInt secondaryIconVisibility = new ObservableInt(GONE);
    }

    public interface ClickListener {
        void onStartClick();

        void onCancelClick();
    }
}
