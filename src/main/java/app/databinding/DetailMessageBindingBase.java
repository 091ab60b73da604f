/*
 * Abstract binding base that passes the component, root view and local field count to
 * ViewDataBinding and keeps no fields of its own.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class DetailMessageBindingBase extends ViewDataBinding {
  protected DetailMessageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      TextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
