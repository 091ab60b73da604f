/*
 * Static getters and setters that read and write the package-private fields of an SGVItem, one
 * pair per field, so code holding an SGVItem can reach those fields by a static call. Each setter
 * assigns its argument straight into the field with no check or copy. Each getter returns the
 * field as stored, so a returned list is the item's own list. The list setters take a raw List, so
 * the element type is not checked here and only matters when the list is later read as typed.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.ClickedSignal;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.OverrideStyle;

import java.util.List;

/**
 * Holds no state; every method works only on the instance passed in, which must be non-null or the
 * field access throws NullPointerException.
 */
public class SGVItem$$PackageHelper {
    /**
     * Stores the given list itself, so later changes to that list show up in the item and in
     * equals and hashCode; null is accepted.
     */
    public static void accessSGVItem$FS$overrideStyle(SGVItem instance, List overrideStyle) {
        instance.overrideStyle = overrideStyle;
    }

    public static void accessSGVItem$FS$buttons(SGVItem instance, List buttons) {
        instance.buttons = buttons;
    }

    public static void accessSGVItem$FS$leadingButtons(SGVItem instance, List leadingButtons) {
        instance.leadingButtons = leadingButtons;
    }

    public static void accessSGVItem$FS$trailingButtons(SGVItem instance, List trailingButtons) {
        instance.trailingButtons = trailingButtons;
    }

    public static void accessSGVItem$FS$viewId(SGVItem instance, String viewId) {
        instance.viewId = viewId;
    }

    /**
     * Overwrites the flag directly; SGVItem.setDefault does the same through the instance.
     */
    public static void accessSGVItem$FS$isDefault(SGVItem instance, boolean isDefault) {
        instance.isDefault = isDefault;
    }

    public static void accessSGVItem$FS$isZombie(SGVItem instance, boolean isZombie) {
        instance.isZombie = isZombie;
    }

    public static void accessSGVItem$FS$embeddedTemplates(SGVItem instance, List embeddedTemplates) {
        instance.embeddedTemplates = embeddedTemplates;
    }

    /**
     * Accepts any TemplateModel, but SGVItem.getEmbeddedFormScreen later casts this field to
     * FormScreenTemplateModel.
     */
    public static void accessSGVItem$FS$embeddedForm(SGVItem instance, TemplateModel embeddedForm) {
        instance.embeddedForm = embeddedForm;
    }

    public static void accessSGVItem$FS$embeddedFullDocumentNetworkModel(SGVItem instance, FullDocumentNetworkModel embeddedFullDocumentNetworkModel) {
        instance.embeddedFullDocumentNetworkModel = embeddedFullDocumentNetworkModel;
    }

    public static void accessSGVItem$FS$clickedSignal(SGVItem instance, ClickedSignal clickedSignal) {
        instance.clickedSignal = clickedSignal;
    }

    /**
     * Ordinal is stored as given; no range is enforced.
     */
    public static void accessSGVItem$FS$ordinal(SGVItem instance, int ordinal) {
        instance.ordinal = ordinal;
    }

    public static void accessSGVItem$FS$isModifiedOffline(SGVItem instance, boolean isModifiedOffline) {
        instance.isModifiedOffline = isModifiedOffline;
    }

    public static void accessSGVItem$FS$displayValue(SGVItem instance, String displayValue) {
        instance.displayValue = displayValue;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes the item.
     */
    public static List<OverrideStyle> accessSGVItem$FG$overrideStyle(SGVItem instance) {
        return instance.overrideStyle;
    }

    public static List<ActionButtonModel> accessSGVItem$FG$buttons(SGVItem instance) {
        return instance.buttons;
    }

    public static List<ActionButtonModel> accessSGVItem$FG$leadingButtons(SGVItem instance) {
        return instance.leadingButtons;
    }

    public static List<ActionButtonModel> accessSGVItem$FG$trailingButtons(SGVItem instance) {
        return instance.trailingButtons;
    }

    public static String accessSGVItem$FG$viewId(SGVItem instance) {
        return instance.viewId;
    }

    public static boolean accessSGVItem$FG$isDefault(SGVItem instance) {
        return instance.isDefault;
    }

    public static boolean accessSGVItem$FG$isZombie(SGVItem instance) {
        return instance.isZombie;
    }

    /**
     * Unlike SGVItem.getEmbeddedTemplates, which swaps null for an empty list, this returns null
     * when the field was never set.
     */
    public static List<EmbeddedTemplate> accessSGVItem$FG$embeddedTemplates(SGVItem instance) {
        return instance.embeddedTemplates;
    }

    public static TemplateModel accessSGVItem$FG$embeddedForm(SGVItem instance) {
        return instance.embeddedForm;
    }

    public static FullDocumentNetworkModel accessSGVItem$FG$embeddedFullDocumentNetworkModel(SGVItem instance) {
        return instance.embeddedFullDocumentNetworkModel;
    }

    public static ClickedSignal accessSGVItem$FG$clickedSignal(SGVItem instance) {
        return instance.clickedSignal;
    }

    /**
     * Reads the raw int field; it is 0 on an item built with the no-arg constructor and never
     * assigned.
     */
    public static int accessSGVItem$FG$ordinal(SGVItem instance) {
        return instance.ordinal;
    }

    public static boolean accessSGVItem$FG$isModifiedOffline(SGVItem instance) {
        return instance.isModifiedOffline;
    }

    public static String accessSGVItem$FG$displayValue(SGVItem instance) {
        return instance.displayValue;
    }
}
