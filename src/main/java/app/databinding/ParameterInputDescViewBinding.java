/*
 * Abstract data-binding base for a parameter description layout with a TextView and a WebView. It
 * also provides static factories that inflate R.layout.layout_parameter_input_desc_view. The
 * three-argument inflate forwards to the four-argument form with DataBindingUtil's default
 * component. That form hands off to ViewDataBinding.inflateInternal, which creates the concrete
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.mam.ui.views.WebView;

public abstract class ParameterInputDescViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final WebView webView;

    protected ParameterInputDescViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView description, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.webView = webView;
    }

    @NonNull
    public static ParameterInputDescViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that lets a caller supply an explicit binding component. A null
     * component is passed as is to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ParameterInputDescViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ParameterInputDescViewBinding>inflateInternal(inflater, R.layout.layout_parameter_input_desc_view, root, attachToRoot, component);
    }
}
