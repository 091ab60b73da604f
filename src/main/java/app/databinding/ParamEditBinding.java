/*
 * Holds the views of a parameter editing row: an overlay, title, icon, container, hint and text
 * input. It also holds two bindable values, the Param being edited and a ColorScheme. A subclass
 * supplies setParam, and both values are read back through getters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.params.Param;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ParamEditBinding extends ViewDataBinding {
    @NonNull
    public final View overlay;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView hint;
    @NonNull
    public final EditText input;
    /**
     * Param shown in the row; this class never assigns it, so getParam returns null until a
     * subclass's setParam stores one.
     */
    @Bindable
    protected Param mParam;
    /**
     * Color scheme for the row; no setter is declared in this class, which only reads it through
     * getViewModel.
     */
    @Bindable
    protected ColorScheme mViewModel;

    protected ParamEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.view.View overlay
            , com.zennetec.sdk.mam.ui.views.TextView title
            , android.widget.ImageView icon
            , androidx.constraintlayout.widget.ConstraintLayout container
            , com.zennetec.sdk.mam.ui.views.TextView hint
            , com.zennetec.sdk.mam.ui.views.EditText input
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
        // super runs first so ViewDataBinding holds the root and local field count before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.title = title;
        this.icon = icon;
        this.container = container;
        this.hint = hint;
        this.input = input;
    }

    public abstract void setParam(@Nullable Param Param);

  public Param getParam() {
    return mParam;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
