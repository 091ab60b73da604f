/*
 * Declares the two views and the bindable section item for an activity stream title row.
 * Subclasses supply the views through the constructor, while item is protected and has no setter
 * in this class.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import activitystream.ActivityStreamData;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.adapter.views.ActivityStreamLayout;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Activity stream section view binding definitions
 */
public abstract class ActivityStreamTitleBinding extends ViewDataBinding {

    /** Bound activity stream section */
    @Bindable
    protected ActivityStreamData.ActivitySection item;

    /** General activity stream layout */
    public final ActivityStreamLayout layout;

    /** Title holder */
    public final TextView title;

    /**
     * Generated constructor
     */
    protected ActivityStreamTitleBinding(Object component, View root, int index,
                                         ActivityStreamLayout layout, TextView title) {
        // Base set-up comes first; the item variable stays null until it is set.
        super(component, root, index);

        this.layout = layout;
        this.title = title;

    }

  /**
   * Returns the stored section reference directly; it is null until something assigns item.
   */
  public ActivityStreamData.ActivitySection getItem() {
    return item;
  }
}
