/*
 * Abstract data-binding base that keeps one view, the ActivityStreamLayout handed in by a subclass
 * constructor, as the final stream field after passing the rest to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;

public abstract class ActivityStreamBinding extends ViewDataBinding {
  @NonNull
  public final ActivityStreamLayout stream;

  protected ActivityStreamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivityStreamLayout stream) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stream = stream;
  }
}
