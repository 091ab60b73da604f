/*
 * Base binding for a modal that shows an attachment list inside a content container. It carries a
 * color-scheme parameter variable and an optional included detail-toolbar binding. The static
 * inflate methods inflate the modal's layout and cast the result to this type, while a concrete
 * subclass implements setParameter and the rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import app.theme.ColorScheme;

public abstract class ParameterAttachmentModalBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView listView;
    @NonNull
    public final LinearLayout contentLayout;
    @Bindable
    protected ColorScheme mParameter;
    /**
     * The included toolbar binding may be null, so callers must check it before use.
     */
    @Nullable
    public final ToolbarDetailBinding toolbarBinding;

    protected ParameterAttachmentModalBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BannerMessageView buttonsLayout
        , RecyclerView listView
        , LinearLayout contentLayout
        , ToolbarDetailBinding toolbarBinding
        ) {
        // Only the list, the content layout and the toolbar binding are kept in fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.contentLayout = contentLayout;
        this.toolbarBinding = toolbarBinding;
    }
    public abstract void setParameter(@Nullable ColorScheme Parameter);
    @NonNull
    public static ParameterAttachmentModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload supplies the app-wide default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ParameterAttachmentModalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the modal layout and returns its binding. The cast holds only
        // if that layout's binding class extends this type.
        return (ParameterAttachmentModalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_parameter_attachment_modal, root, attachToRoot, component);
    }

  /**
   * Returns the stored parameter, which is null until something assigns it.
   */
  public ColorScheme getParameter() {
    return mParameter;
  }
}
