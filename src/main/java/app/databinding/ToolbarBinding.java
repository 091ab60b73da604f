/*
 * Binds a toolbar layout to a color scheme view model and an expanded flag, and reacts to edits of
 * the subtitle text. The setters and the subtitle text watcher each set a bit in dirtyFlags and
 * request a rebind. executeBindings snapshots and clears those bits under the lock, then updates
 * only the views whose inputs changed. The view model sets the toolbar background, and the
 * expanded flag sets the title's enabled state and color. The subtitle text feeds its own content
 * description through a formatted heading string.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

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

import binding2.ViewBindingAdapters;

import colors.ThemePalette;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public class ToolbarBinding extends ToolbarSimpleBinding {

    // region Binding
    ////////////////////////////////////////////////////////////////////////////////

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Only the constraint layout is found by id, at slot 3; the toolbar and the two text views
        // in slots 0 to 2 come from their binding tags.
        viewIdMap.put(R.id.toolbar_simple_constraint_layout, 3);
    }

    // endregion

    // region Life Cycle
    ////////////////////////////////////////////////////////////////////////////////

    public ToolbarBinding(
            @NonNull DataBindingComponent bindingComponent,
            @NonNull View root
    ) {
        this(bindingComponent,
                root,
                mapBindings(
                        bindingComponent,
                        root,
                        4,
                        includedLayouts,
                        viewIdMap
                )
        );
    }

    private ToolbarBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {
        super(
            bindingComponent,
            root,
            0,
            (TextView) bindings[2],
            (TextView) bindings[1],
            (Toolbar) bindings[0],
            (ConstraintLayout) bindings[3]
        );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.toolbar.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 is the view model, 0x2 expanded, 0x4 subtitle text edited and 0x8 full
            // rebind. 0x10 and 0x20 are branch markers set during a pass.
            dirtyFlags = 0x8;
        }
        requestRebind();
    }

    // endregion

    // region Data Binding
    ////////////////////////////////////////////////////////////////////////////////

    private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    // endregion

    // region Binding Listener
    ////////////////////////////////////////////////////////////////////////////////

    private InverseBindingListener changeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (ToolbarBinding.this) {
                // Fires on subtitle text changes through the watcher attached in executeBindings,
                // so the content description is rebuilt from the new text.
                dirtyFlags |= 0x4;
            }
            requestRebind();
        }
    };

    // endregion

    // region Data Binding


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        } else if (45 == variableId) {
            // The cast unboxes to boolean, so a null value for id 45 throws NullPointerException.
            setExpanded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ThemePalette viewModel = this.mViewModel;
        boolean expanded = this.mExpanded;

        int backgroundTintUr = 0;
        int backgroundTintUr2 = 0;
        String subtitleBindingUn = null;

        // With a null view model the color stays 0, so the toolbar gets a drawable of color 0.
        if ((dirtyFlags & 0x9L) != 0) {
            // backgroundTintUr
            if (viewModel != null) {
                backgroundTintUr = viewModel.getBackgroundColor();
            }
        }

        // Example: expanded=true gives the title the white resource color and an enabled state of
        // true; false gives the dark gray resource and false.
        if ((dirtyFlags & 0xAL) != 0) {
            if (expanded) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }

            // backgroundTintUr2
            backgroundTintUr2 = getColorFromResource(this.title, expanded ? com.zennetec.nowchat.R.color.white : com.zennetec.nowchat.R.color.gray_dark);
        }

        if ((dirtyFlags & 0xCL) != 0) {
            // subtitleBindingUn
            final CharSequence subtitleUnGet = this.subtitle.getText();
            // Reads the subtitle's current text rather than a variable, so this runs on edits
            // (0x4) and on full rebinds (0x8). With the text "Inbox", the description becomes the
            // heading string formatted with "Inbox".
            subtitleBindingUn = String.format(this.subtitle.getResources().getString(com.zennetec.velvirex.R.string.heading), subtitleUnGet);
        }

        if ((dirtyFlags & 0xAL) != 0) {
            ViewBindingAdapters.setEnabledState(this.title, expanded);
            this.title.setTextColor(backgroundTintUr2);
        }

        if ((dirtyFlags & 0xCL) != 0) {
            // The check is for API 4, where setContentDescription first appeared.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.subtitle.setContentDescription(subtitleBindingUn);
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // The watcher is attached only on a full rebind (0x8), meaning the first pass and each
            // invalidateAll, not on every subtitle edit it reports.
            TextViewBindingAdapter.setTextWatcher(this.subtitle, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, changeListener);
        }

        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(backgroundTintUr));
        }
    }

    // endregion
}
