/*
 * Defines what every action model provides, plus converters that let an action of any concrete
 * type round-trip through a Parcel. ActionParcelConverter writes the ActionType ordinal before the
 * Parcels-wrapped model, so the reader can pick the concrete class's loader. ListParcelConverter
 * applies that converter to each element of a list.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennetec.sdk.rest.models.actions.OfflineScript;

import java.util.List;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

import org.parceler.converter.ArrayListParcelConverter;

/**
 * Common properties for all actions.
 */
public interface ActionModel {
    List<OfflineScript> getOfflineScripts();

    /**
     * Notifies if Action can be executed offline
     */
    boolean isAvailableOffline();

    /**
     * The list framing comes from ArrayListParcelConverter; each element, null included, goes
     * through the shared single-item converter.
     */
    class ListParcelConverter extends ArrayListParcelConverter<ActionModel> {
        ActionParcelConverter actionParcelConverter = new ActionParcelConverter();

        @Override
        public void itemToParcel(ActionModel input, Parcel parcel) {
            actionParcelConverter.toParcel(input, parcel);
        }

        @Override
        public ActionModel itemFromParcel(Parcel parcel) {
            return actionParcelConverter.fromParcel(parcel);
        }
    }

    class ActionParcelConverter implements ParcelConverter<ActionModel> {

        // -1 marks a null model, otherwise the type ordinal precedes the wrapped model
        @Override
        public void toParcel(ActionModel input, Parcel parcel) {
            if (input == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(input.getType().ordinal());
                parcel.writeParcelable(Parcels.wrap(input), 0);
            }
        }

        @Override
        public ActionModel fromParcel(Parcel parcel) {
            final int typeInt = parcel.readInt();
            if (typeInt == -1)
                return null;
            // The ordinal must match the writer's enum order. Reordering ActionType constants
            // makes an ordinal select a different class, and a value outside 0 to length-1 throws
            // ArrayIndexOutOfBoundsException.
            ActionType type = ActionType.values()[typeInt];
            // The loader of the type's model class is used to read the nested wrapper, and
            // Parcels.unwrap then returns the model it holds.
            final Parcelable parcelable = parcel.readParcelable(type.getClassOf().getClassLoader());
            return Parcels.unwrap(parcelable);
        }
    }

    ActionType getType();

    boolean isEmpty();
}
