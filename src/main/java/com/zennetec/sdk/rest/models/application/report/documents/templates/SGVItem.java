/*
 * A Gson-mapped model of one item: its buttons, style overrides, embedded templates and forms, a
 * clicked signal, an ordinal and several flags, on top of the cells and ids held by CellsItem.
 * Helpers merge the three button lists and drop hidden buttons. getEmbeddedFormScreen chooses a
 * form from the embedded form, the embedded document or the embedded templates. equals and
 * hashCode cover every field declared here plus the superclass result. Copies made through clone
 * share all referenced objects with the source. SGVItem$$Parcelable and SGVItem$$PackageHelper
 * reach the package-private fields directly, so adding a field here also means adding it there.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class SGVItem extends CellsItem {

    /**
     * The three button lists and the style list start empty, so the button helpers work on a new
     * item. A parcel read can still set them to null when it finds the -1 marker.
     */
    @SerializedName("UIElements")
    List<OverrideStyle> overrideStyle = new ArrayList<>();
    @SerializedName("Buttons")
    List<ActionButtonModel> buttons = new ArrayList<>();
    @SerializedName("LeadingButtons")
    List<ActionButtonModel> leadingButtons = new ArrayList<>();
    @SerializedName("TrailingButtons")
    List<ActionButtonModel> trailingButtons = new ArrayList<>();
    @SerializedName("ViewId")
    String viewId;
    @SerializedName("IsDefault")
    boolean isDefault;
    @SerializedName("IsZombie")
    boolean isZombie;
    /**
     * Has no initializer and may stay null; getEmbeddedTemplates turns null into an empty list.
     */
    @SerializedName("EmbeddedTemplates")
    List<EmbeddedTemplate> embeddedTemplates;
    @SerializedName("EmbeddedForm")
    TemplateModel embeddedForm;
    @SerializedName("EmbeddedFormDocument")
    FullDocumentNetworkModel embeddedFullDocumentNetworkModel;
    @SerializedName("ClickedSignal")
    ClickedSignal clickedSignal;
    @SerializedName("Ordinal")
    int ordinal;
    /**
     * Mapped from the JSON key "IsModified"; the offline meaning comes only from the field name.
     */
    @SerializedName("IsModified")
    boolean isModifiedOffline;

    @SerializedName("DisplayValue")
    String displayValue;

    /**
     * The getClass comparison means an SGVItem never equals an instance of a subclass, even with
     * the same field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        SGVItem sgvItem = (SGVItem) o;
        return isDefault == sgvItem.isDefault &&
            isZombie == sgvItem.isZombie &&
            ordinal == sgvItem.ordinal &&
            isModifiedOffline == sgvItem.isModifiedOffline &&
            Objects.equals(viewId, sgvItem.viewId) &&
            Objects.equals(overrideStyle, sgvItem.overrideStyle) &&
            Objects.equals(embeddedTemplates, sgvItem.embeddedTemplates) &&
            Objects.equals(embeddedForm, sgvItem.embeddedForm) &&
            Objects.equals(embeddedFullDocumentNetworkModel, sgvItem.embeddedFullDocumentNetworkModel) &&
            Objects.equals(clickedSignal, sgvItem.clickedSignal) &&
            Objects.equals(buttons, sgvItem.buttons) &&
            Objects.equals(leadingButtons, sgvItem.leadingButtons) &&
            Objects.equals(trailingButtons, sgvItem.trailingButtons) &&
            Objects.equals(displayValue, sgvItem.displayValue);
    }

    /**
     * Merges the lists in a fixed order: plain buttons, then leading, then trailing. All three
     * lists must be non-null, because addAll throws on a null argument.
     */
    public List<ActionButtonModel> getAllButtons() {
        List<ActionButtonModel> allButtons = new ArrayList<>();
        allButtons.addAll(buttons);
        allButtons.addAll(leadingButtons);
        allButtons.addAll(trailingButtons);
        return allButtons;
    }

    /**
     * Keeps the merged order and drops each button whose isHidden is true; the result is a new
     * list the caller may change.
     */
    public List<ActionButtonModel> getAllVisibleButtons() {
        List<ActionButtonModel> buttonModels = new ArrayList<>();
        for (ActionButtonModel buttonModel : getAllButtons()) {
            if (!buttonModel.isHidden()) {
                buttonModels.add(buttonModel);
            }
        }
        return buttonModels;
    }

    @Override
    public List<ActionButtonModel> getButtons() {
        return buttons;
    }

    public ClickedSignal getClickedSignal() {
        return clickedSignal;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    @Override
    public TemplateModel getEmbeddedForm() {
        return embeddedForm;
    }

    /**
     * Chooses the form source by which inputs are present. If only embeddedForm is set, it is
     * returned with its master item id set to this item's id. If only the document's template is
     * set, that template gets the same treatment. When both or neither are set, the embedded
     * templates decide: none returns null, otherwise a new screen is built around them.
     */
    public FormScreenTemplateModel getEmbeddedFormScreen(String actionId, List<DocumentMetadata> documentMetadataList) {
        // The embedded form must be a FormScreenTemplateModel or null; any other TemplateModel
        // makes this cast throw ClassCastException.
        FormScreenTemplateModel formScreenFromTemplate = (FormScreenTemplateModel) getEmbeddedForm();
        FormScreenTemplateModel formScreenFromNetworkModel = null;
        FullDocumentNetworkModel fullDocumentNetworkModel = getEmbeddedFullDocumentNetworkModel();
        if (fullDocumentNetworkModel != null) {
            formScreenFromNetworkModel = (FormScreenTemplateModel) fullDocumentNetworkModel.getTemplate();
        }
        if (formScreenFromTemplate != null && formScreenFromNetworkModel == null) {
            // This changes the stored form object itself, so the master id stays on it after the
            // call.
            formScreenFromTemplate.setMasterItemId(getId());
            return formScreenFromTemplate;
        } else if (formScreenFromTemplate == null && formScreenFromNetworkModel != null) {
            formScreenFromNetworkModel.setMasterItemId(getId());
            return formScreenFromNetworkModel;
        } else {
            // Never null here, because getEmbeddedTemplates replaces null with an empty list.
            List<EmbeddedTemplate> embeddedTemplates = getEmbeddedTemplates();
            if (embeddedTemplates.isEmpty()) {
                return null;
            } else {
                // Each call builds a new screen with a fresh random UUID, so two calls return
                // different objects with different ids.
                return new FormScreenTemplateModel(UUID.randomUUID().toString(), actionId, documentMetadataList, embeddedTemplates, getId());
            }
        }
    }

    public FullDocumentNetworkModel getEmbeddedFullDocumentNetworkModel() {
        return embeddedFullDocumentNetworkModel;
    }

    @Override
    public List<EmbeddedTemplate> getEmbeddedTemplates() {
        // Returns an immutable empty list for null, so callers must not add to the result in that
        // case.
        return embeddedTemplates == null ? Collections.emptyList() : embeddedTemplates;
    }

    /**
     * Reports BASIC for this class, matching the BASIC entry in SGVItemType that points to
     * SGVItem.
     */
    protected SGVItemType getItemType() {
        return SGVItemType.BASIC;
    }

    public List<ActionButtonModel> getLeadingButtons() {
        return leadingButtons;
    }

    public int getOrdinal() {
        return ordinal;
    }

    @Override
    public List<OverrideStyle> getOverrideStyles() {
        return overrideStyle;
    }

    public List<ActionButtonModel> getTrailingButtons() {
        return trailingButtons;
    }

    public String getViewId() {
        return viewId;
    }

    /**
     * Walks leadingButtons directly, so that list must be non-null; hidden buttons are skipped and
     * order is kept.
     */
    public List<ActionButtonModel> getVisibleLeadingButtons() {
        List<ActionButtonModel> buttonModels = new ArrayList<>();
        for (ActionButtonModel buttonModel : leadingButtons) {
            if (!buttonModel.isHidden()) {
                buttonModels.add(buttonModel);
            }
        }
        return buttonModels;
    }

    /**
     * Same filter as the leading variant, applied to trailingButtons, which must also be non-null.
     */
    public List<ActionButtonModel> getVisibleTrailingButtons() {
        List<ActionButtonModel> buttonModels = new ArrayList<>();
        for (ActionButtonModel buttonModel : trailingButtons) {
            if (!buttonModel.isHidden()) {
                buttonModels.add(buttonModel);
            }
        }
        return buttonModels;
    }

    /**
     * Hashes the same fields equals compares, together with the superclass hash, so equal items
     * give equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), viewId, isDefault, isZombie, overrideStyle, embeddedTemplates, embeddedForm, embeddedFullDocumentNetworkModel, clickedSignal, buttons, leadingButtons, trailingButtons, ordinal, isModifiedOffline, displayValue);
    }

    public boolean isDefault() {
        return isDefault;
    }

    public boolean isModifiedOffline() {
        return isModifiedOffline;
    }

    public boolean isZombie() {
        return isZombie;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public void setEmbeddedForm(TemplateModel embeddedForm) {
        this.embeddedForm = embeddedForm;
    }

    /**
     * SGVItem$$Parcelable.read uses this constructor, then fills every field from the parcel.
     */
    public SGVItem() {}

    /**
     * A shallow copy: the lists, forms and signal are shared with the original, so changing a list
     * in the copy changes it in the source as well.
     */
    @Override
    public SGVItem clone() {
        return new SGVItem(this);
    }
    /**
     * Copies every field declared here by reference; inherited fields are copied by the superclass
     * constructor.
     */
    protected SGVItem(SGVItem rhs) {
        super(rhs);
        viewId = rhs.viewId;
        isDefault = rhs.isDefault;
        isZombie = rhs.isZombie;
        overrideStyle = rhs.overrideStyle;
        embeddedTemplates = rhs.embeddedTemplates;
        embeddedForm = rhs.embeddedForm;
        embeddedFullDocumentNetworkModel = rhs.embeddedFullDocumentNetworkModel;
        clickedSignal = rhs.clickedSignal;
        buttons = rhs.buttons;
        leadingButtons = rhs.leadingButtons;
        trailingButtons = rhs.trailingButtons;
        ordinal = rhs.ordinal;
        isModifiedOffline = rhs.isModifiedOffline;
        displayValue = rhs.displayValue;
    }
}
