/*
 * Lays items out in a single top-to-bottom, non-reversed column, and lets the caller fix at
 * construction whether the list may scroll vertically at all.
 */
package com.zennetec.mobilesky.parameter.adapter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class VerticalLayoutManager extends LinearLayoutManager {

    private final boolean scrollable;

    public VerticalLayoutManager(Context context, boolean scrollable) {
        super(context, LinearLayoutManager.VERTICAL, false);
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        // When false, the RecyclerView does not scroll the list itself, so the items are laid out
        // in full and scrolling is left to the enclosing view.
        return scrollable;
    }

}
