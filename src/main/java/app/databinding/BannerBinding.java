/*
 * Abstract binding for a banner layout whose subclasses pass in a message view, a placeholder
 * frame and a container. Only the container is kept, as a public final field that callers can
 * reach.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;

public abstract class BannerBinding extends ViewDataBinding {


    protected BannerBinding(Object bindingComponent, View root, int localFieldCount
        ,BannerMessageView bannerMessage, FrameLayout placeholderLayout, ConstraintLayout bannerContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bannerContainer = bannerContainer;
    }


    public final ConstraintLayout bannerContainer;
}
