/*
 * Abstract data-binding base for a drawer layout that exposes its NavigationView and a bindable
 * int position, which a subclass sets through setPosition; because the field is a primitive, the
 * position reads as 0 before any set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;

public abstract class DrawerNavigationBinding extends ViewDataBinding {

    @Bindable
    protected int mPosition;
    public final NavigationView navigationView;

    protected DrawerNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NavigationView navigationView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationView = navigationView;
    }
    public abstract void setPosition(int Position);

  public int getPosition() {
    return mPosition;
  }
}
