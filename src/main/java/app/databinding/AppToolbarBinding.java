/*
 * Holds the toolbar's back, menu and search buttons, its search field and the Toolbar widget as
 * final fields, plus one bindable ColorScheme. Subclasses implement setViewModel, and getViewModel
 * only reads the protected field they can assign, so it returns null until a subclass stores a
 * scheme.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.appbar.AppBarLayout;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.EditText;

import app.theme.ColorScheme;

public abstract class AppToolbarBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final AppCompatImageButton menuButton;
    @NonNull
    public final AppCompatImageButton searchButton;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final Toolbar toolbar;

    @Bindable
    protected ColorScheme mViewModel;

    /**
     * Passes the binding component, root view and local field count to ViewDataBinding first, then
     * keeps the widget references that the public fields expose for the life of the binding.
     */
    protected AppToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, BannerMessageView bannerMessageView, AppCompatImageButton backButton,
        FragmentContainerView fcvLeftDrawer,
        FragmentContainerView fcvRightDrawer,
        FragmentContainerView fcvWedgeBadge,
        AppCompatImageButton menuButton, AppCompatImageButton searchButton,
        EditText searchInput, ConstraintLayout toolbarLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.toolbar = toolbar;
    }

    /**
     * Abstract, so each concrete binding decides how a null or non-null scheme reaches the views.
     */
    public abstract void setViewModel(@Nullable ColorScheme viewModel);

  /**
   * Returns the stored field directly and computes nothing, so it reflects only what the subclass
   * setter last assigned.
   */
  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
