/*
 * Abstract data-binding base for a filter panel layout. The constructor receives the inflated
 * views and keeps eleven of them as public final fields. Five bindable properties (expanded, date
 * filter, selected, colour scheme and title) sit in protected fields. Their setters are abstract,
 * and the getters only return those fields, so they report whatever a subclass's setters last
 * wrote.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

public abstract class FilterPanelBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout actionContainer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView arrowIcon;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clearContainer;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout filterContainer;
    /**
     * Read by isExpanded, and false until something assigns it.
     */
    @Bindable
    protected boolean mExpanded;
    /**
     * May be null, and getDateFilter passes a null value through unchanged.
     */
    @Bindable
    protected com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter mDateFilter;
    @Bindable
    protected ColorScheme mViewModel;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView hintText;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView labelText;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView maxText;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView minText;
    @Bindable
    protected boolean mSelected;
    @Bindable
    protected java.lang.String mTitle;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleText;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView valueText;

    /**
     * Views arrive in layout order rather than field order, and each stored view is assigned to
     * the field of the same name, so adding a view needs both a new parameter and an assignment.
     */
    protected FilterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.ConstraintLayout rootContainer,
        androidx.constraintlayout.widget.ConstraintLayout clearContainer,
        androidx.constraintlayout.widget.ConstraintLayout filterContainer,
        View space,
        com.zennetec.sdk.mam.ui.views.TextView titleText,
        com.zennetec.sdk.mam.ui.views.TextView valueText,
        View divider,
        androidx.appcompat.widget.AppCompatImageView arrowIcon,
        androidx.constraintlayout.widget.ConstraintLayout actionContainer,
        com.zennetec.sdk.mam.ui.views.TextView labelText,
        com.zennetec.sdk.mam.ui.views.TextView captionText,
        com.zennetec.sdk.mam.ui.views.TextView minText,
        com.zennetec.sdk.mam.ui.views.TextView maxText,
        com.zennetec.sdk.mam.ui.views.TextView hintText
    ) {
        // The base constructor runs first, and _localFieldCount tells it how many observable
        // fields the concrete binding will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionContainer = actionContainer;
        this.arrowIcon = arrowIcon;
        this.clearContainer = clearContainer;
        this.divider = divider;
        this.filterContainer = filterContainer;
        this.hintText = hintText;
        this.labelText = labelText;
        this.maxText = maxText;
        this.minText = minText;
        this.titleText = titleText;
        this.valueText = valueText;
    }
    /**
     * These setters have no body here, so storing the value and refreshing views happen only in a
     * concrete subclass.
     */
    public abstract void setExpanded(boolean Expanded);
    public abstract void setDateFilter(@Nullable com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter DateFilter);
    public abstract void setSelected(boolean Selected);
    public abstract void setViewModel(@Nullable ColorScheme ViewModel);
    public abstract void setTitle(@Nullable java.lang.String Title);


    /**
     * Boolean properties use the is-prefix getter, which data binding accepts for reading a
     * boolean property in layout expressions.
     */
    public boolean isExpanded() {
        return mExpanded;
    }

    @Nullable
    public com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter getDateFilter() {
        return mDateFilter;
    }

    public boolean isSelected() {
        return mSelected;
    }

    @Nullable
    public ColorScheme getViewModel() {
        return mViewModel;
    }

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
}
