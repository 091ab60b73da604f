/*
 * Abstract data binding for a contact row. It exposes the row's title, subtitle, icon and
 * container views as public final fields for subclasses and callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ContactRowBinding extends ViewDataBinding {
    public final TextView title;
    public final AppCompatImageView icon;
    public final RelativeLayout container;
    public final TextView subtitle;
    /**
     * The image3 argument becomes icon and relativeLayout becomes container. The image and view2
     * arguments are accepted but not stored.
     */
    protected ContactRowBinding(Object bindingComponent, View root, int localFieldCount, ImageView image, TextView title, View view2, AppCompatImageView image3, RelativeLayout relativeLayout, TextView subtitle3) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.icon = image3;
        this.container = relativeLayout;
        this.subtitle = subtitle3;
    }
}
