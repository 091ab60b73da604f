/*
 * Declares the binding for a layout with one NavigationView: the view is fixed at construction,
 * and the ColorScheme arrives through the abstract setItem, whose implementation decides how mItem
 * reaches the view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

/**
 * Abstract binding exposing only the navigation view, with a bindable ColorScheme item for
 * theming.
 */
abstract public class FragmentImagePickerOptionsBindingBase extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected ColorScheme mItem;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;

    protected FragmentImagePickerOptionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.navigation.NavigationView navigationView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
    }
    /**
     * Accepts null; what a null scheme does is left to the subclass.
     */
    public abstract void setItem(@Nullable ColorScheme Item);
}
