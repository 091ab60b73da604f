/*
 * Abstract binding base that passes only obj, view and i to ViewDataBinding, keeping neither the
 * extra view nor the IconView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.IconView;

public abstract class IconViewBinding extends ViewDataBinding {

    protected IconViewBinding(
            Object obj,
            View view,
            int i,
            View view2,
            IconView iconView
    ) {
        super(obj, view, i);
    }
}
