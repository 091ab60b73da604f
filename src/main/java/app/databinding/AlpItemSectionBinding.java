/*
 * Abstract binding for a section item layout. It keeps final references to its root layout, title,
 * list, icon and included header binding, all handed in once through the constructor. It also
 * holds three bindable values: a section model, an expanded flag and a color scheme. Subclasses
 * implement the setters, and the getters return whatever those setters last stored, or null before
 * the first call.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

import app.theme.ColorScheme;

public abstract class AlpItemSectionBinding extends ViewDataBinding {
    public final ConstraintLayout root;
    public final TextView title;
    public final RecyclerView list;
    public final BaseSectionHeaderBinding toolbar;
    public final AppCompatImageView icon;
    @Bindable
    protected AlpItemSectionModel mSection;
    @Bindable
    protected Boolean mExpanded;
    @Bindable
    protected ColorScheme mViewModel;

    /**
     * The framework arguments go straight to ViewDataBinding. The view references are stored as
     * given, so whoever builds the subclass must pass views matching the inflated layout.
     */
    protected AlpItemSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout root, TextView title,
        RecyclerView list, AppCompatImageView icon,
        BaseSectionHeaderBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.title = title;
        this.list = list;
        this.icon = icon;
        this.toolbar = toolbar;
    }
    public abstract void setSection(AlpItemSectionModel Section);
    public abstract void setExpanded(Boolean Expanded);
    public abstract void setViewModel(ColorScheme ViewModel);

  public AlpItemSectionModel getSection() {
    return mSection;
  }

  public Boolean getExpanded() {
    return mExpanded;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
