/*
 * Base binding for a scrolling text layout with a title and a body. The constructor forwards the
 * binding arguments to ViewDataBinding and keeps both text views in public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class ScrollTextBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView bodyView;


    protected ScrollTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ScrollView scrollView, TextView titleView, TextView bodyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.bodyView = bodyView;
    }
}
