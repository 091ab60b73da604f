/*
 * Models a note entry in the activity stream. It adds the text and the work-note flag, read by
 * Gson from "Text" and "IsWorkNote", to the base activity fields and to equality and hashing.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A note in the activity stream: its text, and whether it is a work note (shown with a coloured
 * dot in the activity's colour).
 */
public class NoteActivityModel extends ActivityModel
{
    @SerializedName( "Text" )
    String text;
    @SerializedName( "IsWorkNote" )
    boolean isWorkNote;

    public NoteActivityModel()
    {
    }

    /**
     * Never returns null; a missing text reads as empty.
     */
    public String getText()
    {
        return text != null ? text : "";
    }

    public boolean isWorkNote()
    {
        return isWorkNote;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        if ( !super.equals( o ) )
            return false;
        NoteActivityModel that = (NoteActivityModel) o;
        // A null text and an empty text are unequal here, even though getText returns the same
        // value for both.
        return isWorkNote == that.isWorkNote &&
                Objects.equals( text, that.text );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( super.hashCode(), text, isWorkNote );
    }
}
