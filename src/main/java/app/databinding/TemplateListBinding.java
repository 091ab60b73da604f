/*
 * Abstract base that holds typed references to a template list screen's views, two included button
 * bar bindings and a toolbar binding. It also holds three Bindable variables: a multi-entry
 * parameter model, a selection mode and a colour scheme. Subclasses must supply the three setters,
 * which are where any rebinding for a changed variable has to be triggered. The getters return
 * whatever the setters last stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.MultiEntryParamViewModel;
import com.zennetec.mobilesky.ui.params.SelectionMode;

public abstract class TemplateListBinding extends ViewDataBinding {

    /**
     * Bindable fields take part in property change notification; subclasses write them in the
     * abstract setters below.
     */
    @Bindable
    protected MultiEntryParamViewModel filterState;
    @Bindable
    protected SelectionMode templateModel;
    @Bindable
    protected app.theme.ColorScheme viewModel;
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    public final android.widget.LinearLayout emptyContainer;
    public final androidx.appcompat.widget.AppCompatImageView actionIcon;
    public final com.zennetec.sdk.mam.ui.views.TextView statusText;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.recyclerview.widget.RecyclerView itemList;
    public final app.databinding.ButtonBarBinding footerButton;
    public final app.databinding.ButtonBarBinding headerButton;
    public final com.zennetec.sdk.mam.ui.views.TextView countText;
    public final app.databinding.ToolbarSimpleBinding toolbarInclude;

    /**
     * Takes sixteen views and bindings but keeps ten: bannerLayout, subtitleText, barrier,
     * headerLayout, statusSubtitle and filterContainer are accepted without being stored.
     */
    protected TemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.mobilesky.ui.offline.BannerMessageView bannerLayout
        , androidx.appcompat.widget.AppCompatImageView iconView
        , com.zennetec.sdk.mam.ui.views.TextView subtitleText
        , android.widget.LinearLayout emptyContainer
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , com.zennetec.sdk.mam.ui.views.TextView statusSubtitle
        , androidx.appcompat.widget.AppCompatImageView actionIcon
        , com.zennetec.sdk.mam.ui.views.TextView statusText
        , androidx.fragment.app.FragmentContainerView filterContainer
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.recyclerview.widget.RecyclerView itemList
        , app.databinding.ButtonBarBinding footer
        , app.databinding.ButtonBarBinding header
        , com.zennetec.sdk.mam.ui.views.TextView countText
        , app.databinding.ToolbarSimpleBinding toolbarInclude
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.emptyContainer = emptyContainer;
        this.actionIcon = actionIcon;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
        // The footer and header parameters are stored under the names footerButton and
        // headerButton.
        this.footerButton = footer;
        this.headerButton = header;
        this.countText = countText;
        this.toolbarInclude = toolbarInclude;
    }

    /**
     * Each setter must store its value in the matching protected field, or the getter below
     * returns the old value.
     */
    public abstract void setFilterState(MultiEntryParamViewModel FilterState);
    public abstract void setTemplateModel(SelectionMode TemplateModel);
    public abstract void setViewModel(app.theme.ColorScheme ViewModel);

  public MultiEntryParamViewModel getFilterState() {
    return filterState;
  }

  public SelectionMode getTemplateModel() {
    return templateModel;
  }

  public app.theme.ColorScheme getViewModel() {
    return viewModel;
  }
}
