/*
 * Abstract data-binding base for a loader row that keeps no view fields and no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LoaderRowBinding extends ViewDataBinding {
  protected LoaderRowBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
