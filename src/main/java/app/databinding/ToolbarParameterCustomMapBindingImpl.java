/*
 * Themes a toolbar from a color scheme and keeps the title's content description in step with the
 * title text. Three dirty bits drive executeBindings: 0x1 for the scheme, 0x4 for a title text
 * change reported by the inverse-binding listener, and 0x8 for a full rebind. A full rebind also
 * attaches that listener to the title view through a text watcher. Each later text change then
 * sets 0x4 and requests a rebind, which reformats the description from the current text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

import app.theme.ColorScheme;
import colors.ThemePalette;

/**
 * Binds a toolbar with a title and a done button. The background follows the color scheme, and the
 * title's content description is rebuilt whenever the title text changes.
 */
public class ToolbarParameterCustomMapBindingImpl extends ToolbarParameterCustomMapBinding {

    /**
     * There are no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Slots 2 to 4 are found by id; slots 0 and 1 are found by tag.
     */
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.toolbar_simple_constraint_layout, 2);
        viewIds.put(R.id.toolbarCloseButton, 3);
        viewIds.put(R.id.doneButton, 4);
    }
    // title text changes mark the content description for rebinding
    private InverseBindingListener titleTextViewandroidTextAttrChanged = new InverseBindingListener() {
        // Called through the text watcher whenever the title text changes.
        @Override
        public void onChange() {
            // Locks on the outer binding, the same monitor the other methods use for mDirtyFlags.
            synchronized (ToolbarParameterCustomMapBindingImpl.this) {
                // 0x4 is caught only by the 0xc mask, so a text change rebuilds the description
                // and leaves the background alone.
                mDirtyFlags |= 0x4L;
            }
            ToolbarParameterCustomMapBindingImpl.this.requestRebind();
        }
    };
    /**
     * Every bit starts set until the constructor's invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ToolbarParameterCustomMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the slot count: toolbar 0, title 1, layout 2, close image 3, done button 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }

    private ToolbarParameterCustomMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The done button in slot 4 is passed as extraInfo, which the superclass does not store.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (Toolbar) bindings[0]
                , (ImageView) bindings[3]
                , (ConstraintLayout) bindings[2]
        );
        // Only the two bound views lose their tags.
        this.titleTextView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // Runs the first pass, which sets the background and the description and attaches the
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 forces everything: it is in both the 0x9 and 0xc masks and alone triggers
            // attaching the text watcher.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 124 is the scheme and 45 is the done flag; an unknown id returns false.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        } else if (45 == variableId) {
            // Unboxing a null value here throws, so callers must pass a Boolean.
            setDoneEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x1 falls only under the 0x9 mask, so a scheme change repaints the background
            // without touching the description.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * The value is ignored; the done enabled state has no effect in this binding.
     */
    public void setDoneEnabled(boolean DoneEnabled) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a text change during the pass sets
        // 0x4 for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The scheme is read through its ThemePalette type, which supplies getBackgroundColor.
        ThemePalette viewModel = this.viewModel;
        int viewModelBackgroundColor = 0;
        String titleTextViewAndroidStringHeadingTitleTextViewGetTextToString = null;
        CharSequence titleTextViewGetText = null;

        // Example: with flags 0x1, 0x1 & 0x9 is nonzero, so the background color is read.
        if ((dirtyFlags & 0x9L) != 0) {
            if (viewModel != null) {
                // read viewModel.getBackgroundColor()
                viewModelBackgroundColor = viewModel.getBackgroundColor();
            }
        }
        // Reads the text straight from the view because the title is driven by the view, not by a
        // bound variable.
        if ((dirtyFlags & 0xcL) != 0) {
            // read titleTextView.getText()
            titleTextViewGetText = titleTextView.getText();
            // For a title "Requests", the heading resource is formatted with that text as its
            // argument.
            titleTextViewAndroidStringHeadingTitleTextViewGetTextToString = String.format(titleTextView.getResources().getString(com.zennetec.velvirex.R.string.heading), titleTextViewGetText);
        }
        // The SDK check always passes on supported platforms; it only guards the setter's
        // availability.
        if ((dirtyFlags & 0xcL) != 0 && getBuildSdkInt() >= 4) {
            this.titleTextView.setContentDescription(titleTextViewAndroidStringHeadingTitleTextViewGetTextToString);
        }
        // The watcher is attached only on a full rebind so it is not added again on each title
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleTextView, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, titleTextViewandroidTextAttrChanged);
        }
        // Uses the same mask as the read above, so the color applied is always the one just read.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null scheme leaves the color at 0, a fully transparent background.
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
    }
}
