/*
 * Binds a title bar layout whose root ConstraintLayout background follows the navigation bar color
 * of a view model. setViewModel stores the model and sets bit 0x1, and invalidateAll replaces the
 * flags with 0x2. executeBindings takes and clears the flags, then reads the color and sets the
 * background when either bit is set. A null view model gives color 0, which is converted into a
 * drawable like any other color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;
import colors.ThemePalette;

/**
 * Binding whose root layout background follows the view model's navigation bar color.
 */
public class TitleBarBinding extends ViewModelLayoutBinding {

    /**
     * sIncludes variable.
     *
     * @see ViewDataBinding.IncludedLayouts
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * sViewsWithIds variable.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The title text takes slot 1 of the two-slot array from mapBindings; slot 0 is the root
        // layout, passed to the superclass as rootLayout.
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.tv_title, 1);
    }

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2, so
     * hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root             root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public TitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent.
     * @param root             root {@link View}.
     * @param bindings         bindings.
     *
     * @see DataBindingComponent
     * @see View
     */
    private TitleBarBinding(@NonNull DataBindingComponent bindingComponent,
                            @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[1]
        );
        // The root layout's tag is cleared once mapping is done, and setRootTag then links root
        // back to this binding.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 124 is the same id that setViewModel passes to notifyPropertyChanged; other ids
            // return false and nothing is stored.
            case 124: {
                setViewModel((ColorScheme) variable);
                break;
            }
            default: {
                variableSet = false;
            }
        }
        return variableSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the monitor, so a setter running at the same time
        // sets its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ThemePalette viewModel = this.mViewModel;

        int viewModelNavigationBarColorValue = 0;

        // 0x3 covers both the view model bit 0x1 and the invalidate bit 0x2. For example, with
        // flags 0x1 and a null model the color stays 0.
        if ((dirtyFlags & 0x3L) != 0L) {
            // read viewModel.getNavigationBarColor()
            viewModelNavigationBarColorValue = (viewModel != null) ? viewModel.getNavigationBarColor() : 0;
        }
        if ((dirtyFlags & 0x3L) != 0L) {
            // convertColorToDrawable wraps the int color in a drawable, so a color of 0 still
            // yields a drawable that replaces the previous background.
            ViewBindingAdapter.setBackground(this.rootLayout
                    , Converters.convertColorToDrawable(viewModelNavigationBarColorValue));
        }
    }

}
