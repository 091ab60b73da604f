/*
 * Binds an ActionButtonModel and a color view model onto one TextView, which is the layout's root.
 * Each setter stores its value, sets a dirty bit, notifies its property id and requests a rebind.
 * executeBindings later takes and clears the bits under the lock, reads the title, and picks a
 * text color from the style name: accent for POSITIVE, destructive for DESTRUCTIVE, neutral
 * otherwise. Only the color actually chosen is read from the view model. Bit 0x4, set by
 * invalidateAll in the constructor, makes the first pass do all the work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.theme.ColorScheme;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;
import colors.ThemePalette;

/**
 * Binding for an action button whose text color follows its style name.
 */
public class ActionButtonBindingImpl extends ActionButtonBinding {

    /**
     * sIncludes variable.
     * @see ViewDataBinding.IncludedLayouts
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * sViewsWithIds variable.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Every bit starts set, so the binding counts as dirty until its first executeBindings.
     */
    private long dirtyFlags = -1L;

    /**
     * Constructor.
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     *
     * @see DataBindingComponent
     * @see View
     */
    public ActionButtonBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot only: the button is the root view itself, so no view ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Constructor
     *
     * @param bindingComponent bindingComponent.
     * @param root root {@link View}.
     * @param bindings bindings.
     *
     * @see DataBindingComponent
     * @see View
     */
    private ActionButtonBindingImpl(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root, @NonNull Object[] bindings) {
        // The local field count is 0, so nothing observable is registered and onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                ,(TextView) bindings[0]
        );
        // Clears the tag the layout gave the view for mapBindings, then ties the root to this
        // binding.
        button.setTag(null);
        setRootTag(root);
        // Queues the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock, so a bit set by a setter while this
        // pass runs is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Fields are read once into locals, so the whole pass works on one pair of values even if
        // a setter runs meanwhile.
        ThemePalette viewModel = this.mViewModel;
        ActionButtonModel actionButton = this.mActionButton;

        String actionButtonTitle = null;
        StyleName actionButtonStyleName = null;
        boolean actionButtonStyleNamePositive = false;
        boolean actionButtonStyleNameDestructive = false;
        int viewModelAccentValue = 0;
        int viewModelDestructiveColorValue = 0;
        int viewModelNeutralColorValue = 0;
        int actionButtonNonPositiveColor = 0;
        int actionButtonTextColor = 0;

        // 0x7 combines view model (0x1), action button (0x2) and rebind-everything (0x4). The
        // higher bits 0x8 to 0x40 are never set by a setter; they are added here only to route the
        // color choice.
        if ((dirtyFlags & 0x7L) != 0L) {
            // The title depends only on the action button, so a change to the view model alone
            // (0x1) leaves it unread and unset.
            if ((dirtyFlags & 0x6L) != 0L && actionButton != null) {
                // read actionButton.getTitle()
                actionButtonTitle = actionButton.getTitle();
            }
            // The style name is read even for a view model change alone (0x1), because that change
            // still has to pick which of the three colors to apply.
            if (actionButton != null) {
                // read actionButton.getStyleName()
                actionButtonStyleName = actionButton.getStyleName();
            }
            // actionButton.styleName == StyleName.POSITIVE
            actionButtonStyleNamePositive = actionButtonStyleName == StyleName.POSITIVE;
            // 0x40 marks the accent-color path and 0x20 the non-positive path; exactly one of them
            // is added on each pass that reaches this block.
            if (actionButtonStyleNamePositive) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // Example: a POSITIVE button with dirtyFlags 0x2 becomes 0x42, so only getAccentColor is
        // read.
        if ((dirtyFlags & 0x40L) != 0L && viewModel != null) {
            // read viewModel.getAccentColor()
            viewModelAccentValue = viewModel.getAccentColor();
        }
        // A null action button has a null style name, so it takes the non-positive path and then
        // the neutral branch below.
        if ((dirtyFlags & 0x20L) != 0L) {
            // actionButton.styleName == StyleName.DESTRUCTIVE
            actionButtonStyleNameDestructive = actionButtonStyleName == StyleName.DESTRUCTIVE;
            // Example: a DESTRUCTIVE button with dirtyFlags 0x1 becomes 0x21 and then 0x31, so
            // getDestructiveColor is the only color read.
            if (actionButtonStyleNameDestructive) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // 0x10 selects the destructive color and 0x8 the neutral color; only the chosen one is
        // read from the view model.
        if ((dirtyFlags & 0x18L) != 0L) {
            if ((dirtyFlags & 0x10L) != 0L && viewModel != null) {
                // read viewModel.getDestructiveColor()
                viewModelDestructiveColorValue = viewModel.getDestructiveColor();
            }
            if ((dirtyFlags & 0x8L) != 0L && viewModel != null) {
                // read viewModel.getNeutralColor()
                viewModelNeutralColorValue = viewModel.getNeutralColor();
            }
        }
        // 0x20 is present exactly when the style is not POSITIVE, so this value is only computed
        // when the final choice can use it.
        if ((dirtyFlags & 0x20L) != 0L) {
            actionButtonNonPositiveColor = actionButtonStyleNameDestructive
                    ? viewModelDestructiveColorValue : viewModelNeutralColorValue;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // For example, POSITIVE gives the accent color, DESTRUCTIVE gives the destructive
            // color, and any other style gives the neutral color. A null view model makes
            // whichever color is chosen 0.
            actionButtonTextColor = actionButtonStyleNamePositive
                    ? viewModelAccentValue : actionButtonNonPositiveColor;
        }
        // The text is rewritten only when the button or everything changed, so a theme change
        // alone keeps the current text.
        if ((dirtyFlags & 0x6L) != 0L) {
            TextViewBindingAdapter.setText(this.button, actionButtonTitle);
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            // The color is applied on any of the three bits, including a view model change alone.
            this.button.setTextColor(actionButtonTextColor);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone covers all work, because every mask tested in executeBindings includes it.
            dirtyFlags = 0x4L;
        }
        // Schedules executeBindings rather than running the bindings in this call.
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the all-ones start value before the first
            // invalidateAll.
            return dirtyFlags != 0L;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stays true only for the two known ids; false tells the caller the variable does not
        // belong to this layout.
        boolean variableSet = true;
        switch (variableId) {
            case 124: {
                setViewModel((ColorScheme) variable);
                break;
            }
            // Id 14 is the action button variable and 124 is the view model; the two setters mark
            // different dirty bits.
            case 14: {
                setActionButton((ActionButtonModel) variable);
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
    public void setActionButton(@Nullable ActionButtonModel actionButton) {
        this.mActionButton = actionButton;
        synchronized (this) {
            // Bit 0x2 refreshes both the title and the text color, since the style name comes from
            // the button.
            dirtyFlags |= 0x2L;
        }
        // The id notified matches the id setVariable accepts for this variable, so listeners can
        // tell which of the two changed.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 refreshes only the text color; the title waits for 0x2 or 0x4.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no observable change is handled and no rebind is
        // requested from here.
        return false;
    }
}
