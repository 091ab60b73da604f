/*
 * Declares the two views of the category filter layout, a chip group inside a custom scroll view,
 * as public final fields. Subclasses pass both views in once through the constructor, and the base
 * binding manages them from then on.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;
import com.zennetec.mobilesky.ui.core.views.CustomScrollView;

/**
 * Binding base of dount_category_filter: the category chips in their scroll view. The layout binds
 * no variables.
 */
public abstract class ChartSettingsModel extends ViewDataBinding {
  public final ChipGroup dountFiltersChipGroup;

  public final CustomScrollView scrollView;

  /**
   * _localFieldCount is handed to the base class unchanged; this class declares no observable
   * fields of its own.
   */
  protected ChartSettingsModel(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup dountFiltersChipGroup, CustomScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dountFiltersChipGroup = dountFiltersChipGroup;
    this.scrollView = scrollView;
  }
}
