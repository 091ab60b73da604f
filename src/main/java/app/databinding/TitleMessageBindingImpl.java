/*
 * Binds a title string and a message string to two text views inside a linear layout. setTitle and
 * setMessage store the string, set their dirty bit and request a rebind, while invalidateAll sets
 * the full-rebind bit. executeBindings swaps out the bits under the lock and writes only the text
 * views whose masks match, so a new title leaves the message view untouched. setVariable routes
 * the two variable ids to these setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Dirty bits: 1 for the title, 2 for the message, 4 for the full rebind set by invalidateAll.
 */
public class TitleMessageBindingImpl extends TitleMessageBinding {

    /**
     * There are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No ids are mapped; all three views are found through binding tags, which explains the count
     * of 3 below.
     */
    private static final SparseIntArray viewIdMap = null;
    /**
     * Every bit starts set until the constructor's invalidateAll replaces them with 4.
     */
    private long mDirtyFlags = -1L;
    /**
     * The views are held here rather than in the superclass, which receives none.
     */
    private final LinearLayout rootLayout;
    private final TextView subtitleView;
    private final TextView titleView;

    public TitleMessageBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // The 3 is the slot count: root layout 0, title view 1, subtitle view 2.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    public void setTitle(String title) {
        // The title is stored before the bit is set, so the next pass reads it.
        this.title = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 66 is the title variable id and must match setVariable.
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // 132 is the message variable id.
        notifyPropertyChanged(132);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so bits set by a setter after this
            // step wait for the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.title;
        String message = this.message;
        // Example: after only setMessage, j is 2. j & 6 is 2, so the message is written, and j & 5
        // is 0, so the title is skipped.
        long j2 = j & 6;
        // Mask 5 is the title or a full rebind; mask 6 is the message or a full rebind, so a plain
        // invalidateAll updates both views.
        if ((j & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, message);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observed fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        boolean variableSet = true;
        if (66 == variableId) {
            // A non-String object throws ClassCastException; null is accepted and passed through
            // to the text view.
            setTitle((String) object);
        } else if (132 == variableId) {
            // The same cast rule as the title branch applies here.
            setMessage((String) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private TitleMessageBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // The superclass gets no views, so these private fields shadow any fields of the same name
        // there.
        super(dataBindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags left by mapBindings keeps them from being visible to other code that
        // reads view tags.
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        // The root tag is set before invalidateAll, so the first pass runs with every view stored.
        setRootTag(root);
        invalidateAll();
    }
}
