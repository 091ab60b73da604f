/*
 * Holds the views of a page with an app bar, toolbar, tabs and a view pager inside a coordinator
 * layout, but keeps only the coordinator as a field. The other views passed to the constructor are
 * reachable only through the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class TabbedPageBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinator;

  protected TabbedPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coordinator, ViewPager pager, TabLayout tabLayout,
      Toolbar toolbar, AppCompatImageView curatedImageView, TextView curatedHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinator = coordinator;
  }

}
