/*
 * Tints an icon image with the primary color of a bound model, inside a dialog item layout that
 * also holds a title, a description and an icon view. setModel stores the model, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings applies the tint whenever
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.core.views.IconView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import colors.ThemePalette;

public class ImageTintBinding extends DialogItemDescriptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray idViewMap;
    static {
        // The icon view, title and description take slots 2 to 4 by id. The container at slot 0
        // and the image at slot 1 are not in the map.
        idViewMap = new SparseIntArray();
        idViewMap.put(R.id.iconView, 2);
        idViewMap.put(R.id.titleTextView, 3);
        idViewMap.put(R.id.descriptionTextView, 4);
    }

    private long dirtyFlags = -1L;

    public ImageTintBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array to slots 0 through 4, which the private constructor
        // casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                includedLayouts, idViewMap));
    }
    private ImageTintBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (IconView) bindings[2]
                , (TextView) bindings[3]
        );
        // The image and the container are the slots outside idViewMap. Their tags are set to null
        // once each is held in a field.
        this.iconImage.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 falls in mask 0x3, so a full invalidation reapplies the tint even without a
            // model change.
            dirtyFlags = 2;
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
        // Only variable id 124 is accepted. Any other id returns false and leaves the binding
        // untouched, and a value of the wrong type throws ClassCastException.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorScheme Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setModel call during this pass
            // schedules another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int androidxAppCompatAppCompatImageViewIconImageIntegerModelDA = 0;
        ThemePalette model = this.model;


        // Mask 0x3 is 0x2|0x1. With a null model the color stays 0, so the tint becomes a single
        // transparent color.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.getPrimaryColor()
                    androidxAppCompatAppCompatImageViewIconImageIntegerModelDA = model.getPrimaryColor();
                }

        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the image is left
            // untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.iconImage.setImageTintList(Converters.convertColorToColorStateList(androidxAppCompatAppCompatImageViewIconImageIntegerModelDA));
            }
        }
    }
}
