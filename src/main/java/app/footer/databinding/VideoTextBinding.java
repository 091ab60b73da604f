/*
 * Abstract data binding for the video-with-text layout. It exposes the title text, the video view
 * and the subtitle text as final fields set in the constructor, and its static inflate methods
 * create a binding for the video_text resource.
 */
package app.footer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.videoplayer.SixteenByNineFrameLayout;
import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

import app.main.LayoutIds;

public abstract class VideoTextBinding extends ViewDataBinding {
  public final TextView titleText;

  public final SuperVideoView videoView;

  public final TextView subtitleText;

  protected VideoTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, SuperVideoView videoView, TextView subtitleText,
      SixteenByNineFrameLayout viewPagerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.videoView = videoView;
    this.subtitleText = subtitleText;
  }

  public static VideoTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the other overload, using the default DataBindingComponent from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoTextBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates video_text into root, attaching it only if attachToRoot is true,
    // and returns the concrete binding for that layout.
    return ViewDataBinding.<VideoTextBinding>inflateInternal(inflater, LayoutIds.video_text, root, attachToRoot, bindingComponent);
  }
}
