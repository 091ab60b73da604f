/*
 * Holds a NestedScrollView and a LinearLayout as public final fields, stored by the constructor
 * from the concrete binding that supplies them. It declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollContainerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;

    @NonNull
    public final android.widget.LinearLayout contentContainer;

    
    
    protected ScrollContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.core.widget.NestedScrollView scrollView
         , android.widget.LinearLayout contentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.contentContainer = contentContainer;
    }

}
