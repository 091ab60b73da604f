/*
 * Base binding for a layout split by a guideline, with an icon, a title, a content view and a
 * footer view. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and keeps those four views in public fields.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.ui.views.NowImageView;

public abstract class BaseGuidelineBinding extends ViewDataBinding {
    public final NowImageView icon;
    public final TextView title;
    public final View contentView;
    public final View footerView;

    protected BaseGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline guideline, NowImageView icon, TextView title, View contentView, View footerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.contentView = contentView;
        this.footerView = footerView;
    }

}
