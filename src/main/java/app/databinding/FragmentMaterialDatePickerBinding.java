/*
 * Concrete binding that themes and enables three buttons and a container from a color scheme and
 * two booleans. Each setter stores its value, sets its dirty bit, notifies observers and requests
 * a rebind; executeBindings later takes the bits under the lock and writes only the views whose
 * masks overlap them. Inside that pass the bits 0x10 to 0x80 record which side of each boolean was
 * taken. The constructor turns the slot array from mapBindings into the view fields of the
 * DayDetailBinding superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import binding2.ViewBindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Binds the day-detail layout. Three inputs drive the view, and each has its own dirty bit:
 * actionsVisible is 0x1, viewModel is 0x2 and buttonsEnabled is 0x4. The value 0x8 means
 * invalidate everything.
 */
public class FragmentMaterialDatePickerBinding extends DayDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 4 are the tagged views and
        // slots 5 to 9 are looked up by id, so mapBindings must be given a size of 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header_title, 5);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.header_year, 6);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.header_selected_date, 7);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.calendar_view, 8);
        sViewsWithIds.put(com.zennetec.requestor.mam.blackberry.R.id.action_layout, 9);
    }
    /**
     * Root container from slot 0; only its tag is cleared and no expression writes to it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentMaterialDatePickerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 10 must stay equal to the highest slot plus one, or the casts below will index out
        // of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentMaterialDatePickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle. Each cast throws ClassCastException if the view in that slot has another type.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            );
        // Clears the binding tags so that later lookups do not treat these views as unbound.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.containerLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so it can later be found from that view.
        setRootTag(root);
        // Schedules a first full bind, so every view gets its values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is outside all three setter bits, but every mask below includes it, so all
                // branches run on the next rebind.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls fold into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending; after executeBindings clears the flags this stays
            // false until a setter or invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 45, 123 and 27 must match the ones passed to notifyPropertyChanged in the
        // setters. An unknown id returns false and changes nothing.
        if (45 == variableId) {
            // This unboxing cast throws if a null Boolean is passed.
            setActionsVisible((boolean) variable);
        }
        else if (123 == variableId) {
            setViewModel((ColorScheme) variable);
        }
        else if (27 == variableId) {
            setButtonsEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setButtonsEnabled(boolean ButtonsEnabled) {
        // Besides the enabled state, this flag chooses between the scheme's foreground and gray
        // for the tertiary text.
        this.mButtonsEnabled = ButtonsEnabled;
        synchronized(this) {
            // Marks only the buttonsEnabled branches dirty. The rebind is then requested after the
            // flag is set.
            mDirtyFlags |= 0x4L;
        }
        // 27 is the same id setVariable routes to this setter, so both paths notify the same
        // property.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        // A new scheme reaches the primary text and container background directly, and the
        // secondary and tertiary text through the foreground color.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setActionsVisible(boolean ActionsVisible) {
        // This flag drives the secondary button's text color and enabled state; no visibility is
        // set from it.
        this.mActionsVisible = ActionsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields this is never given a change to handle; false means no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter running during the bind queues a
        // fresh rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads each input once, so the whole pass works from one snapshot even if a setter runs
        // meanwhile.
        boolean actionsVisible = mActionsVisible;
        ThemePalette viewModel = mViewModel;
        boolean buttonsEnabled = mButtonsEnabled;
        // Colors start at 0 and are filled only in branches whose masks match; views not written
        // keep their current values.
        int viewModelBackground = 0;
        int viewModelForeground = 0;
        int secondaryTextColor = 0;
        int tertiaryTextColor = 0;

        // 0xb is 0x8, 0x2 and 0x1, so this runs on invalidate, a viewModel change or an
        // actionsVisible change. The 0x80 and 0x40 bits record the branch chosen.
        if ((dirtyFlags & 0xbL) != 0) {
            if (actionsVisible) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        // 0xa is 0x8 and 0x2, so the scheme is read only on invalidate or a new viewModel.
        if ((dirtyFlags & 0xaL) != 0) {
                // A null viewModel leaves both colors at 0, which means a transparent background
                // and a transparent primary text color.
                if (viewModel != null) {
                    viewModelBackground = viewModel.getBackgroundColor();
                    viewModelForeground = viewModel.getForegroundColor();
                }
        }
        // 0xe is 0x8, 0x4 and 0x2: the tertiary color depends on both buttonsEnabled and the
        // scheme, so a new scheme also needs the branch bit.
        if ((dirtyFlags & 0xeL) != 0) {
            if (buttonsEnabled) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // 0xa0 is 0x80 or 0x20, the visible or enabled branches. These need the foreground color
        // even when only a boolean changed.
        if ((dirtyFlags & 0xa0L) != 0) {
                // Re-reads the foreground because the 0xa block is skipped when only a boolean
                // changed. Example: flags 0x1 with actionsVisible true set 0x80 above, so this
                // runs and the secondary text gets the scheme's foreground instead of 0.
                if (viewModel != null) {
                    viewModelForeground = viewModel.getForegroundColor();
                }
        }
        // Button text falls back to gray while its flag is off
        if ((dirtyFlags & 0xeL) != 0) {
                // For example, when buttonsEnabled is false the tertiary text becomes the gray
                // resource whatever the scheme is.
                tertiaryTextColor = buttonsEnabled ? viewModelForeground : getColorFromResource(tertiaryButton, com.zennetec.requestor.mam.blackberry.R.color.gray);
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // Example: actionsVisible false gives the gray resource; true gives the
                // foreground, which is 0 when viewModel is null.
                secondaryTextColor = actionsVisible ? viewModelForeground : getColorFromResource(secondaryButton, com.zennetec.requestor.mam.blackberry.R.color.gray);
        }

        if ((dirtyFlags & 0xaL) != 0) {
            // A boolean-only change skips this, leaving primary text and background as they were.
            this.primaryButton.setTextColor(viewModelForeground);
            // The background is only rewritten when the scheme changes or on invalidate.
            ViewBindingAdapter.setBackground(this.containerLayout, Converters.convertColorToDrawable(viewModelBackground));
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.secondaryButton.setTextColor(secondaryTextColor);
        }
        // 0x9 is 0x8 and 0x1, so a new scheme does not touch the secondary enabled state.
        if ((dirtyFlags & 0x9L) != 0) {
            ViewBindingAdapters.setEnabledState(this.secondaryButton, actionsVisible);
        }
        // Also runs on a new scheme, since the enabled tertiary color is the scheme's foreground.
        if ((dirtyFlags & 0xeL) != 0) {
            this.tertiaryButton.setTextColor(tertiaryTextColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // 0xc is 0x8 and 0x4; the enabled state depends only on buttonsEnabled.
            ViewBindingAdapters.setEnabledState(this.tertiaryButton, buttonsEnabled);
        }
    }
    /**
     * Starts with all bits set, so a bind before invalidateAll still runs every branch.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
