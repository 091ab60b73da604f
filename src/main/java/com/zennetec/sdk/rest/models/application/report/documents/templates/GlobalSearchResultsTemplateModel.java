package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.zennetec.sdk.rest.models.GlobalSearchSource;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Template model class capturing specific SGE Global Search Results rendering attributes.
 */
public final class GlobalSearchResultsTemplateModel extends SGVTemplateModel<SearchGroup<ListTemplateItem>, ListTemplateItem> {

    /**
     * Null until the payload supplies an "EmptyState" entry; there is no setter, so only
     * deserialization fills it.
     */
    @SerializedName("EmptyState")
    private EmptyStateModel emptyState;

    @SerializedName("Filters")
    private List<GlobalSearchSource> filters;

    /**
     * Bound to the "SpellCheck" key even though the field is named for typo handling; renaming the
     * annotation value breaks parsing.
     */
    @SerializedName("SpellCheck")
    private TypoHandler typoHandler;

    /**
     * Accessor method for a custom empty state.
     *
     * @return The custom empty state model.
     */
    public EmptyStateModel getEmptyState() {
        return emptyState;
    }

    /**
     * Gets the list of search source filters.
     *
     * @return The list of search sources.
     */
    public List<GlobalSearchSource> getFilters() {
        // Returns the stored list itself, so callers that modify it change this model.
        return filters;
    }

    public TypoHandler getTypoHandler() {
        return typoHandler;
    }

    /**
     * Sets the list of filters for the search source.
     *
     * @param filters The list of search sources.
     */
    public void setFilters(List<GlobalSearchSource> filters) {
        this.filters = filters;
    }

    /**
     * Sets the typoHandler for the search source.
     */
    public void setTypoHandler(TypoHandler typoHandler) {
        this.typoHandler = typoHandler;
    }
}
