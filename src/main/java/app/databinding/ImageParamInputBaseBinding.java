/*
 * Base binding for an image parameter input that exposes its icon, image layout, image, container,
 * title and hint views as public fields and holds a bindable Param. Subclasses pass the views
 * through the constructor and implement setParam, which decides how the Param reaches those views.
 * getParam returns whatever value was last stored in mParam.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.mobilesky.ui.params.input.image.ImageParamLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ImageParamInputBaseBinding extends ViewDataBinding{
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final ImageParamLayout imageParamLayout;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView hint;
    @Bindable
    protected Param mParam;

    protected ImageParamInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , View imageBorder
        , ImageParamLayout imageParamLayout
        , ImageView image
        , ConstraintLayout container
        , TextView title
        , TextView hint
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.imageParamLayout = imageParamLayout;
        this.image = image;
        this.container = container;
        this.title = title;
        this.hint = hint;
    }
    public abstract void setParam(@Nullable Param Param);

  public Param getParam() {
    return mParam;
  }
}
