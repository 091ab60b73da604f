/*
 * Lists the text styles and ties each one to its display label.
 */
package com.zennetec.sdk.rest.models.sgv;

public enum Typography{
    LARGE_TITLE("Large Title"),
    TITLE1("Title 1"),
    TITLE2("Title 2"),
    TITLE3("Title 3"),
    HEADLINE("Headline"),
    BODY("Body"),
    SUBHEAD1("Subhead 1"),
    SUBHEAD2("Subhead 2"),
    HIGHLIGHTNED_VALUE("Highlightned Value"),
    CAPTION1("Caption 1"),
    CAPTION2("Caption 2"),
    CAPTION3("Caption 3"),
    INDICATOR("Indicator");

    String typographyValue;

    Typography(final String typographyValue){
        this.typographyValue = typographyValue;
    }

    /**
     * Returns the constant whose label matches, ignoring case, so "title 1" gives TITLE1. An
     * unknown label or null returns null, so callers must check the result.
     */
    public static Typography getValue(String value){
        for (Typography typography : Typography.values()) {
            if( typography.typographyValue.equalsIgnoreCase(value) ){
                return typography;
            }
        }
        return null;
    }
}
