/*
 * Abstract binding for an offline outbox screen. It holds four text views, a content layout and a
 * nested toolbar binding as public final fields, plus one bindable colour-scheme variable. The
 * abstract setter's implementation assigns that variable, and the getter returns it, or null until
 * it is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import app.theme.ColorScheme;

public abstract class OfflineOutboxBinding extends ViewDataBinding {
    public final TextView descriptionView;
    public final TextView footerView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final LinearLayout contentLayout;
    public final ToolbarSimpleBinding toolbarBinding;
    @Bindable
    protected ColorScheme mViewModel;

    /**
     * The text views are assigned by position: the first is the title, the second the subtitle,
     * the third the description and the one after the scroll view the footer; the scroll view
     * itself is not kept.
     */
    protected OfflineOutboxBinding(Object obj, View view, int i, TextView textView, TextView textView2, TextView textView3, LinearLayout contentLayout, ScrollView scrollView, TextView textView4, ToolbarSimpleBinding toolbarBinding){
        super(obj, view, i);
        this.titleView = textView;
        this.subtitleView = textView2;
        this.descriptionView = textView3;
        this.contentLayout = contentLayout;
        this.footerView = textView4;
        this.toolbarBinding = toolbarBinding;
    }

    public abstract void setViewModel(@Nullable ColorScheme colorScheme);

  /**
   * Returns mViewModel as it was last assigned, or null if it never was.
   */
  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
