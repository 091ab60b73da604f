/*
 * Declares the typed view fields and inflate entry points for an item layout with a check box
 * inside a frame, plus a bindable color scheme whose setter a subclass must supply. Both inflate
 * overloads end in one inflateInternal call for the same layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

public abstract class ParameterCustomMapSelectedItemBinding extends ViewDataBinding{
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final FrameLayout container;
    @Bindable
    protected ColorScheme viewModel;
    /**
     * The entry view is accepted with the other views but is not kept in a field.
     */
    protected ParameterCustomMapSelectedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ConstraintLayout root, @NonNull AppCompatCheckBox checkBox, @NonNull View entry, @NonNull FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.checkBox = checkBox;
        this.container = container;
    }


    @NonNull
    public static ParameterCustomMapSelectedItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attach) {
        // Supplies the default binding component, so callers without one get the same path as the
        // overload below.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static ParameterCustomMapSelectedItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attach, @Nullable Object bindingComponent) {
        // The cast holds only if this layout resource produces this binding type. Attach decides
        // whether the inflated view is added to root.
        return (ParameterCustomMapSelectedItemBinding)inflateInternal(inflater, com.zennetec.requestor.mam.blackberry.R.layout.parameter_custom_map_selected_item, root, attach, bindingComponent);
    }

    public abstract void setViewModel(ColorScheme viewModel);

  /**
   * Returns the last value stored in viewModel, or null until something assigns it.
   */
  public ColorScheme getViewModel() {
    return viewModel;
  }
}
