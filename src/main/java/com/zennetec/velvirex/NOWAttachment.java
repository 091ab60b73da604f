/*
 * Holds the metadata of one attachment as read by Gson from JSON, and derives a file path, a
 * readable size and a media type from it. Two fields accept either of two JSON keys. getType
 * classifies the attachment from the content_type string alone.
 */
package com.zennetec.velvirex;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NOWAttachment implements Serializable {

    public enum AttachmentType {
        UNKNOWN,
        IMAGE,
        ANIMATED_GIF,
        VIDEO
    }

    /**
     * When reading, Gson accepts either "path" or "attachment_path"; when writing, it uses "path".
     */
    @SerializedName(value = "path", alternate = "attachment_path")
    private String path;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("sys_id")
    private String sysId;
    @SerializedName("file_name")
    private String filename;
    @SerializedName("average_image_color")
    private String averageImageColor;
    @SerializedName(value = "thumb_src", alternate = "thumbnail_path")
    private String thumbnailPath;
    @SerializedName("image_path")
    private String imagePath;
    /**
     * A primitive, so a missing size_bytes reads as 0, while the Integer dimensions below read as
     * null.
     */
    @SerializedName("size_bytes")
    private long sizeBytes;
    @SerializedName("image_width")
    private Integer imageWidth;
    @SerializedName("image_height")
    private Integer imageHeight;

    public String getAverageImageColor() {
        return averageImageColor;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFilename() {
        return filename;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public String getImagePath() {
        return imagePath;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    // Without an explicit path, the path is derived from the sys_id
    public String getPath() {
        // TextUtils.isEmpty treats null and "" alike. Example: path "" with sysId "abc" gives
        // "abc.iix", and both empty gives null.
        if (!TextUtils.isEmpty(path)) {
            return path;
        }
        if (!TextUtils.isEmpty(sysId)) {
            return sysId + ".iix";
        }

        return null;
    }

    public long getSizeBytes() {
        return sizeBytes;
    }

    /**
     * Delegates to Android's Formatter, so the unit and digits follow the context's locale.
     */
    public String getSizeFormatted(Context context) {
        return Formatter.formatShortFileSize(context, getSizeBytes());
    }

    public String getSysId() {
        return sysId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    /**
     * Order matters: "image/gif" also starts with "image", so the GIF check must run first or the
     * result would be IMAGE.
     */
    public AttachmentType getType() {
        if (isAnimatedGif()) return AttachmentType.ANIMATED_GIF;
        if (isImage()) return AttachmentType.IMAGE;
        if (isVideo()) return AttachmentType.VIDEO;
        return AttachmentType.UNKNOWN;
    }

    public boolean isAnimatedGif() {
        return contentType != null && contentType.equalsIgnoreCase("image/gif");
    }

    public boolean isImage() {
        // This prefix match is case-sensitive, unlike isAnimatedGif. For example, "IMAGE/GIF"
        // gives ANIMATED_GIF from getType, but "IMAGE/PNG" gives UNKNOWN.
        return contentType != null && contentType.startsWith("image");
    }

    public boolean isVideo() {
        return contentType != null && contentType.startsWith("video");
    }
}
