/*
 * Abstract binding for a multiselect screen. It exposes the list, the toolbar, the title and
 * subtitle text views, and the confirm and cancel buttons. It also holds two bindable values: a
 * view state from the multiselect activity and a color scheme. Subclasses implement the setters,
 * and the getters return the fields as last assigned, or null before that.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.core.activity.MultiselectActivity;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class MultiselectBinding extends ViewDataBinding {
    /**
     * The views are final and assigned once in the constructor, so a binding keeps referring to
     * the same view instances for its whole life.
     */
    public final ConstraintLayout rootLayoutLarge;
    public final RecyclerView recyclerView;
    public final Button confirmButton;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final TextView subtitleView;
    public final Button cancelButton;
    @Bindable
    protected MultiselectActivity.MultiselectViewState mHandler;
    @Bindable
    protected ColorScheme mViewModel;

    protected MultiselectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , ConstraintLayout rootLayoutLarge
        , RecyclerView recyclerView
        , Button confirmButton
        , TextView titleView
        , Toolbar toolbar
        , TextView subtitleView
        , Button cancelButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayoutLarge = rootLayoutLarge;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.cancelButton = cancelButton;
    }
    public abstract void setHandler(MultiselectActivity.MultiselectViewState Handler);
    public abstract void setViewModel(ColorScheme ViewModel);

  public MultiselectActivity.MultiselectViewState getHandler() {
    return mHandler;
  }

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
