/*
 * Sets the navigation view's item text colour from the colour scheme's accent colour.
 * setViewModel, also reached through setVariable with id 123, stores the scheme, ORs in bit 1 and
 * requests a rebind; invalidateAll sets bit 2. When either bit is set, executeBindings takes and
 * clears them, converts the accent colour to a colour state list and applies it. The colour is 0
 * when no scheme is stored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import colors.ThemePalette;
import app.theme.ColorScheme;

import com.google.android.material.navigation.NavigationView;

/**
 * Tints the navigation menu's item text with the colour scheme's accent colour.
 */
public class FragmentAttachmentOptionsBindingImpl extends FragmentAttachmentOptionsBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    /**
     * -1 marks everything pending until the first pass; invalidateAll in the constructor replaces
     * it with 2.
     */
    private long dirtyFlags = -1L;

    public FragmentAttachmentOptionsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // One slot: the root, which is the navigation view.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 1, includedLayouts, viewIdMap));
    }

    @Override
    public void setViewModel(@Nullable ColorScheme colorScheme) {
        this.viewModel = colorScheme;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int i;
        long j;
        synchronized (this) {
            // Read and reset under the lock, so a concurrent setViewModel triggers a new pass.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ThemePalette themeColors = this.viewModel;
        // Bit 1 is the view model and bit 2 a full rebind; without a model the colour is 0, making
        // item text transparent.
        if ((j & 3) == 0 || themeColors == null) {
            i = 0;
        } else {
            // Read only when a bit of 3 is set and a scheme exists. For example, flags 1 with a
            // scheme use its accent colour, while flags 0 skip both this read and the write below.
            i = themeColors.getAccentColor();
        }
        if ((j & 3) != 0) {
            // The single colour becomes a state list, so every item state gets the same tint.
            this.navigationView.setItemTextColor(Converters.convertColorToColorStateList(i));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 on its own still passes the mask of 3, so the tint is applied on the first
            // bind.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        // The local field count is 0, so no observable field is ever registered to report here.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Any other id is ignored and reported with false.
        if (123 != i) {
            return false;
        }
        setViewModel((ColorScheme) obj);
        return true;
    }

    private FragmentAttachmentOptionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (NavigationView) objArr[0]);
        // The navigation view is the root, so its mapping tag is cleared before setRootTag tags
        // it.
        this.navigationView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
