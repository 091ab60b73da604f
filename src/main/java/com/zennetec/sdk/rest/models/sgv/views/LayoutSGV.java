package com.zennetec.sdk.rest.models.sgv.views;

/**
 * Marks an SGV element that lays out child elements.
 */
public interface LayoutSGV {
}
