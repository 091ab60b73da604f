/*
 * Abstract binding for a video item. It exposes a thumbnail image, a video player view, the frame
 * that contains them, and a nested binding for the overlay. All four are final and set once in the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.PlayVideoView;

public abstract class VideoItemBinding extends ViewDataBinding {
    public final ImageView thumbnail;
    public final PlayVideoView videoView;
    public final FrameLayout container;
    public final BaseVideoThumbnailBinding overlay;

    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView thumbnail
        , PlayVideoView videoView
        , FrameLayout container
        , BaseVideoThumbnailBinding overlay
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.videoView = videoView;
        this.container = container;
        this.overlay = overlay;
    }
}
