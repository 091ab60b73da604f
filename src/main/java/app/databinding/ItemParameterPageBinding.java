/*
 * Abstract binding for a parameter page whose only view is a RecyclerView. The static inflate
 * methods create it through ViewDataBinding.inflateInternal with item_parameter_page, and callers
 * then hand it a Page through setPage.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page;

public abstract class ItemParameterPageBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView list;

    /**
     * The list reference is final, so the RecyclerView cannot be swapped after construction.
     */
    protected ItemParameterPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    public abstract void setPage(@Nullable Page page);

    /**
     * Inflates item_parameter_page with the default binding component. attachToRoot has the same
     * meaning as in LayoutInflater.
     */
    @NonNull
    public static ItemParameterPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with DataBindingUtil's default component, so
        // both paths inflate the same layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Serves callers that pass their own binding component; that object goes straight to
     * inflateInternal.
     */
    @NonNull
    @Deprecated
    public static ItemParameterPageBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if this layout's binding is not a
        // ItemParameterPageBinding.
        return (ItemParameterPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_parameter_page,
            root, attachToRoot, bindingComponent);
    }

}
