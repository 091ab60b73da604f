/*
 * Abstract binding base for a ranking parameter row with a container and a list. Its static
 * inflate methods create the concrete binding for R.layout.item_parameter_modal_ranking_paging. It
 * holds six bindable variables: four have abstract setters, while the color scheme and the
 * selected flag have only getters. Three getters are named after their setters rather than after
 * the fields they read.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.ChoiceListener;
import app.editor.RowBinder;
import app.injection.ParameterActionListener;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class BaseRankingParamBinding extends ViewDataBinding {
    @Bindable
    protected ColorScheme mModel;
    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected Input mInput;
    @Bindable
    protected ParameterActionListener mActionListener;
    @Bindable
    protected RowBinder mFilterState;
    @Bindable
    protected ChoiceListener mChoiceListener;
    public final LinearLayout container;
    public final RecyclerView recyclerView;

    protected BaseRankingParamBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * Delegates to the four-argument form, using DataBindingUtil's default component.
     */
    public static BaseRankingParamBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BaseRankingParamBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the binding created for this layout is a subclass of this type.
        // inflateInternal adds the inflated view to root only when attachToRoot is true.
        return (BaseRankingParamBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_parameter_modal_ranking_paging, root, attachToRoot, component);
    }

    /**
     * Returns mActionListener; the accessor is named after the setter, not the field.
     */
    public ParameterActionListener getActionHandler() {
        return mActionListener;
    }

    /**
     * Returns mFilterState, even though the accessor carries a drag-listener name.
     */
    public RowBinder getStartDragListener() {
        return mFilterState;
    }

    /**
     * Returns mChoiceListener under the ranking action handler name.
     */
    public ChoiceListener getRankingActionHandler() {
        return mChoiceListener;
    }

        public abstract void setActionHandler(ParameterActionListener ActionListener);

        public abstract void setInput(Input Input);

        public abstract void setStartDragListener(RowBinder FilterState);

        public abstract void setRankingActionHandler(ChoiceListener ChoiceListener);

  public ColorScheme getModel() {
    return mModel;
  }

  public Boolean getSelected() {
    return mSelected;
  }

  public Input getInput() {
    return mInput;
  }
}
