/*
 * Abstract binding base for a layout with one AppCompatButton and three int bindable variables;
 * subclasses implement the setters, and the getters here return the protected fields directly, so
 * a setter must assign its field for the matching getter to reflect the new value.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected int iconRes;
    @Bindable
    protected int subtitleRes;
    @Bindable
    protected int titleRes;

    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;

    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatButton button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    /**
     * Implemented by the subclass; nothing in this class calls these setters.
     */
    public abstract void setIconRes(int iconRes);

    public abstract void setSubtitleRes(int subtitleRes);

    public abstract void setTitleRes(int titleRes);

  public int getIconRes() {
    return iconRes;
  }

  public int getSubtitleRes() {
    return subtitleRes;
  }

  public int getTitleRes() {
    return titleRes;
  }
}
