/*
 * An activity stream entry for an attached file, adding a URL, size, content type and file name to
 * ActivityModel's fields. Equality and hashing cover both levels, and it offers checks for image
 * or video content.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class AttachmentActivityModel extends ActivityModel
{
    @SerializedName( "AttachmentURL" )
    UrlModel url;
    @SerializedName( "FileSize" )
    int fileSize;
    @SerializedName( "ContentType" )
    String contentType;
    @SerializedName( "FileName" )
    String fileName;

    public AttachmentActivityModel()
    {
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        // super.equals also compares the participant, date, color, title, type and offline flag,
        // so attachments that differ only in those fields are not equal.
        if ( !super.equals( o ) )
            return false;
        AttachmentActivityModel that = (AttachmentActivityModel) o;
        return fileSize == that.fileSize &&
                Objects.equals( contentType, that.contentType ) &&
                Objects.equals( fileName, that.fileName ) &&
                Objects.equals( url, that.url );
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getFileName()
    {
        return fileName;
    }

    public int getFileSize()
    {
        return fileSize;
    }

    public UrlModel getUrl()
    {
        // Never returns null. A missing URL yields a new empty UrlModel on every call, so changes
        // to it do not reach this model.
        return url != null ? url : new UrlModel();
    }

    @Override
    public int hashCode()
    {

        return Objects.hash( super.hashCode(), contentType, fileName, fileSize, url );
    }

    public boolean isImage()
    {
        // This is a substring match, so "image/png" counts, and an empty or null type gives false.
        return !TextUtils.isEmpty( contentType ) && contentType.contains( "image" );
    }

    public boolean isVideo()
    {
        return !TextUtils.isEmpty( contentType ) && contentType.contains( "video" );
    }
}
