/*
 * Static accessors that read or assign single fields of a BaseTemplateModel directly, giving code
 * outside this package access that package-private visibility would otherwise block. Each method
 * takes the model as its first argument. None of them validates input or goes through the model's
 * own getters, so values pass through exactly as stored.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.List;

public class BaseTemplateModel$$PackageHelper {
    public static String accessBaseTemplateModel$FG$id(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.id;
    }

    public static String accessBaseTemplateModel$FG$name(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.name;
    }

    public static void accessBaseTemplateModel$FS$hideFilters(BaseTemplateModel baseTemplateModel, boolean hideFilters) {
        baseTemplateModel.hideFilters = hideFilters;
    }

    public static void accessBaseTemplateModel$FS$id(BaseTemplateModel baseTemplateModel, String id) {
        baseTemplateModel.id = id;
    }

    public static void accessBaseTemplateModel$FS$name(BaseTemplateModel baseTemplateModel, String name) {
        baseTemplateModel.name = name;
    }

    public static void accessBaseTemplateModel$FS$shouldRequestServerFilters(BaseTemplateModel baseTemplateModel,
            boolean shouldRequestServerFilters) {
        baseTemplateModel.shouldRequestServerFilters = shouldRequestServerFilters;
    }

    public static void accessBaseTemplateModel$FS$showFavorites(BaseTemplateModel baseTemplateModel, boolean showFavorites) {
        baseTemplateModel.showFavorites = showFavorites;
    }

    public static String accessBaseTemplateModel$FG$title(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.title;
    }

    /**
     * Reads the flag that defaults to true on a new model, while the other two boolean flags
     * default to false.
     */
    public static boolean accessBaseTemplateModel$FG$shouldRequestServerFilters(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.shouldRequestServerFilters;
    }

    /**
     * Returns the model's own list field, so changes made through it show up in the model.
     */
    public static List<ActionButtonModel> accessBaseTemplateModel$FG$buttons(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.buttons;
    }

    public static void accessBaseTemplateModel$FS$type(BaseTemplateModel baseTemplateModel, TemplateType templateType) {
        baseTemplateModel.type = templateType;
    }

    /**
     * Returns the raw field, which may be null, whereas BaseTemplateModel.getType maps null to
     * TemplateType.UNKNOWN.
     */
    public static TemplateType accessBaseTemplateModel$FG$type(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.type;
    }

    /**
     * Takes a raw List, so element types are not checked here. A list holding values that are not
     * ActionButtonModel fails only later, with ClassCastException, where its elements are read as
     * ActionButtonModel.
     */
    public static void accessBaseTemplateModel$FS$buttons(BaseTemplateModel baseTemplateModel, List buttons) {
        baseTemplateModel.buttons = buttons;
    }

    public static boolean accessBaseTemplateModel$FG$hideFilters(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.hideFilters;
    }

    public static void accessBaseTemplateModel$FS$title(BaseTemplateModel baseTemplateModel, String title) {
        baseTemplateModel.title = title;
    }

    public static boolean accessBaseTemplateModel$FG$showFavorites(BaseTemplateModel baseTemplateModel) {
        return baseTemplateModel.showFavorites;
    }
}
