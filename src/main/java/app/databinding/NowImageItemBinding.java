/*
 * Abstract data-binding holder for a row holding a NowImageView icon, a title and a subtitle
 * inside a ConstraintLayout. It declares no bindable variables, so it only exposes the views
 * passed to its constructor as public final fields for callers to fill directly.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class NowImageItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final NowImageView icon;
    public final TextView subtitleView;
    public final TextView titleView;

    protected NowImageItemBinding(Object bindingComponent, View root, int localFieldCount
        , ConstraintLayout container
        , View content
        , NowImageView icon
        , TextView subtitleView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
