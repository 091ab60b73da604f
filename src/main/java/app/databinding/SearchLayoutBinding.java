/*
 * Binds the colors of a search bar layout to a ColorScheme. setParams stores the scheme, sets bit
 * 0x1 and schedules a pass, and invalidateAll sets 0x4. When either bit is set, executeBindings
 * reads one color from the scheme. It applies that color as the text color of title and emptyText
 * and as the image tint of icon and closeButton, and it also passes the scheme to
 * applyImageViewTheme for icon.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.requestor.mam.blackberry.R;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;

public class SearchLayoutBinding extends ParamsSearchBarBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indices 5 to 7 are found by id; indices 0 to 4 are tagged views, and all eight go to the
        // superclass.
        sViewsWithIds.put(R.id.topBarLayout, 5);
        sViewsWithIds.put(R.id.searchView, 6);
        sViewsWithIds.put(R.id.list_container, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SearchLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(
                bindingComponent,
                root,
                8,
                sIncludes,
                sViewsWithIds
            )
        );
    }

    private SearchLayoutBinding(
        @Nullable androidx.databinding.DataBindingComponent bindingComponent,
        @NonNull View root,
        @NonNull Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[3],
            (android.widget.LinearLayout) bindings[0],
            (android.widget.FrameLayout) bindings[7],
            (androidx.appcompat.widget.AppCompatImageButton) bindings[4],
            (com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView) bindings[6],
            (com.zennetec.sdk.mam.ui.views.TextView) bindings[2],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        this.icon.setTag(null);
        this.title.setTag(null);
        this.container.setTag(null);
        this.closeButton.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 124 is cast to ColorScheme and id 45 to Boolean; any other id returns false.
        if (124 == variableId) {
            setParams((ColorScheme) variable);
        }
        else if (45 == variableId) {
            setSearchEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParams(@Nullable ColorScheme Params) {
        this.params = Params;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    public void setSearchEnabled(boolean SearchEnabled) {
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId
    ) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps a setParams call that lands during this pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme params = this.params;
        int paramsGetColor = 0;

        // Mask 0x5 is the params bit 0x1 plus the full-invalidation bit 0x4. With params null the
        // color stays 0, and 0 is still written to both text colors and both tints.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read params.getColor()
                    paramsGetColor = (params != null) ? params.getColor() : 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // ImageView.setImageTintList exists only from API 21, so older devices skip the tints
            // but still get applyImageViewTheme and the text colors.
            if (getBuildSdkInt() >= 21) {

                // The int color becomes a single-state ColorStateList for the tint.
                this.icon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paramsGetColor));
                this.closeButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(paramsGetColor));
            }
            ViewBindingAdapters.applyImageViewTheme(this.icon, params);
            this.title.setTextColor(paramsGetColor);
            this.emptyText.setTextColor(paramsGetColor);
        }
    }

}
