/*
 * Base binding for a starred text row that exposes the title and container views and holds a
 * bindable label string. Subclasses implement setLabel to push the label into the views, and
 * getLabel returns the stored mLabel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class StarredTextBaseBinding extends ViewDataBinding{
    @NonNull
    public final TextView title;
    @NonNull
    public final LinearLayout container;
    @Bindable
    protected String mLabel;

    protected StarredTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView title
        , LinearLayout container
        , AppCompatImageView star
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.container = container;
    }
    public abstract void setLabel(@Nullable String Label);

  public String getLabel() {
    return mLabel;
  }
}
