/*
 * Abstract binding base for a cell layout that exposes an icon, a cloud frame and two text views
 * as public final fields. A concrete subclass looks up the views and passes them to the
 * constructor. The constructor hands the binding component, root and observed-field count to
 * ViewDataBinding and keeps the four views for direct access.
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

public abstract class CornerCloudCellBindingBase extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final FrameLayout cloudFrame;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;

    protected CornerCloudCellBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                    ConstraintLayout root, CornerOfflineCloudView cloudView,
                                    AppCompatImageView iconView, FrameLayout cloudFrame, TextView titleView,
                                    TextView messageView
    ) {
        // Must run first; ViewDataBinding keeps the root and reserves _localFieldCount
        // observed-field slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.cloudFrame = cloudFrame;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}
