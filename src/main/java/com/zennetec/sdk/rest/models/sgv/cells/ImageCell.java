/*
 * A cell that shows an image, given as raw bytes, a URL, or both. Equality compares the byte
 * contents as well as the URL, and hashing follows the same fields.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Objects;

public class ImageCell extends Cell {
    @SerializedName("ImageByteBase64String")
    byte[] imageBase64;
    @SerializedName("ImageURL")
    UrlModel imageUrl;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ImageCell imageCell = (ImageCell) o;
        // Arrays.equals compares the bytes one by one, so two cells with equal but separate arrays
        // are equal.
        return  (Objects.equals(imageUrl, imageCell.imageUrl) && Arrays.equals(imageBase64, imageCell.imageBase64));
    }

    public byte[] getImageBase64() {
        return imageBase64;
    }

    public UrlModel getImageUrl() {
        return imageUrl;
    }

    @Override
    public CellType getType() {
        return CellType.IMAGE;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode hashes the byte contents, which keeps hashCode consistent with the
        // content check in equals.
        return Objects.hash(super.hashCode(), imageUrl) * 31 + Arrays.hashCode(imageBase64);
    }

    @Override
    public boolean isEmpty() {
        // Only the URL counts here: a cell with image bytes but no URL, or with an empty full URL,
        // is empty.
        return imageUrl == null || TextUtils.isEmpty(imageUrl.getFullUrl());
    }
}
