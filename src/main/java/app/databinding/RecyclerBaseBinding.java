/*
 * Declares the typed binding for a layout with a RecyclerView list and an optional included
 * simple-toolbar binding, both stored from the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;

    /**
     * Annotated nullable, so callers must check it before use.
     */
    @Nullable
    public final ToolbarSimpleBinding headerLayout;

    protected RecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list, ToolbarSimpleBinding headerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
        this.headerLayout = headerLayout;
    }
}
