/*
 * Binds a card layout holding a constraint layout, a frame container and a checkbox, which the
 * constructor looks up once through the static id-to-slot map. It observes no fields, and
 * executeBindings only clears the dirty flags. So an item passed to setItem or setVariable is
 * stored but never pushed into a view, and invalidateAll and hasPendingBindings only track whether
 * a rebind is queued.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;

@SuppressWarnings("unchecked")
public class CarouselItemBinding extends ParameterCustomMapCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIntArray;

    static {
        includedLayouts = null;
        // Maps each layout id to its slot in the bindings array; the root card takes slot 0, so
        // mapBindings is asked for 4 slots.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.carouselItemConstraintLayout, 1);
        sparseIntArray.put(R.id.mobileViewContainer, 2);
        sparseIntArray.put(R.id.checkBox, 3);
    }

    private long dirtyFlags;

    public CarouselItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, sparseIntArray));
    }

    private CarouselItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The zero passed on is the count of observed fields, which matches onFieldChange always
        // returning false; slots 3 and 2 are cast to the checkbox and the frame layout, in that
        // order.
        super(bindingComponent, view, 0, (CardView) bindings[0], (ConstraintLayout) bindings[1], (AppCompatCheckBox) bindings[3], (FrameLayout) bindings[2]);
        this.dirtyFlags = -1L;
        this.card.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setItem(@Nullable ColorScheme colorScheme) {
        // No dirty bit is set and no rebind is requested, because executeBindings reads nothing
        // from the item.
        this.mItem = colorScheme;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldIndex, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        if (124 == variableId) {
            this.setItem((ColorScheme) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
