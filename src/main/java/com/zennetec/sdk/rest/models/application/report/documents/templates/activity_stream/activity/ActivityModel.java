package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.os.Parcel;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

public class ActivityModel
{
    public static final String KEY_TYPE = "Type";

    @SerializedName("Participant")
    ParticipantModel participant;
    @SerializedName("Date")
    long date;
    @SerializedName("Color")
    String color;
    @SerializedName("Title")
    String title;
    @SerializedName("Type")
    String type;
    boolean isModifiedOffline;

    public ActivityModel()
    {
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        ActivityModel that = (ActivityModel) o;
        return date == that.date && isModifiedOffline == that.isModifiedOffline &&
                Objects.equals( participant, that.participant ) &&
                Objects.equals( color, that.color ) &&
                Objects.equals( title, that.title ) &&
                Objects.equals( type, that.type );
    }

    public String getColorRaw()
    {
        return color;
    }

    /**
     * Builds a new Date from the stored millisecond value on every call, so callers never share
     * one instance.
     */
    public Date getDate()
    {
        return new Date( date );
    }

    public ParticipantModel getParticipant()
    {
        return participant;
    }

    public String getTitle()
    {
        return title;
    }

    public ActivityType getType()
    {
        return ActivityType.parse( type );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( participant, date, color, title, type, isModifiedOffline );
    }

    public boolean isModifiedOffline()
    {
        return isModifiedOffline;
    }

    public void setModifiedOffline( boolean modifiedOfflineState )
    {
        isModifiedOffline = modifiedOfflineState;
    }

    static class ActivityModelConverter implements ParcelConverter<ActivityModel>
    {
        @Override
        public void toParcel( ActivityModel input, Parcel parcel )
        {
            // The type string goes first so the reader can pick the subclass's class loader before
            // reading the wrapped parcelable; the two reads must stay in this order. The base model's
            // own wrapper would call this converter again, so it is written as a null parcelable
            // followed by its fields.
            parcel.writeString( input.type );
            boolean isBase = input.getClass() == ActivityModel.class;
            parcel.writeParcelable( isBase ? null : Parcels.wrap( input ), 0 );
            if ( isBase )
            {
                parcel.writeParcelable( Parcels.wrap( input.participant ), 0 );
                parcel.writeLong( input.date );
                parcel.writeString( input.color );
                parcel.writeString( input.title );
                parcel.writeInt( input.isModifiedOffline ? 1 : 0 );
            }
        }

        @Override
        public ActivityModel fromParcel( Parcel parcel )
        {
            // Reads the type written by toParcel; parse maps an empty type to BASE and an unknown
            // type to NOTE. A null parcelable is followed by the fields of a base model.
            String type = parcel.readString();
            ActivityModel model = Parcels.unwrap(
                    parcel.readParcelable(
                            ActivityType.parse( type )
                                    .getClassOf().getClassLoader() ) );
            if ( model == null )
            {
                model = new ActivityModel();
                model.type = type;
                model.participant = Parcels.unwrap( parcel.readParcelable( ParticipantModel.class.getClassLoader() ) );
                model.date = parcel.readLong();
                model.color = parcel.readString();
                model.title = parcel.readString();
                model.isModifiedOffline = parcel.readInt() == 1;
            }
            return model;
        }
    }

    /**
     * Writes a length prefix of -1 for a null list, so fromParcel gives back null rather than an
     * empty list.
     */
    public static class ActivityModelListConverter implements ParcelConverter<List<ActivityModel>>
    {
        @Override
        public void toParcel(List<ActivityModel> input, Parcel parcel)
        {
            if ( input == null )
            {
                parcel.writeInt( -1 );
            }
            else
            {
                parcel.writeInt( input.size() );
                for ( ActivityModel model : input )
                {
                    // This writes the enum constant name, such as FIELD_CHANGES, not the raw type
                    // text, so fromParcel must read it with valueOf and not parse.
                    // The base class's wrapper goes through ActivityModelConverter, which writes
                    // a base model field by field and wraps a subclass in its own wrapper.
                    parcel.writeString( model.getType().name() );
                    parcel.writeParcelable( Parcels.wrap( ActivityModel.class, model ), 0 );
                }
            }
        }

        @Override
        public List<ActivityModel> fromParcel( Parcel parcel )
        {
            int size = parcel.readInt();
            if ( size == -1 )
            {
                return null;
            }

            List<ActivityModel> activities = new ArrayList<>( size );
            for ( int i = 0; i < size; i++ )
            {
                // Each element is read as its type name followed by its wrapped parcelable,
                // matching the pair written per element in toParcel.
                activities.add( Parcels.unwrap( parcel.readParcelable(
                        ActivityType.valueOf( parcel.readString() ).getClassOf().getClassLoader() ) ) );
            }
            return activities;
        }
    }
}
