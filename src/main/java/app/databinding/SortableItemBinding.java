/*
 * Abstract binding that keeps a root layout and a title view as final public fields and exposes
 * three @Bindable inputs, a ColorScheme, an ItemSorting and a title string, each with an abstract
 * setter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting;
import app.theme.ColorScheme;

abstract public class SortableItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * These protected fields hold the current inputs; implementing setters assign them.
     */
    @Bindable
    protected ColorScheme mItem;
    @Bindable
    protected ItemSorting mSorting;
    @Bindable
    protected String mTitle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView titleView;

    protected SortableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , View sortButtonDivider
        , androidx.appcompat.widget.AppCompatImageView sortView
        , com.zennetec.sdk.mam.ui.views.TextView statusView
        , com.zennetec.sdk.mam.ui.views.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }
    public abstract void setItem(@Nullable ColorScheme Item);
    public abstract void setSorting(@Nullable ItemSorting Sorting);
    public abstract void setTitle(@Nullable String Title);
}
