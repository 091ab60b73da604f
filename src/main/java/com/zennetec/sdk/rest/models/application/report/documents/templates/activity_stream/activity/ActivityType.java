package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.text.TextUtils;

/**
 * Each constant pairs the serialized type text with the model class used to pick a class loader.
 */
public enum ActivityType
{
    BASE( "", ActivityModel.class ),
    NOTE( "Note", NoteActivityModel.class ),
    ATTACHMENT( "Attachment", AttachmentActivityModel.class ),
    FIELD_CHANGES( "FieldChanges", FieldChangesActivityModel.class );

    private String name;
    private Class<? extends ActivityModel> classOf;

    ActivityType( String nvpText, Class<? extends ActivityModel> classOfNVP )
    {
        name = nvpText;
        classOf = classOfNVP;
    }

    /**
     * ActivityType data model does not do any instantiations of sub-classes. Returns BASE for an empty value,
     * the type whose name matches the value ignoring case, or NOTE for any other value.
     */
    public static ActivityType parse( String input )
    {
        if ( TextUtils.isEmpty( input ) )
        {
            return BASE;
        }

        for ( ActivityType activityStream : values() )
        {
            // Comparison ignores case, so "note" and "NOTE" both match NOTE.
            if ( activityStream.name.toLowerCase().equals( input.toLowerCase() ) )
            {
                return activityStream;
            }
        }

        return NOTE;
    }

    public Class getClassOf()
    {
        return classOf;
    }

    public String getName()
    {
        return name;
    }
}
