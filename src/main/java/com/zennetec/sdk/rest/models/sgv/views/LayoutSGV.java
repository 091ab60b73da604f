/*
 * Callers get the children as SGVModel instances and may ask hasChildren first; how each one
 * answers is left to the implementer.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import java.util.List;

/**
 * Marks an SGV element that lays out child elements.
 */
public interface LayoutSGV {
    boolean hasChildren();

    List<SGVModel> getChildren();
}
