/*
 * Lists the kinds of parameter screen fragment, one template fragment and six modal fragments, one
 * for each kind of value.
 */
package com.zennetec.mobilesky.parameter;

public enum ParameterFragmentType {
    PARAMETER_TEMPLATE_FRAGMENT,
    PARAMETER_STRING_MODAL_FRAGMENT,
    PARAMETER_ATTACHMENT_MODAL_FRAGMENT,
    PARAMETER_CHOICE_MODAL_FRAGMENT,
    PARAMETER_REFERENCE_LIST_MODAL_FRAGMENT,
    PARAMETER_RANKING_MODAL_FRAGMENT,
    PARAMETER_CUSTOM_MAP_MODAL_FRAGMENT
}
