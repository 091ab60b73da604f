/*
 * Shows a media cell as an image that falls back to a placeholder with a title, and forwards taps
 * to a MediaActionListener. bindItem hands the cell to data binding and picks the first state from
 * whether the media has a URL. The image loader's callbacks then switch between the placeholder
 * and the loaded image.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.view.View;

import com.zennetec.mobilesky.ui.documents.templates.cells.CellsAdapter.MediaActionListener;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.ui.views.GlideImageDelegate;

import app.databinding.MediaCellBinding;
import app.support.AccessibilityHelper;
import app.theme.ColorScheme;

public class MediaCellRenderer extends BaseCellHolder<MediaCellBinding, MediaCell> {

    private MediaActionListener listener3;

    MediaCellRenderer(MediaCellBinding binding, MediaActionListener listener, ColorScheme theme) {
        super(binding, null, theme);
        listener3 = listener;
    }

    /**
     * When isLoading is true, the placeholder icon and title are shown and the media image is
     * hidden; when false, only the media image is shown.
     */
    private void setLoadingState(MediaCellBinding binding, boolean isLoading) {
        if (isLoading) {
            binding.mediaImage.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.VISIBLE);
            binding.titleView.setVisibility(View.VISIBLE);
        } else {
            binding.titleView.setVisibility(View.GONE);
            binding.imageView.setVisibility(View.GONE);
            binding.mediaImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindItem(final MediaCell cell, final MediaCellBinding binding) {
        binding.setMedia(cell);
        // cell.getMedia() must be non-null here. A null or empty URL counts as no image, so the
        // placeholder stays.
        boolean hasImage = cell.getMedia().getUrl() != null
                && !cell.getMedia().getUrl().isEmpty();
        setLoadingState(binding, !hasImage);
        AccessibilityHelper.helper.setMediaContentDescription(binding.container, cell.getMedia());
        binding.mediaImage.setLoadListener(new GlideImageDelegate.LoadListener() {

            @Override
            public void onFailure(final Exception e) {
                // A failed load falls back to the placeholder.
                setLoadingState(binding, true);
            }

            @Override
            public void onComplete() {
                setLoadingState(binding, false);
            }
        });
        binding.getRoot().setOnClickListener(v -> onRootClick(cell, v));
    }

    /**
     * Taps are ignored when no listener was given.
     */
    private void onRootClick(final MediaCell mediaCell, final View v) {
        if (listener3 != null) {
            listener3.onMediaAction(mediaCell.getMedia());
        }
    }
}
