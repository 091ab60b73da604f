/*
 * Holds the row's root layout, divider, icon and text view as final public fields. A subclass
 * fills them once through the protected constructor, and ViewDataBinding receives the root view
 * and the local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding of the add-environment row (item_environment_add): icon, label and divider.
 */
public abstract class SingleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View addEnvironmentDivider;

  @NonNull
  public final ImageView ivInstanceTypeIcon;

  @NonNull
  public final TextView tv;

  /**
   * localFieldCount goes straight to ViewDataBinding and sets how many observable fields the
   * subclass may register; the other arguments become the view fields.
   */
  protected SingleLayoutBinding(@Nullable DataBindingComponent bindingComponent, View root,
      int localFieldCount, ConstraintLayout rootLayout, View addEnvironmentDivider,
      ImageView ivInstanceTypeIcon, TextView tv) {
    super(bindingComponent, root, localFieldCount);
    this.root = rootLayout;
    this.addEnvironmentDivider = addEnvironmentDivider;
    this.ivInstanceTypeIcon = ivInstanceTypeIcon;
    this.tv = tv;
  }
}
