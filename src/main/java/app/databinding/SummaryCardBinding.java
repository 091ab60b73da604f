/*
 * Fills a card's title, subtitle, background color and dimming from four bindable values. Each
 * setter stores its value, sets one dirty bit and requests a rebind. executeBindings then writes
 * only the views whose mask overlaps the snapshotted bits. The values are stored crosswise:
 * setTitle fills mSubtitle, which is shown in titleView, and setSubtitle fills mTitle, which is
 * shown in subtitleView.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.sdk.mam.ui.views.TextView;

public class SummaryCardBinding extends CardInfoBinding {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIds;
    /**
     * Pending-work bits: 1 title, 2 count, 4 subtitle, 8 enabled, 16 full invalidation.
     */
    private long mDirtyFlags;

    public SummaryCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the card, the linear layout and the two text views. There is no id map, so
        // all four are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private SummaryCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero local observable fields, which is why onFieldChange returns false for
        // every input.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (LinearLayout) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
        );
        this.mDirtyFlags = -1L;
        this.cardView.setTag((Object) null);
        this.linearLayout.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.subtitleView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 18, 11, 125 and 24 select title, count, subtitle and enabled; any other id returns
        // false and the value is ignored.
        if (18 == variableId) {
            setTitle((String) variable);
        } else if (11 == variableId) {
            setCount((Integer) variable);
        } else if (125 == variableId) {
            setSubtitle((String) variable);
        } else if (24 != variableId) {
            return false;
        } else {
            setEnabled((Boolean) variable);
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Stored in mSubtitle, which executeBindings writes to titleView under mask 17.
        this.mSubtitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setCount(@Nullable Integer count) {
        // count is later used as a color int for the layout background, under mask 18.
        this.mCount = count;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Stored in mTitle, which executeBindings writes to subtitleView under mask 20.
        this.mTitle = subtitle;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // Null is allowed: safeUnbox turns it into false, which gives full opacity.
        this.mEnabled = enabled;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        float enabledJavaLangBooleanFalseViewAlpha = 0.0f;
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so setters called during this pass
        // mark the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String subtitle2 = this.mSubtitle;
        Integer count2 = this.mCount;
        String title2 = this.mTitle;
        Boolean enabled = this.mEnabled;
        // Mask 24 is the enabled bit or full invalidation.
        if ((dirtyFlags & 24) != 0) {
            boolean enabledJavaLangBooleanFalse = safeUnbox(enabled);
            if ((dirtyFlags & 24) != 0) {
                dirtyFlags |= enabledJavaLangBooleanFalse ? 64L : 32L;
            }
            // The contents are dimmed while the flag is set
            if (enabledJavaLangBooleanFalse) {
                // Example: setEnabled(true) sets 8. 8 & 24 is nonzero, so the layout and both text
                // views get alpha 0.4, while 8 & 18, 8 & 17 and 8 & 20 are all zero, so the
                // background and texts are left untouched.
                enabledJavaLangBooleanFalseViewAlpha = 0.4f;
            } else {
                enabledJavaLangBooleanFalseViewAlpha = 1.0f;
            }
        }
        // The alpha is applied only when getBuildSdkInt reports 11 or higher.
        if ((dirtyFlags & 24) != 0 && getBuildSdkInt() >= 11) {
            this.linearLayout.setAlpha(enabledJavaLangBooleanFalseViewAlpha);
            this.titleView.setAlpha(enabledJavaLangBooleanFalseViewAlpha);
            this.subtitleView.setAlpha(enabledJavaLangBooleanFalseViewAlpha);
        }
        if ((dirtyFlags & 18) != 0) {
            // Mask 18 is the count bit or full invalidation; the count is wrapped as a color
            // drawable for the background.
            ViewBindingAdapter.setBackground(this.linearLayout, Converters.convertColorToDrawable(count2));
        }
        if ((dirtyFlags & 17) != 0) {
            // Mask 17 is the title bit or full invalidation.
            TextViewBindingAdapter.setText(this.titleView, subtitle2);
        }
        if ((dirtyFlags & 20) != 0) {
            // Mask 20 is the subtitle bit or full invalidation.
            TextViewBindingAdapter.setText(this.subtitleView, title2);
        }
    }

    static {
        // There are no included layouts and no id-only views, so both tables stay null.
        IncludedLayouts includedLayouts = null;
        includes = includedLayouts;
        SparseIntArray sparseIntArray = null;
        viewIds = sparseIntArray;
    }
}
