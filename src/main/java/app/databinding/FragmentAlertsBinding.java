/*
 * Abstract binding for a screen made of a ConstraintLayout container, a RecyclerView and an
 * included ToolbarSimpleBinding, with one bindable ColorScheme variable. The constructor only
 * stores the three parts, and setViewModel is left to subclasses.
 */
package app.databinding;

/**
 * Base for a screen with a recycler view and an included toolbar, themed by a colour scheme.
 */
public abstract class FragmentAlertsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Starts null; subclasses write it in setViewModel and read it when binding.
   */
  @androidx.databinding.Bindable
  protected app.theme.ColorScheme mViewModel;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * The toolbar field is an included binding rather than a view, so its own bindings run
   * separately.
   */
  public final ToolbarSimpleBinding toolbar;
  protected FragmentAlertsBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , androidx.constraintlayout.widget.ConstraintLayout container, androidx.recyclerview.widget.RecyclerView recyclerView, ToolbarSimpleBinding toolbar
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
  public abstract void setViewModel(app.theme.ColorScheme ViewModel);
}
