/*
 * Abstract holder for an offline-cloud notice that keeps the icon, its container frame and the
 * title and message texts as public fields, so code can fill them directly; it has no bindable
 * variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CloudOfflineBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView cloudIcon;

  @NonNull
  public final FrameLayout cloudContainer;

  @NonNull
  public final TextView cloudTitle;

  @NonNull
  public final TextView cloudMessage;

  /**
   * Parameters are not in field order: a subclass must pass the icon second, the container third
   * and the two texts last, title before message.
   */
  protected CloudOfflineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull CornerOfflineCloudView node, @NonNull AppCompatImageView cloudIcon,
      @NonNull FrameLayout cloudContainer, @NonNull ConstraintLayout cloudOffline,
      @NonNull TextView cloudTitle, @NonNull TextView cloudMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cloudIcon = cloudIcon;
    this.cloudContainer = cloudContainer;
    this.cloudTitle = cloudTitle;
    this.cloudMessage = cloudMessage;
  }
}
