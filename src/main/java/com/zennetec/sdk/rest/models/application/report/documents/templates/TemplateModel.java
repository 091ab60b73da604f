package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;
import java.util.Map;

import org.parceler.ParcelConverter;
import org.parceler.Parcels;

/**
 * Common interface for all TemplateModels
 */
public interface TemplateModel {

    /**
     * Clones this template model with a new instance that has the same content
     *
     * @return new instance of the clone
     */
    TemplateModel clone();

    List<ActionButtonModel> getButtons();

    boolean getHideFilters();

    String getId();

    String getName();

    Map<String, JsonElement> getParameterDocuments();

    List<Redirection> getPrefetchDocumentRedirections();

    String getTitle();

    TemplateType getType();

    /**
     * Determine if this template model is considered empty or not on the basis of some criteria
     *
     * @return True if the model is considered empty, otherwise false.
     */
    boolean isEmpty();


    boolean shouldRequestServerFilters();

    boolean shouldShowFavorite();

    /**
     * A model is written as its type name followed by the wrapped model. Null is written as an
     * empty string, with no parcelable after it.
     */
    class TemplateModelConverter implements ParcelConverter<TemplateModel> {

        @Override
        public TemplateModel fromParcel(Parcel in) {
            String type = in.readString();
            // A null or empty type name means null was written, so nothing more is read for this
            // entry.
            if (TextUtils.isEmpty(type)) {
                return null;
            }
            // The type name selects the class loader through TemplateType. A name that is not a
            // constant throws IllegalArgumentException.
            return (TemplateModel) Parcels.unwrap(in.readParcelable(TemplateType.valueOf(type).getClassOf().getClassLoader()));
        }

        @Override
        public void toParcel(TemplateModel input, Parcel parcel) {
            if (input == null) {
                parcel.writeString("");
            } else {
                // getType() must not return null here, since its name is what fromParcel relies
                // on.
                parcel.writeString(input.getType().name());
                parcel.writeParcelable(Parcels.wrap(input), 0);
            }
        }
    }
}
