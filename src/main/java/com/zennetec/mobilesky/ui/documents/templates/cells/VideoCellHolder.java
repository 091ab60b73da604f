/*
 * Shows a video cell in one of three states. An overlay appears when the media has no valid full
 * video URL. A thumbnail appears while offline. Otherwise the video view is shown and loaded with
 * the URL. A launch from the video view is passed to the media click listener together with the
 * cell and its URL model.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.view.View;
import android.webkit.URLUtil;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import app.support.AccessibilityHelper;
import app.databinding.VideoItemBinding;
import app.theme.ColorScheme;

public class VideoCellHolder extends BaseCellHolder<VideoItemBinding, MediaCell> {

    private final CellsAdapter.MediaClickListener launchListener;
    private final OfflineModeController connectivityMonitor;

    VideoCellHolder(VideoItemBinding binding,
                    CellsAdapter.MediaClickListener launchListener,
                    DocumentRepository documentRepository,
                    OfflineModeController connectivityMonitor,
                    ColorScheme colorProvider) {
        // No CellListener is passed, so the root click handlers from the base class report
        // nothing. Launches go through launchListener instead.
        super(binding, documentRepository, null, colorProvider);
        this.launchListener = launchListener;
        this.connectivityMonitor = connectivityMonitor;
    }

    private boolean hasValidVideo(MediaCell cell) {
        MediaModel mediaModel = cell.getMedia();
        if (mediaModel != null) {
            UrlModel urlModel = mediaModel.getUrl();
            if (urlModel != null) {
                // URLUtil.isValidUrl only checks that the string starts with a recognised scheme.
                // It does not check that the video can be reached.
                return URLUtil.isValidUrl(urlModel.getFullVideoUrl());
            }
        }
        return false;
    }

    @Override
    protected void bindItem(MediaCell cell, VideoItemBinding binding) {
        AccessibilityHelper.helper.setMediaContentDescription(binding.container, cell.getMedia());

        if (!hasValidVideo(cell)) {
            binding.videoView.setVisibility(View.GONE);
            binding.thumbnail.setVisibility(View.GONE);
            binding.overlay.container.setVisibility(View.VISIBLE);
        } else {
            // Offline state is only checked once the URL is valid. An invalid video shows the
            // overlay even when offline.
            if (connectivityMonitor.isOfflineValue()) {
                binding.videoView.setVisibility(View.GONE);
                binding.overlay.container.setVisibility(View.GONE);
                binding.thumbnail.setVisibility(View.VISIBLE);
            } else {
                binding.overlay.container.setVisibility(View.GONE);
                binding.thumbnail.setVisibility(View.GONE);
                binding.videoView.setVisibility(View.VISIBLE);
                MediaModel mediaModel = cell.getMedia();
                if (mediaModel != null) {
                    UrlModel urlModel = mediaModel.getUrl();
                    if (urlModel != null) {
                        binding.videoView.setVideoURL(urlModel);
                        binding.videoView.setLaunchListener(() -> {
                            // The cell and URL are captured per bind, so a recycled holder reports
                            // the cell it is currently showing.
                            notifyLaunch(cell, urlModel);
                        });
                    }
                }
            }
        }
    }

    private void notifyLaunch(MediaCell cell, UrlModel urlModel) {
        // The launch is ignored when the holder was built without a media click listener.
        if (launchListener != null) {
            launchListener.onMediaClicked(cell, urlModel);
        }
    }
}
