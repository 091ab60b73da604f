/*
 * Fixes four references at construction: an error text, a progress bar, a RecyclerView and an
 * included toolbar binding, which is passed as a binding object rather than a view. The
 * ColorScheme comes in through the abstract setItem, and the subclass decides how the protected
 * mItem field reaches the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import app.theme.ColorScheme;

/**
 * Abstract binding for a list with a progress bar, an error text and an included CardTitleBinding
 * under the name shadowView.
 */
abstract public class FragmentNotificationPreferencesBindingBase extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected ColorScheme mItem;
    @NonNull
    public final com.zennetec.sdk.mam.ui.views.TextView errorLayout;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The included layout is a CardTitleBinding even though the field is named shadowView.
     */
    @NonNull
    public final ToolbarSimpleBinding shadowView;

    /**
     * Called only by the concrete subclass; the base constructor registers the root before the
     * fields are assigned.
     */
    protected FragmentNotificationPreferencesBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.zennetec.sdk.mam.ui.views.TextView errorLayout
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , ToolbarSimpleBinding shadowView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.shadowView = shadowView;
    }
    /**
     * A null scheme is allowed by the signature.
     */
    public abstract void setItem(@Nullable ColorScheme Item);
}
