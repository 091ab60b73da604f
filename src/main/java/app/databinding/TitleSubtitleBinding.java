/*
 * Abstract binding with no view fields that holds a title and a subtitle string as @Bindable
 * inputs, each set through an abstract setter that accepts null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

abstract public class TitleSubtitleBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mTitle;

    protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setSubtitle(@Nullable String Subtitle);
    public abstract void setTitle(@Nullable String Title);
}
