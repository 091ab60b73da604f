/*
 * Base binding for a video thumbnail made of an image, a duration text and a container layout. The
 * constructor forwards the binding arguments to ViewDataBinding and keeps the container in a
 * public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseVideoThumbnailBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    protected BaseVideoThumbnailBinding(Object _bindingComponent, View _root,
        int _localFieldCount, TextView duration, ImageView imageView,
        ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
