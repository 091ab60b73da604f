/*
 * Describes a report template bound from JSON through Gson's SerializedName: identity fields (id,
 * name, type, title), filter and favorite flags, action buttons, embedded document metadata,
 * parameter documents and prefetch redirections. Package-private fields are reached from other
 * packages through BaseTemplateModel$$PackageHelper, and BaseTemplateModel$$Parcelable writes and
 * reads each of them in a fixed order. clone copies by writing to a Parcel and reading back, while
 * the protected copy constructor copies the containers directly. equals and hashCode compare every
 * field, treating a null type as UNKNOWN.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import android.os.Parcel;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class BaseTemplateModel implements TemplateModel {
    @SerializedName("Buttons")
    List<ActionButtonModel> buttons;

    @SerializedName("Id")
    String id;

    @SerializedName("HideFilters")
    boolean hideFilters = false;

    @SerializedName("Name")
    String name;

    @SerializedName("ParameterDocuments")
    public Map<String, JsonElement> parameterTemplates;

    @SerializedName("EmbeddedTemplatesDocumentsMetadata")
    public List<DocumentMetadata> embeddedTemplateDocumentMetadata;

    @SerializedName("PrefetchDocumentRedirections")
    public List<Redirection> prefetchDocumentRedirections;

    /**
     * Defaults to true, while hideFilters and showFavorites default to false. Gson builds
     * instances through the no-arg constructor, so these defaults hold when a key is missing from
     * the JSON.
     */
    @SerializedName("ShouldRequestServerFilters")
    boolean shouldRequestServerFilters = true;

    @SerializedName("ShowFavorite")
    boolean showFavorites = false;

    @SerializedName("Type")
    TemplateType type;

    @SerializedName("Title")
    String title;

    public BaseTemplateModel() {
    }

    /**
     * Copies scalar fields and puts each collection into a new ArrayList or HashMap that holds the
     * same element objects. Adding or removing entries on the copy leaves the source unchanged,
     * but the elements themselves are shared. Every collection field of to_clone must be non-null,
     * since the collection copy constructors throw NullPointerException on null.
     */
    protected BaseTemplateModel(final BaseTemplateModel to_clone) {
        this.id = to_clone.id;
        this.name = to_clone.name;
        this.type = to_clone.type;
        this.title = to_clone.title;
        this.shouldRequestServerFilters = to_clone.shouldRequestServerFilters;
        this.hideFilters = to_clone.hideFilters;
        this.showFavorites = to_clone.showFavorites;
        this.buttons = new ArrayList<>(to_clone.buttons);

        this.embeddedTemplateDocumentMetadata =
                new ArrayList<>(to_clone.embeddedTemplateDocumentMetadata);

        this.parameterTemplates = new HashMap<>(to_clone.parameterTemplates);

        this.prefetchDocumentRedirections =
                new ArrayList<>(to_clone.prefetchDocumentRedirections);
    }

    /**
     * Stores every argument as given, without copying, so the caller's lists and map stay shared
     * with the model.
     */
    public BaseTemplateModel(final String id, final String name, final TemplateType type, final String title,
            final boolean shouldRequestServerFilters, final boolean hideFilters, final boolean shouldShowFavorite,
            final List<ActionButtonModel> buttons,
            final List<DocumentMetadata> embeddedTemplateDocumentMetadata,
            final Map<String, JsonElement> parameterTemplates,
            final List<Redirection> prefetchDocumentRedirections) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.title = title;
        this.shouldRequestServerFilters = shouldRequestServerFilters;
        this.hideFilters = hideFilters;
        this.showFavorites = shouldShowFavorite;
        this.buttons = buttons;
        this.embeddedTemplateDocumentMetadata = embeddedTemplateDocumentMetadata;
        this.parameterTemplates = parameterTemplates;
        this.prefetchDocumentRedirections = prefetchDocumentRedirections;
    }

    /**
     * Sets the same values as the other eleven-argument constructor. Only the position of buttons
     * among the parameters differs, and the distinct parameter types decide which constructor a
     * call picks.
     */
    public BaseTemplateModel(final String id, final String name, final TemplateType type, final String title,
            final List<ActionButtonModel> buttons, final boolean shouldRequestServerFilters,
            final boolean hideFilters, final boolean shouldShowFavorite,
            final List<DocumentMetadata> embeddedTemplateDocumentMetadata,
            final Map<String, JsonElement> parameterTemplates,
            final List<Redirection> prefetchDocumentRedirections) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.title = title;
        this.buttons = buttons;
        this.shouldRequestServerFilters = shouldRequestServerFilters;
        this.hideFilters = hideFilters;
        this.showFavorites = shouldShowFavorite;
        this.embeddedTemplateDocumentMetadata = embeddedTemplateDocumentMetadata;
        this.parameterTemplates = parameterTemplates;
        this.prefetchDocumentRedirections = prefetchDocumentRedirections;
    }

    // Deep copy through a parcel round trip
    @Override
    public TemplateModel clone() {
        final TemplateModel.TemplateModelConverter parcelConverter = new TemplateModel.TemplateModelConverter();
        // Parcel.obtain draws from a pool, so each parcel is recycled once its bytes are taken or
        // its model has been read.
        final Parcel parcel = Parcel.obtain();
        parcelConverter.toParcel(this, parcel);
        // The bytes are taken out before recycling, since a recycled parcel may be reused and
        // cleared.
        byte[] bytes = parcel.marshall();
        parcel.recycle();

        final Parcel parcel2 = Parcel.obtain();
        parcel2.unmarshall(bytes, 0, bytes.length);
        // unmarshall leaves the read position at the end of the data, so it is reset to 0 before
        // reading.
        parcel2.setDataPosition(0);
        // The model read back is built from the copied bytes, not from this instance.
        final TemplateModel model = parcelConverter.fromParcel(parcel2);
        parcel2.recycle();
        return model;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof admits subclasses, so a subclass instance can equal a plain BaseTemplateModel
        // when all compared fields match.
        if (!(o instanceof BaseTemplateModel)) {
            return false;
        }
        BaseTemplateModel that = (BaseTemplateModel) o;
        // Comparing through getType makes a null type equal to TemplateType.UNKNOWN. hashCode uses
        // the same getters, so equal models produce equal hashes.
        return getHideFilters() == that.getHideFilters() &&
                shouldShowFavorite() == that.shouldShowFavorite() &&
                getShouldRequestServerFilters() == that.getShouldRequestServerFilters() &&
                Objects.equals(getId(), that.getId()) &&
                Objects.equals(getName(), that.getName()) &&
                getType() == that.getType() &&
                Objects.equals(getTitle(), that.getTitle()) &&
                Objects.equals(getButtons(), that.getButtons()) &&
                Objects.equals(getEmbeddedTemplateDocumentMetadata(),
                        that.getEmbeddedTemplateDocumentMetadata()) &&
                Objects.equals(getParameterDocuments(), that.getParameterDocuments()) &&
                Objects.equals(getPrefetchDocumentRedirections(), that.getPrefetchDocumentRedirections());
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return this.buttons;
    }

    public List<DocumentMetadata> getEmbeddedTemplateDocumentMetadata() {
        return embeddedTemplateDocumentMetadata;
    }

    @Override
    public boolean getHideFilters() {
        return hideFilters;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Map<String, JsonElement> getParameterDocuments() {
        return parameterTemplates;
    }

    @Override
    public List<Redirection> getPrefetchDocumentRedirections() {
        return prefetchDocumentRedirections;
    }

    public boolean getShouldRequestServerFilters() {
        return shouldRequestServerFilters;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public TemplateType getType() {
        // A type missing from the JSON or the Parcel comes back as UNKNOWN, never as null.
        if (this.type == null) {
            return TemplateType.UNKNOWN;
        }

        return this.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(getId(), getName(), getType(), getTitle(), getShouldRequestServerFilters(),
                getHideFilters(), shouldShowFavorite(), getButtons(), getEmbeddedTemplateDocumentMetadata(),
                getParameterDocuments(), getPrefetchDocumentRedirections());
    }

    protected void setButtons(List<ActionButtonModel> buttons) {
        this.buttons = buttons;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public void setName(final String name) {
        this.name = name;
    }

    protected void setType(TemplateType type) {
        this.type = type;
    }

    @Override
    public boolean shouldRequestServerFilters() {
        return shouldRequestServerFilters;
    }

    @Override
    public boolean shouldShowFavorite() {
        return showFavorites;
    }

    @Override
    public boolean isEmpty() {
        // A base template never reports itself empty, whatever its fields hold.
        return false;
    }

    public interface TemplateListener {
        void onTemplateLoaded(final TemplateModel model);
    }

}
