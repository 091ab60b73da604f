/*
 * Abstract holder for a parameter row. It exposes the icon, the container, a label, a progress
 * bar, and an action area with its own label. It also has one bindable param, whose setter a
 * concrete subclass implements. The getter returns the param field as last assigned, or null by
 * default.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParamBinding extends ViewDataBinding {

    // region PROPERTIES
    ////////////////////////////////////////////////////////////////////////////////

    @Bindable
    protected Param param;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final ConstraintLayout actionContainer;
    @NonNull
    public final TextView actionLabel;

    // endregion

    // region METHODS
    ////////////////////////////////////////////////////////////////////////////////

    protected ParamBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            View _background,
            AppCompatImageView _iconBackground,
            ImageView _icon,
            ConstraintLayout _container,
            TextView _label,
            ProgressBar _progress,
            ConstraintLayout _actionContainer,
            TextView _actionLabel
    ) {
        // ViewDataBinding's constructor has to run first; the final view fields are then each
        // assigned exactly once.
        super(
            _bindingComponent,
            _root,
            _localFieldCount
        );

        this.icon = _icon;
        this.container = _container;
        this.label = _label;
        this.progress = _progress;
        this.actionContainer = _actionContainer;
        this.actionLabel = _actionLabel;
    }

    public abstract void setParam(@Nullable Param param);

    // endregion

  public Param getParam() {
    return param;
  }
}
