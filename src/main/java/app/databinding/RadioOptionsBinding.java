/*
 * Exposes a labelled RadioGroup with three RadioButton options inside a root ConstraintLayout,
 * plus a ColorScheme view model whose setter a subclass provides. The three buttons are separate
 * fields, so callers reach an option by field rather than by index.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class RadioOptionsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RadioButton firstOption;
    @NonNull
    public final RadioButton secondOption;
    @NonNull
    public final RadioButton thirdOption;
    /**
     * Android's RadioGroup keeps at most one of its RadioButton children checked; the selection
     * can be read from it with getCheckedRadioButtonId.
     */
    @NonNull
    public final RadioGroup optionGroup;
    @NonNull
    public final TextView label;
    /**
     * Starts null; getViewModel returns it without substituting a default.
     */
    @Bindable
    protected ColorScheme mViewModel;
    protected RadioOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , android.view.View spinner
            , RadioButton firstOption
            , RadioButton secondOption
            , RadioButton thirdOption
            , android.widget.RadioGroup optionGroup
            , com.zennetec.sdk.mam.ui.views.TextView label) {
        // ViewDataBinding must get the component, root and field count before the view fields are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.optionGroup = optionGroup;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable ColorScheme viewModel);

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
