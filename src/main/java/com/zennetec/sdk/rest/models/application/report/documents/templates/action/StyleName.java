package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import d6.c_2;

/**
 * Button style names; each constant is mapped to the string in its annotation.
 */
public enum StyleName {
    @c_2("Brand")
    BRAND,
    @c_2("Primary")
    PRIMARY,
    @c_2("Secondary")
    SECONDARY,
    @c_2("Destructive")
    DESTRUCTIVE,
    @c_2("Positive")
    POSITIVE,
    @c_2("Tertiary")
    TERTIARY
}
