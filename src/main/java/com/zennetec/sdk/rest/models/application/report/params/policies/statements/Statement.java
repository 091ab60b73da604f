/*
 * Base type for policy statements, carrying a type string that Gson reads from the "Type" key and
 * getStatementType turns into a StatementType. The nested converters let a Statement field or list
 * hold subclasses in a Parcel. Each item is written as its type name followed by Parcels.wrap of
 * the object. It is read back by using that name to choose a class whose class loader finds the
 * matching wrapper.
 */
package com.zennetec.sdk.rest.models.application.report.params.policies.statements;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

import org.parceler.converter.ArrayListParcelConverter;

public class Statement  {
    public static final String TYPE_KEY = "Type";

    @SerializedName(TYPE_KEY)
    String type;

    public Statement(String statementType) {
        this.type = statementType;
    }

    public Statement() {

    }

    public static class  StatementListParcelConverter extends ArrayListParcelConverter< Statement > {
        @Override
        public void itemToParcel( Statement input, Parcel parcel) {
            // The type name comes first so the reader can choose a class loader before reading the
            // wrapped object.
            parcel.writeString( input.getStatementType().getName() );
            parcel.writeParcelable(  Parcels.wrap( input ), 0);
        }

        @Override
        public  Statement itemFromParcel(Parcel parcel) {
            // Must read exactly what itemToParcel wrote: the name, then the parcelable.
            Class classType = StatementType.parse( parcel.readString() ).getClassOf();
            Parcelable parcelable =  parcel.readParcelable( classType.getClassLoader() );
            return Parcels.unwrap( parcelable );
        }
    }

    public static List< Statement>   readStatementListFromParcel( Parcel parcel ) {
        // A count of -1 stands for a null list. Otherwise N entries follow, each a type name and
        // then a wrapped statement.
        final int N = parcel.readInt();
        if (N == -1) {
            return null;
        }
        List< Statement> l = new ArrayList<>(N);
        for (int i=0; i<N; i++) {
            StatementType statementType =   StatementType.valueOf( parcel.readString() );
            Statement statement = Parcels.unwrap( parcel.readParcelable(  statementType.getClassOf().getClassLoader() ) );
            l.add( statement );
        }
        return l;
    }

    public static class StatementParcelConverter implements ParcelConverter< Statement > {
        @Override
        public void toParcel( Statement input, Parcel parcel) {
            parcel.writeString( input.getStatementType().getName() );
            parcel.writeParcelable(  Parcels.wrap( input ), 0);
        }

        @Override
        public  Statement fromParcel(Parcel parcel) {
            // Same layout as the list converter's items, used for a single Statement field.
            Class classType = StatementType.parse( parcel.readString() ).getClassOf();
            Parcelable parcelable =  parcel.readParcelable( classType.getClassLoader() );
            return Parcels.unwrap( parcelable );
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Only objects of exactly the same class can be equal, and then only type is compared, so
        // subclass fields do not affect equality. hashCode uses the same field.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Statement statement = (Statement) o;
        return Objects.equals(type, statement.type);
    }

    public StatementType getStatementType() {
        return StatementType.parse( this.type );
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

}
