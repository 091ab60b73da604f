/*
 * Compound view for the download data button that swaps its content for a progress indicator and
 * label while loading. A ProgressViewState of observable visibilities is bound into the inflated
 * data-binding layout, so changing the loading flag updates the bound views through those
 * observables. Clicks anywhere on the root go to an optional listener. The initial loading flag
 * can come from an XML attribute.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;

import com.zennetec.requestor.mam.blackberry.R;

import app.databinding.DownloadDataProgressBinding;

/**
 * Progress indicator displayed within the "Download data" button.
 */
public class DownloadDataProgress extends FrameLayout {
    private ProgressViewState viewState;
    private boolean isLoading;
    private ProgressClickListener clickListener;

    public interface ProgressClickListener {
        void onClick();
    }

    /**
     * Holds three visibility values that the layout binds to. Progress and label always match each
     * other, and content is always their inverse.
     */
    public static class ProgressViewState {
        public ObservableInt progressVisibility = new ObservableInt();
        public ObservableInt contentVisibility = new ObservableInt();
        public ObservableInt labelVisibility = new ObservableInt();

        void setLoading(boolean loading) {
            contentVisibility.set(loading ? View.GONE : View.VISIBLE);
            progressVisibility.set(loading ? View.VISIBLE : View.GONE);
            labelVisibility.set(loading ? View.VISIBLE : View.GONE);
        }
    }

    public DownloadDataProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        readAttributes(attrs);
    }

    public DownloadDataProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        readAttributes(attrs);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The final true attaches the inflated layout to this view immediately.
        DownloadDataProgressBinding binding = DataBindingUtil.inflate(
                inflater, R.layout.download_data_progress, this, true);

        // Set to not loading before binding, so the bound content starts visible and the progress
        // starts hidden.
        viewState = new ProgressViewState();
        viewState.setLoading(false);
        binding.setProgress(viewState);

        setOnClickListener(this::onRootClick);
    }

    /**
     * Must run after initViews, because setIsLoading writes to the view state created there.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.SgDownloadDataProgress, 0, 0);

        try {
            // It defaults to false when absent.
            setIsLoading(attributes.getBoolean(R.styleable.SgDownloadDataProgress_isLoading, false));
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading the attribute
            // throws.
            attributes.recycle();
        }
    }

    @SuppressWarnings("UnusedParameters")
    private void onRootClick(View v) {
        // Clicks are ignored when no listener has been set.
        if (clickListener != null) {
            clickListener.onClick();
        }
    }

    public void setClickListener(ProgressClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setIsLoading(boolean isLoading) {
        this.isLoading = isLoading;
        viewState.setLoading(isLoading);
    }
}
