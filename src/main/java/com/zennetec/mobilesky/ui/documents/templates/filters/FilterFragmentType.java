/*
 * Lists the kinds of fragment used by the filter screens; no behaviour is attached to the
 * constants.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

public enum FilterFragmentType {

    BACKEND_FILTER_STATE_FRAGMENT,
    VALUE_FILTER_FRAGMENT,
    REFERENCE_LIST_FRAGMENT,
    FILTER_LIST_FRAGMENT,
    FILTER_VALUE_SORT_LIST,
    FILTER_FRAGMENT;
}
