/*
 * Abstract binding base for a parameter list screen with a title, a list and an included
 * simple-toolbar binding. It carries two bindable variables, a color scheme and a
 * MultiEntryCountViewModel, each set through an abstract setter and read back by a plain getter.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.params.MultiEntryCountViewModel;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class BaseParamBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme mModel;
    @Bindable
    protected MultiEntryCountViewModel mParamModel;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final ToolbarSimpleBinding toolbar;

    protected BaseParamBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, View otherView, RecyclerView recyclerView, ToolbarSimpleBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
        public abstract void setModel(ColorScheme Model);

        /**
         * Like setModel, this is left to the concrete binding, which does the dirty-flag
         * bookkeeping. getParamModel just returns the stored field.
         */
        public abstract void setParamModel(MultiEntryCountViewModel ParamModel);

  public ColorScheme getModel() {
    return mModel;
  }

  public MultiEntryCountViewModel getParamModel() {
    return mParamModel;
  }
}
