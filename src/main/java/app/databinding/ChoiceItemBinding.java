/*
 * Binds a selectable grid choice from a single Boolean. The Boolean is set directly or through
 * setVariable with id 59; this marks bit 0x1 of a locked dirty mask and requests a rebind, while
 * invalidateAll marks 0x2 for a full refresh. executeBindings takes and clears the mask and, when
 * either bit is set, turns the value into a card foreground color resource and an icon visibility
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

import binding2.ViewBindingAdapters;

public class ChoiceItemBinding extends GridItemBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // The image and title views are placed by id into slots 3 and 4; slots 0 to 2 are resolved
        // by mapBindings without this table, so five slots are requested.
        viewIdIndexes.put(R.id.grid_item_image, 3);
        viewIdIndexes.put(R.id.grid_item_title, 4);
    }

    private long dirtyFlags = -1L;
    public ChoiceItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
    }
    private ChoiceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (com.zennetec.sdk.ui.views.NowImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bit with 0x2, which the 0x3 mask in executeBindings also
                // matches.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any other id returns false; a non-Boolean value for 59 fails the cast.
            if (59 == variableId) {
                setSelected((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The mask is read and zeroed in one locked step, so a setSelected that runs during
            // this pass leaves its bit for the next pass.
            this.dirtyFlags = 0;
        }
        boolean selectedGetValue = false;
        java.lang.Boolean Selected = this.mSelected;
        int selectedColorRes = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null Selected into false, so with no value set, as right after
                // construction, the card gets the transparent color and the icon is passed false.
                selectedGetValue = ViewDataBinding.safeUnbox(Selected);
            if((dirtyFlags & 0x3L) != 0) {
                if(selectedGetValue) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // overlay tint while selected, transparent otherwise
                selectedColorRes = selectedGetValue ? R.color.choice_image_selected_overlay : R.color.transparent;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views take the same unboxed value, so the color and the icon state are updated
            // in the same pass.
            ViewBindingAdapters.setCardForegroundColor(this.cardView, selectedColorRes);
            ViewBindingAdapters.setVisibleState(this.iconView, selectedGetValue);
        }
    }
}
