/*
 * Cell that carries a media model, a play count and an observable fulfilled flag for condition
 * handling. Equality and hashing use the base cell fields plus the media, not the play count or
 * the flag. For offline display, rewriteHtml swaps media references in the media's HTML for local
 * files through the given rewriter, passing a localized not-available text and a placeholder
 * image.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zennetec.sdk.rest.models.general.MediaModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import app.offline2.OfflineHtmlRewriter;

import com.zennetec.requestor.mam.blackberry.R;

public class MediaCell extends Cell implements ConditionCell {
    /**
     * Asset address of the placeholder image handed to the HTML rewriter.
     */
    private final String offlineCloud = "file:///android_asset/offline_cloud.svg";
    @SerializedName("Media")
    MediaModel media;
    int playCount;
    /**
     * Transient, so Gson skips it, and the parcel wrapper does not carry it either, so a rebuilt
     * cell starts again at false.
     */
    private transient MutableLiveData<Boolean> isFulfilledLiveData = new MutableLiveData<>(false);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        MediaCell mediaCell = (MediaCell) o;
        return Objects.equals(media, mediaCell.media);
    }

    @Override
    public LiveData<Boolean> getIsFulfilledLiveData() {
        return isFulfilledLiveData;
    }

    public MediaModel getMedia() {
        return media;
    }

    public int getPlayCount() {
        return playCount;
    }

    @Override
    public CellType getType() {
        return CellType.MEDIA;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), media);
    }

    @Override
    public boolean isEmpty() {
        // Empty when there is no media or the media reports itself empty.
        return media == null || media.isEmpty();
    }

    public void rewriteHtml(OfflineHtmlRewriter offlineHtmlRewriter, String offlineDirPath, Resources resources) {
        // Leaves the HTML unchanged when the media has none to rewrite.
        if (TextUtils.isEmpty(this.media.getHtml())) return;
        this.media.setHtml(offlineHtmlRewriter.replaceOfflineMedia(this.media.getHtml(),
                offlineDirPath,
                resources.getString(R.string.offline_file_not_available),
                offlineCloud));
    }

    @Override
    public void setFulfilled(boolean isFulfilled) {
        // setValue is LiveData's main-thread setter, so this must be called from the main thread.
        isFulfilledLiveData.setValue(isFulfilled);
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }
}
