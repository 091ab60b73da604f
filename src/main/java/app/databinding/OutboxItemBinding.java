/*
 * Abstract data-binding holder for an outbox row with title, status and time text, an icon, a
 * content layout, an action layout and two nested ButtonBarBinding blocks. Its bindable variables
 * are an OutboxItem and a ColorScheme. Concrete subclasses implement the setters to store them,
 * and the getters return the stored values.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.offline.OutboxItem;
import app.theme.ColorScheme;

public abstract class OutboxItemBinding extends ViewDataBinding {

    public final LinearLayout actionLayout;
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView iconView;
    /**
     * These are binding objects rather than views, so the controls inside each block are reached
     * through leftBlock and rightBlock themselves.
     */
    public final ButtonBarBinding leftBlock;
    public final ButtonBarBinding rightBlock;
    public final TextView statusView;
    public final TextView timeView;
    public final TextView titleView;
    @Bindable
    protected ColorScheme mColorScheme;
    @Bindable
    protected OutboxItem mItem;

    protected OutboxItemBinding(Object bindingComponent, View root, int localFieldCount
        , ButtonBarBinding leftBlock
        , LinearLayout actionLayout
        , ConstraintLayout contentLayout
        , TextView statusView
        , TextView timeView
        , ButtonBarBinding rightBlock
        , AppCompatImageView iconView
        , TextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.leftBlock = leftBlock;
        this.actionLayout = actionLayout;
        this.contentLayout = contentLayout;
        this.statusView = statusView;
        this.timeView = timeView;
        this.rightBlock = rightBlock;
        this.iconView = iconView;
        this.titleView = titleView;
    }
    /**
     * Abstract: writing mItem and updating the row are up to the concrete subclass.
     */
    public abstract void setItem(OutboxItem Item);
    public abstract void setColorScheme(ColorScheme ColorScheme);

  public ColorScheme getColorScheme() {
    return mColorScheme;
  }

  /**
   * Returns mItem unchanged, which is null until a subclass has assigned it.
   */
  public OutboxItem getItem() {
    return mItem;
  }
}
