/*
 * Declares one callback that gathers views for an item into a list.
 */
package com.zennetec.analytics;

import android.view.View;

import java.util.List;

interface ViewCollector {
   void collectViews(ItemViewModel item, List<View> views);
}
