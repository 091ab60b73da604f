/*
 * Abstract binding base for an error list screen. It holds the title, content layout, list and an
 * included simple-toolbar binding, plus a bindable color scheme set through the abstract setModel
 * and read by getModel.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseErrorListBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme mModel;
    public final TextView titleText;
    public final ConstraintLayout contentLayout;
    public final RecyclerView recyclerView;
    /**
     * This is a nested binding rather than a view, so callers reach the toolbar's views and
     * setters through that binding object.
     */
    public final ToolbarSimpleBinding toolbar;

    protected BaseErrorListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, ConstraintLayout contentLayout, RecyclerView recyclerView, ToolbarSimpleBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
        public abstract void setModel(ColorScheme Model);

  public ColorScheme getModel() {
    return mModel;
  }
}
