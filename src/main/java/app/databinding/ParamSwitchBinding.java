/*
 * Abstract binding for a parameter row with an icon, label and switch inside a container. The
 * Param and color scheme are held as @Bindable fields, which a subclass fills through the two
 * abstract setters and reads when it binds.
 */
package app.databinding;

public abstract class ParamSwitchBinding extends androidx.databinding.ViewDataBinding {
  @androidx.databinding.Bindable
  protected com.zennetec.mobilesky.ui.params.Param mParam;
  @androidx.databinding.Bindable
  protected app.theme.ColorScheme mViewModel;
  public final android.widget.ImageView icon;
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  public final com.zennetec.sdk.mam.ui.views.TextView label;
  /**
   * Public final view fields are assigned once in the constructor, so callers can reach views such
   * as the toggle directly.
   */
  public final androidx.appcompat.widget.SwitchCompat toggle;
  protected ParamSwitchBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , android.view.View divider, android.widget.ImageView icon, androidx.constraintlayout.widget.ConstraintLayout container, com.zennetec.sdk.mam.ui.views.TextView label, androidx.appcompat.widget.SwitchCompat toggle
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
    this.toggle = toggle;
  }
  public abstract void setParam(com.zennetec.mobilesky.ui.params.Param Param);
  public abstract void setViewModel(app.theme.ColorScheme ViewModel);
}
