/*
 * Callback for item events on a Param at a given list position, including toggle state and the
 * clicked View.
 */
package com.zennetec.mobilesky.ui.params;

import android.view.View;

public interface ParamItemListener {
    void onAdd(Param param, int position);
    void onMove(Param param, int position);
    void onDelete(Param param, int position);
    void onToggle(Param param, int position, boolean checked);
    void onItemClick(Param param, int position, View view);
}
