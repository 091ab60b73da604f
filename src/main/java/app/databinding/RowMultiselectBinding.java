/*
 * Abstract base for a check-box row binding. It keeps the check box, the constraint root and the
 * label as final fields that the subclass constructor fills once. It also holds the bindable
 * checked flag: the subclass's setChecked writes it, and isChecked reads it back without
 * triggering a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binding for a checkbox row with a label; the checked state is a bindable boolean, so it defaults
 * to false until set.
 */
public abstract class RowMultiselectBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView label;
    /**
     * Only setChecked in the subclass writes this field, and the subclass's rebind pass reads it.
     */
    @Bindable
    protected boolean mChecked;

    /**
     * The views must be passed in the order the layout declares them.
     */
    protected RowMultiselectBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.CheckBox checkBox
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.zennetec.sdk.mam.ui.views.TextView label) {
        // _localFieldCount is forwarded unchanged; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.label = label;
    }

    /**
     * Implementations store the value and mark the binding dirty so that the next pass applies it.
     */
    public abstract void setChecked(boolean checked);

  public boolean isChecked() {
    return mChecked;
  }
}
