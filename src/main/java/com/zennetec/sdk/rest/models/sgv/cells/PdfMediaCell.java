/*
 * PDF cell whose media drives equality and whose cached rendering state (page image paths, cache
 * file, page height and page count) is filled through setters and checked by hasAllRequiredData.
 * Equality and hashing ignore that cache, so two cells with the same media and base fields match
 * whatever their cache holds.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.MediaModel;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.Objects;

/**
 * Cell for a PDF with cached render data; the cache fields are set locally, not from the SerializedName
 * mapping.
 */
public class PdfMediaCell extends Cell {
    private String[] cachedFileImagePath;
    private String cachedFileKey;
    private int calculatedPageHeight;
    @SerializedName("Media")
    MediaModel media;
    private int pagesCount;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PdfMediaCell)) return false;
        if (!super.equals(o)) return false;
        PdfMediaCell that = (PdfMediaCell) o;
        // Equality compares only media, and hashCode uses media as well.
        return Objects.equals(media, that.media);
    }

    public String[] getCachedFileImagePath() {
        return cachedFileImagePath;
    }

    public String getCachedFileKey() {
        return cachedFileKey;
    }

    public int getCalculatedPageHeight() {
        return calculatedPageHeight;
    }

    public MediaModel getMedia() {
        return media;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    @Override
    public CellType getType() {
        return CellType.MEDIA_PDF;
    }

    public boolean hasAllRequiredData() {
        // Requires a non-empty cache key that names an existing file, plus a positive page height
        // and page count; a height of 0 or a deleted file gives false.
        return !TextUtils.isEmpty(cachedFileKey) && new File(cachedFileKey).exists() && calculatedPageHeight > 0 && pagesCount > 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), media);
    }

    @Override
    public boolean isEmpty() {
        // A PDF cell never counts as empty, even when its media is null.
        return false;
    }

    public void setCachedFileImagePath(String[] cachedFileImagePath) {
        this.cachedFileImagePath = cachedFileImagePath;
    }

    public void setCachedFileKey(String cachedFileKey) {
        this.cachedFileKey = cachedFileKey;
    }

    public void setCalculatedPageHeight(int calculatedPageHeight) {
        this.calculatedPageHeight = calculatedPageHeight;
    }

    public void setMedia(MediaModel media) {
        this.media = media;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }
}
