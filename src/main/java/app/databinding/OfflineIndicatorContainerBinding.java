/*
 * Abstract binding base for a frame holding the offline cloud badge; it only stores the two views
 * the generated subclass passes in, cloud first and container second, and declares no bindable
 * variables or setters.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;

/**
 * Binding base of offline_indicator_container: the offline cloud badge in its frame. The layout
 * binds no variables.
 */
public abstract class OfflineIndicatorContainerBinding extends ViewDataBinding {
  public final CornerOfflineCloudView cornerOfflineCloud;

  public final FrameLayout container;

  protected OfflineIndicatorContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CornerOfflineCloudView cornerOfflineCloud, FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cornerOfflineCloud = cornerOfflineCloud;
    this.container = container;
  }
}
