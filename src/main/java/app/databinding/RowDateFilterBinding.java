/*
 * Binds a collapsible date-filter row onto the FilterPanelBinding views. Five setters store
 * expanded, date filter, selected, color scheme and title in fields, and each one raises its own
 * dirty bit from 0x1 through 0x10 and requests a rebind. setVariable routes only the date filter,
 * view model and title ids to those setters. executeBindings runs on the rebind and only clears
 * the flags, so hasPendingBindings turns false without any view being changed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of row_date_filter: slot 0 is the root container, 1 to 13 the views in the order of the FilterPanelBinding constructor. The adapter sets the texts and visibilities itself; the variables are kept for it.
 */
public class RowDateFilterBinding extends FilterPanelBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * With no id table, all fourteen views are located through their binding tags, which the
   * constructor then clears one by one.
   */
  private static final android.util.SparseIntArray idIndexMap = null;

  private long dirtyFlags = -1L;

  public RowDateFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Fourteen slots, one for each view the base constructor takes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, idIndexMap));
  }

  private RowDateFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.view.View) bindings[3]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[11]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[12]
        , (com.zennetec.sdk.mam.ui.views.TextView) bindings[13]
        );
    ((View) bindings[0]).setTag(null);
    ((View) bindings[1]).setTag(null);
    ((View) bindings[2]).setTag(null);
    ((View) bindings[3]).setTag(null);
    ((View) bindings[4]).setTag(null);
    ((View) bindings[5]).setTag(null);
    ((View) bindings[6]).setTag(null);
    ((View) bindings[7]).setTag(null);
    ((View) bindings[8]).setTag(null);
    ((View) bindings[9]).setTag(null);
    ((View) bindings[10]).setTag(null);
    ((View) bindings[11]).setTag(null);
    ((View) bindings[12]).setTag(null);
    ((View) bindings[13]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 sits one bit above the five setter bits, so a full invalidate is told apart from any
      // single variable change. It replaces, rather than adds to, any bits already set.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the same lock the setters write under, so a bit set from another thread is
      // seen.
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids other than these three return false, and expanded and selected can only be changed
    // through their own setters. A value of the wrong type fails its cast with a
    // ClassCastException.
    if (com.zennetec.requestor.mam.blackberry.BR.dateFilter == variableId) {
      setDateFilter((com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter) variable);
    } else if (com.zennetec.requestor.mam.blackberry.BR.viewModel == variableId) {
      setViewModel((app.theme.ColorScheme) variable);
    } else if (com.zennetec.requestor.mam.blackberry.BR.title == variableId) {
      setTitle((java.lang.String) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setExpanded(boolean expanded) {
    // Unlike the bindable setters, expanded and selected raise no property-change notification;
    // they only mark their bit and request a rebind.
    this.mExpanded = expanded;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    super.requestRebind();
  }

  @Override
  public void setDateFilter(com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter dateFilter) {
    this.mDateFilter = dateFilter;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // Observers of this binding are notified of the new filter before the rebind is requested.
    notifyPropertyChanged(com.zennetec.requestor.mam.blackberry.BR.dateFilter);
    super.requestRebind();
  }

  @Override
  public void setSelected(boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void setViewModel(app.theme.ColorScheme viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(com.zennetec.requestor.mam.blackberry.BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void setTitle(java.lang.String title) {
    this.mTitle = title;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(com.zennetec.requestor.mam.blackberry.BR.title);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never anything to react to here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing without a snapshot drops every pending bit in one step, including the 0x20
      // full-invalidate bit.
      dirtyFlags = 0;
    }
  }
}
