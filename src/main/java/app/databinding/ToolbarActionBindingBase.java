/*
 * Base binding for a toolbar layout. It holds an icon, a title text view and the toolbar itself,
 * plus a bindable expanded flag that subclasses set and isExpanded reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base for a toolbar layout with a bindable expanded flag; the LinearLayout argument is not kept.
 */
public abstract class ToolbarActionBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    /**
     * Stays false until a subclass assigns it.
     */
    @Bindable
    protected boolean expanded;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The int is the local field count, passed straight to ViewDataBinding.
     */
    protected ToolbarActionBindingBase(Object obj, View view, int i, ImageView imageView, TextView textView, Toolbar toolbar2, LinearLayout linearLayout) {
        super(obj, view, i);
        this.icon = imageView;
        this.title = textView;
        this.toolbar = toolbar2;
    }

  public boolean isExpanded() {
    return expanded;
  }
}
