/*
 * Abstract data binding for the three-field layout. It exposes its image view and two text views
 * as final fields set in the constructor, and its static inflate methods create a binding for the
 * three_field resource.
 */
package app.footer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.views.NowImageView;

import app.main.LayoutIds;

public abstract class ThreeFieldBinding extends ViewDataBinding {
  public final NowImageView imageView;

  public final TextView titleText;

  public final TextView subtitleText;

  protected ThreeFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SixteenByNineFrameLayout viewPagerContainer, NowImageView imageView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public static ThreeFieldBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the other overload, using the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThreeFieldBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates three_field into root, attaching it only if attachToRoot is true,
    // and returns the concrete binding for that layout.
    return ViewDataBinding.<ThreeFieldBinding>inflateInternal(inflater, LayoutIds.three_field, root, attachToRoot, bindingComponent);
  }
}
