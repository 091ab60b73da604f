/*
 * Abstract data binding for the footer layout. It holds the title text, the icon, the video view
 * and the left, right and button containers as final fields, each assigned once in the
 * constructor. The static inflate methods create a binding for the footer_layout resource, and
 * this class declares no bindable variables.
 */
package app.footer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import app.main.LayoutIds;

public abstract class FooterLayoutBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView iconView;

  public final SuperVideoView videoView;

  public final LinearLayout leftContainer;

  public final ConstraintLayout buttonContainer;

  public final LinearLayout rightContainer;

  protected FooterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconView, SuperVideoView videoView, LinearLayout leftContainer,
      ConstraintLayout buttonContainer, SixteenByNineFrameLayout viewPagerContainer,
      LinearLayout rightContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.videoView = videoView;
    this.leftContainer = leftContainer;
    this.buttonContainer = buttonContainer;
    this.rightContainer = rightContainer;
  }

  public static FooterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the other overload, using the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FooterLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates footer_layout into root, attaching it only if attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FooterLayoutBinding>inflateInternal(inflater, LayoutIds.footer_layout, root, attachToRoot, bindingComponent);
  }
}
