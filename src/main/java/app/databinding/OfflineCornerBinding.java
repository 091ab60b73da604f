/*
 * Abstract binding for an offline corner layout. It exposes the frame, label and container as
 * final fields, each assigned once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class OfflineCornerBinding extends ViewDataBinding {
  public final FrameLayout frame;
  public final TextView label;
  public final LinearLayout container;
  protected OfflineCornerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , CornerOfflineCloudView cloudView
    , FrameLayout frame
    , ConstraintLayout root
    , TextView label
    , LinearLayout container
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
    this.label = label;
    this.container = container;
  }
}
