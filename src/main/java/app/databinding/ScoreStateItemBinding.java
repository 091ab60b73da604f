/*
 * Abstract binding with three public final view fields: a container, a label and a saved-state
 * image. Its bindable state is a ParameterCustomMapFloorSwitcherItem held in mState, alongside a
 * ColorScheme. The constructor takes views in a different order from the field declarations, and
 * the setters are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.parameter.custommap.ParameterCustomMapFloorSwitcherItem;
import app.theme.ColorScheme;

/**
 * Base binding for a score state row bound to a floor switcher item and a color scheme.
 */
public abstract class ScoreStateItemBinding extends ViewDataBinding {

    public final ConstraintLayout container;
    public final TextView label;
    public final ImageView savedStateImageView;
    @Bindable
    protected ColorScheme mColorScheme;
    @Bindable
    protected ParameterCustomMapFloorSwitcherItem mState;

    /**
     * Argument order is savedStateImageView, verticalDivider, container, label, and subclasses
     * must pass the views in exactly this order.
     */
    protected ScoreStateItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView savedStateImageView
        , View verticalDivider
        , ConstraintLayout container
        , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.label = label;
        this.savedStateImageView = savedStateImageView;
    }
    /**
     * Abstract, so assigning mState and refreshing the row happen in the concrete subclass.
     */
    public abstract void setState(ParameterCustomMapFloorSwitcherItem State);
    public abstract void setColorScheme(ColorScheme ColorScheme);

  public ColorScheme getColorScheme() {
    return mColorScheme;
  }

  /**
   * Returns mState as stored, with no copy, and null before any assignment.
   */
  public ParameterCustomMapFloorSwitcherItem getState() {
    return mState;
  }
}
