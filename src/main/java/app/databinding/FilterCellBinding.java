package app.databinding;

public abstract class FilterCellBinding extends androidx.databinding.ViewDataBinding {
  @androidx.databinding.Bindable
  protected String mTitle;
  @androidx.databinding.Bindable
  protected com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter mFilter;
  @androidx.databinding.Bindable
  protected app.theme.ColorScheme mViewModel;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final android.view.View divider;
  public final com.zennetec.sdk.mam.ui.views.TextView titleView;
  public final com.zennetec.sdk.mam.ui.views.TextView subtitleView;
  /**
   * Callers pass the views positionally, so reordering these parameters must be matched in every
   * subclass constructor that calls this one.
   */
  protected FilterCellBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout container, android.view.View divider, androidx.appcompat.widget.AppCompatImageView cursor, com.zennetec.sdk.mam.ui.views.TextView titleView, com.zennetec.sdk.mam.ui.views.TextView subtitleView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.divider = divider;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }
  /**
   * Each setter is abstract, so storing the value and scheduling a rebind is left entirely to the
   * implementing subclass.
   */
  public abstract void setTitle(String Title);
  public abstract void setFilter(com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter Filter);
  public abstract void setViewModel(app.theme.ColorScheme ViewModel);
}
