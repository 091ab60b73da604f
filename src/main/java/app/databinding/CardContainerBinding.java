/*
 * Binds a card layout that has no variables. mapBindings fills a two-slot array from the tagged
 * views and from the view whose id is container. The card in slot 1 goes to CardBinding, and the
 * FrameLayout in slot 0 is kept as container. The dirty flag only records that a rebind is
 * pending: executeBindings just clears it, so hasPendingBindings is false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetro.gd.R;
import com.google.android.material.card.MaterialCardView;

public class CardContainerBinding extends CardBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    @NonNull
    private final FrameLayout container;
    private long dirtyFlags = -1L;

    static {
        // Puts the view with id container in slot 1 of the array that mapBindings fills, which the
        // private constructor casts to MaterialCardView.
        viewIdMap.put(R.id.container, 1);
    }

    public CardContainerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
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
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    private CardContainerBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 0, (MaterialCardView) objArr[1]);
        this.container = (FrameLayout) objArr[0];
        this.container.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, @Nullable Object obj, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Accepts any variable id without storing anything, since this binding keeps no variables.
        return true;
    }
}
