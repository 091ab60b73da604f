/*
 * Lets a model expose the context menu model it carries.
 */
package com.zennetec.sdk.rest.models.sgv;

public interface ContextMenuSGV {
    public ContextMenuSGVModel getContextMenuSGVModel();
}
