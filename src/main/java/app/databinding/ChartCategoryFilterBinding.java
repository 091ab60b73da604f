/*
 * Abstract data-binding base for a chart category filter layout that exposes only its ChipGroup
 * and declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChartCategoryFilterBinding extends ViewDataBinding {

    @NonNull
    public final ChipGroup chipGroup;

    protected ChartCategoryFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ChipGroup chipGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
    }

}
