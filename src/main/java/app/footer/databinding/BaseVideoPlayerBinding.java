/*
 * Abstract data binding base for a video player layout. It exposes the layout's SuperVideoView as
 * a final field, which the concrete binding supplies through the constructor.
 */
package app.footer.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.ui.videoplayer.SuperVideoView;

public abstract class BaseVideoPlayerBinding extends ViewDataBinding {
  public final SuperVideoView videoView;

  protected BaseVideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuperVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
  }
}
