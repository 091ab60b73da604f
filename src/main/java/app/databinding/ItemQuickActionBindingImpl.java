/*
 * Colours the quick action label from the button's style. Each setter stores its model, ORs in a
 * dirty bit and requests a rebind. executeBindings takes and clears the bits, reads the style name
 * and picks the theme's positive, destructive or negative colour, adding bits 8 to 64 to its local
 * copy to route the choice. Only the label's text colour is ever written; the container and the
 * label's text are never set here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.ColorScheme;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.StyleName;

/**
 * Action button binding; dirty bits are 0x1 theme, 0x2 button model and 0x4 a full refresh, and 8,
 * 16, 32 and 64 are added during binding.
 */
public class ItemQuickActionBindingImpl extends ItemQuickActionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * All bits are set until the constructor's invalidateAll narrows this to 0x4; setModel and
     * setButtonModel then OR in 0x1 and 0x2.
     */
    private long mDirtyFlags = -1L;

    /**
     * Binding constructor.
     */
    public ItemQuickActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View rootView) {
        // sViewsWithIds is null, so both views are found by the tags that data binding placed in
        // the layout: slot 0 is the container and slot 1 the label.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 2, sIncludes, sViewsWithIds));
    }

    private ItemQuickActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                 View rootView,
                                 Object[] bindings) {
        super(bindingComponent,
              rootView,
              0,
              (android.widget.FrameLayout) bindings[0],
              (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]);
        this.container.setTag(null);
        this.label.setTag(null);
        setRootTag(rootView);
        // The first pass runs even with both variables null: styleName stays null, so the negative
        // path is taken, and with no theme the label gets colour 0.
        invalidateAll();
    }

    // Required ViewData methods
    // Override these methods in order for this binding to work properly.
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with the full refresh bit 0x4, which the 0x7 check in
            // executeBindings covers.
            mDirtyFlags = 0x4L;
        }
        // requestRebind only schedules executeBindings, so the flag must already be set when that
        // pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 124 and 14 must equal the ids passed to notifyPropertyChanged in setModel and
        // setButtonModel; any other id returns false and changes nothing.
        if (124 == variableId) {
            setModel((ColorScheme) variable);
        }
        else if (14 == variableId) {
            setButtonModel((ActionButtonModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setButtonModel(@Nullable ActionButtonModel newData) {
        // The field is written before the dirty bit, so a pass triggered by the rebind request
        // reads the new value.
        this.buttonModel = newData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding's property 14; the rebind of this layout's own views
        // is requested separately on the next line.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable ColorScheme item) {
        this.model = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    // This method is what updates the screen (data and themes).
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter that runs during the pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Get theme
        ColorScheme theme = this.model;
        // Get data model
        ActionButtonModel item = this.buttonModel;
        // Has the theme or the button model changed?
        boolean listenToData = (dirtyFlags & 0x7L) != 0;
        // Get styleName, or the type of button, from the data model
        StyleName styleName = null;
        // Boolean value to determine the type of button
        boolean isPositive = false;
        // Boolean value used to tell a destructive button from a negative one
        boolean isDestructive = false;
        // Determine what kind button is this from the data model
        if (listenToData) {
            if (item != null) {
                // A null button model leaves styleName null, which is treated as negative.
                styleName = item.getStyleName();
            }
            // Positive Button
            isPositive = styleName == StyleName.POSITIVE;
            // This repeats the outer check, so it is always true here, and whenever listenToData
            // holds exactly one of 64 or 32 is set.
            if (listenToData) {
                if (isPositive) {
                    // Bit 64 marks positive and 32 not positive; these only steer the steps below
                    // within this pass.
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }

        }
        // Get text colors from the theme
        int positiveTextColor = 0;
        // With theme null the color stays 0, so the text is given color 0.
        if ((dirtyFlags & 64) != 0) {
            // If this is a positive button
            if (theme != null) {
                positiveTextColor = theme.getPositiveColor();
            }
        }
        // Destructive Button
        isDestructive = styleName == StyleName.DESTRUCTIVE;
        // Example: a DESTRUCTIVE button with a theme sets bit 32 above and 16 here, so bit 8 stays
        // clear. Only getDestructiveColor is read, and the 32 branch below copies it into
        // labelTextColor.
        if ((dirtyFlags & 32) != 0) {
            if (isDestructive) {
                // Inside the not-positive branch, 16 means destructive and 8 means negative.
                dirtyFlags |= 16;
            }
            else {
                dirtyFlags |= 8;
            }
        }
        int destructivePrimaryColor = 0;
        int negativePrimaryColor = 0;
        // 24 is 16 plus 8, so theme colours are read here only for a style that is not positive.
        if ((dirtyFlags & 24) != 0) {
            // Destructive button
            if ((dirtyFlags & 16) != 0) {
                if (theme != null) {
                    destructivePrimaryColor = theme.getDestructiveColor();
                }
            }
            // Negative button
            if ((dirtyFlags & 8) != 0) {
                if (theme != null) {
                    negativePrimaryColor = theme.getNegativeColor();
                }
            }
        }
        // Negative or destructive button
        int labelTextColor = 0;
        // The positive case never sets bit 32, so labelTextColor is set here only for destructive
        // or negative buttons.
        if ((dirtyFlags & 32) != 0) {
            if (isDestructive) {
                labelTextColor = destructivePrimaryColor;
            }
            else {
                labelTextColor = negativePrimaryColor;
            }
        }
        // Positive button
        if ((dirtyFlags & 7) != 0) {
            // 0x7 is the same test as listenToData, so a positive button sets the label colour
            // here after the 32 branch was skipped.
            if (isPositive) {
                labelTextColor = positiveTextColor;
            }
        }
        if (listenToData) {
            // Skipped when no bit in 0x7 was pending, which leaves the label's current colour
            // unchanged.
            this.label.setTextColor(labelTextColor);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }
}
