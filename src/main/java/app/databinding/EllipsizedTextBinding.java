/*
 * Base binding for a layout that exposes one EllipsizedTextView; the constructor passes the
 * component, root and local field count to ViewDataBinding and keeps the view in a public field.
 */
package app.databinding;

public abstract class EllipsizedTextBinding extends androidx.databinding.ViewDataBinding {
  public final com.zennetec.mobilesky.ui.core.views.EllipsizedTextView ellipsizedText;
  protected EllipsizedTextBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
    , com.zennetec.mobilesky.ui.core.views.EllipsizedTextView ellipsizedText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ellipsizedText = ellipsizedText;
  }
}
