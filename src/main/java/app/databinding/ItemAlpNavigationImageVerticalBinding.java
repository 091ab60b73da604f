/*
 * Binding for a vertical card item built on CardItemBinding that maps seven views and binds title,
 * subtitle and a nullable expanded flag. Setters store into the inherited fields, set a dirty bit,
 * notify the property id and request a rebind. executeBindings snapshots and clears the bits, then
 * applies only the groups whose masks match. When expanded is true, iconView becomes invisible and
 * the image and text views drop to 0.4 alpha. invalidateAll, called at the end of the constructor,
 * makes the first pass write every value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds title, subtitle and a nullable Boolean "expanded" flag. Dirty bits: 0x1 title, 0x2
 * subtitle, 0x4 expanded, 0x8 full rebind.
 */
public class ItemAlpNavigationImageVerticalBinding extends CardItemBinding {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Consulted by mapBindings; its indexes must agree with the casts in the private constructor.
     */
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // cardView and divider only get slots, at indexes 5 and 6; they have no bindings.
        viewIdIndexes.put(R.id.cardView, 5);
        viewIdIndexes.put(R.id.divider, 6);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true before the constructor's
     * invalidateAll narrows it to 0x8. The local variable of the same name in executeBindings
     * shadows this field.
     */
    private long dirtyFlags = -1L;
    public ItemAlpNavigationImageVerticalBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, 0 to 6. The private constructor casts each slot by index, for example slot
        // 4 to AppCompatImageView, so the layout must keep that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdIndexes));
    }
    private ItemAlpNavigationImageVerticalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[0]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
        );
        this.iconView.setTag(null);
        this.contentLayout.setTag(null);
        this.image.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // This is the last step, after the views are assigned, because the scheduled rebind writes
        // to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone forces every block in executeBindings
                // to run.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction until a pass runs, and again after any setter.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 18, 125 and 24 match the ids the setters pass to notifyPropertyChanged. An
            // unknown id returns false.
            if (18 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (125 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (24 == variableId) {
                setExpanded((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Writes the inherited mTitle; the view changes only when executeBindings runs after
        // requestRebind.
        this.mTitle = Title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        // A change here affects both iconView's visibility and the alpha of three views on the
        // next pass.
        this.mExpanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter called mid-pass sets a new bit
            // and schedules another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String title = this.mTitle;
        java.lang.String subtitle = this.mSubtitle;
        java.lang.Boolean Expanded = this.mExpanded;
        int expandedVisibility = 0;
        float expandedAlpha = 0;

        // 0xc means expanded changed (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            boolean safeUnboxedGetValue = false;

                // A null value counts as false, so the row stays visible and fully opaque.
                safeUnboxedGetValue = ViewDataBinding.safeUnbox(Expanded);
            if((dirtyFlags & 0xcL) != 0) {
                if(safeUnboxedGetValue) {
                        // These branch bits are only recorded; no later mask in this class tests
                        // 0x10 through 0x80.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift when it expands.
                expandedVisibility = safeUnboxedGetValue ? View.INVISIBLE : View.VISIBLE;
                // expanded items are shown half transparent
                expandedAlpha = (safeUnboxedGetValue) ? (0.4f) : (1f);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Example: setExpanded(true) sets 0x4, and 0x4 & 0xc is 4, so iconView becomes
            // INVISIBLE and the image and text views get alpha 0.4; setExpanded(false) restores
            // VISIBLE and 1.0.
            this.iconView.setVisibility(expandedVisibility);
            // setAlpha only exists from API 11, so the guard skips dimming on older platforms.
            if (getBuildSdkInt() >= 11) {
                this.image.setAlpha(expandedAlpha);
                this.titleView.setAlpha(expandedAlpha);
                this.subtitleView.setAlpha(expandedAlpha);
            }
        }
        // 0x9 means the title changed or a full rebind, so a subtitle change alone does not reset
        // the title text.
        if ((dirtyFlags & 0x9L) != 0) {
            // Only the text is set here; the title view's visibility and content description are
            // never changed by this binding.
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The content description always mirrors the subtitle text; a null subtitle clears
            // both.
            if (getBuildSdkInt() >= 4) {
                this.subtitleView.setContentDescription(subtitle);
            }
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }
}
