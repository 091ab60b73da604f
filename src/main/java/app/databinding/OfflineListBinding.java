/*
 * Abstract binding for an offline list screen. It exposes the screen's views as public final
 * fields and holds two bindable variables: cache parameters and a colour scheme. The views arrive
 * already resolved through the constructor. The protected bindable fields are assigned outside
 * this class, through the abstract setters' implementations, and until that happens the getters
 * return null.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.ParamsViewModel;
import app.theme.ColorScheme;

public abstract class OfflineListBinding extends ViewDataBinding {
    public final LinearLayout actionsLayout;
    @Bindable
    protected ParamsViewModel mCacheParams;
    @Bindable
    protected ColorScheme mViewModel;
    public final FloatingActionButton fab;

    public final ConstraintLayout rootLayout;

    public final RecyclerView recyclerView;

    public final ToolbarSimpleBinding toolbarBinding;

    /**
     * The int goes to the superclass, and the banner view parameter is not kept in any field; only
     * the other five views are stored.
     */
    protected OfflineListBinding(Object obj, View view, int i, BannerMessageView bannerMessageView, ConstraintLayout constraintLayout, LinearLayout linearLayout, RecyclerView recyclerView2, FloatingActionButton floatingActionButton, ToolbarSimpleBinding toolbarBinding2) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
        this.actionsLayout = linearLayout;
        this.recyclerView = recyclerView2;
        this.fab = floatingActionButton;
        this.toolbarBinding = toolbarBinding2;
    }

    public abstract void setViewModel(@Nullable ColorScheme colorScheme);

    public abstract void setCacheParams(@Nullable ParamsViewModel paramsViewModel);

  /**
   * Returns mCacheParams as it was last assigned, or null if it never was.
   */
  public ParamsViewModel getCacheParams() {
    return mCacheParams;
  }

  /**
   * Returns the colour scheme held in mViewModel, or null if it was never assigned.
   */
  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
