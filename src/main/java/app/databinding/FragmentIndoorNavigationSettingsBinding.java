/*
 * Binds an indoor navigation settings screen: an included simple toolbar, a primary text showing
 * the cache text LiveData, and a secondary text, tertiary text and separator whose visibility
 * follows whether the cached data size is nonzero. Two variables feed it: a ColorScheme for colors
 * and a NavigationSettings holding both LiveData. Dirty bits record what changed: 0x1 the toolbar,
 * 0x2 the cached size, 0x4 the cache text, 0x8 the scheme, 0x10 the settings and 0x20 a full
 * refresh. executeBindings recomputes only the views tied to the set bits, then runs the toolbar's
 * own bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import storagebinding.NavigationSettings;

public class FragmentIndoorNavigationSettingsBinding extends IndoorNavigationSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots: the toolbar_simple include at slot 5 under the root at slot 0, the four views
        // looked up by id at slots 6 to 9, and the tagged texts and separator at slots 1 to 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"toolbar_simple"},
                new int[] {5},
                new int[] {R.layout.toolbar_simple});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cacheTextView, 6);
        sViewsWithIds.put(R.id.cacheDataTextViewContainer, 7);
        sViewsWithIds.put(R.id.cachedDataSizeTextView, 8);
        sViewsWithIds.put(R.id.firstDivider, 9);
    }

    public FragmentIndoorNavigationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentIndoorNavigationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, the same ids onFieldChange switches on: 0 is the toolbar binding, 1
        // the cached data size LiveData and 2 the cache text LiveData.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (View) bindings[9]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (View) bindings[4]
            , (ToolbarSimpleBinding) bindings[5]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.textLabelLayout.setTag(null);
        this.separator.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is inside every mask used in executeBindings (0x28, 0x32, 0x34 and 0x36),
                // so a full refresh recomputes every view.
                mDirtyFlags = 0x20L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Id 124 takes the ColorScheme and id 133 the NavigationSettings. A value of another type
        // throws ClassCastException, and unknown ids return false.
        boolean variableSet = true;
        if (124 == variableId) {
            setParameter((ColorScheme) variable);
        }
        else if (133 == variableId) {
            setSettings((NavigationSettings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setParameter(ColorScheme Parameter) {
        this.mParameter = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setSettings(NavigationSettings Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            // Bit 0x10 is in both LiveData masks, so new settings re-register both LiveData slots
            // against the new object. The cache text and all three visibility targets are
            // refreshed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The LiveData registered in executeBindings need a lifecycle owner to deliver updates,
        // and the toolbar gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case marks one bit, and only for fieldId 0: 0x1 for the toolbar, 0x2 for the cached
        // size and 0x4 for the cache text. The 0x1 bit is not tested by any mask in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((ToolbarSimpleBinding) object, fieldId);
            case 1 :
                return onChangeSettingsCachedDataSize((LiveData<Long>) object, fieldId);
            case 2 :
                return onChangeSettingsCacheText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFooter(ToolbarSimpleBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsCachedDataSize(LiveData<Long> SettingsCachedDataSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsCacheText(LiveData<String> SettingsCacheText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so updates arriving mid-pass wait for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme parameter = mParameter;
        NavigationSettings settings = mSettings;
        long parameterDirty = 0x28L & dirtyFlags;
        // The text color is read only when the scheme or full-refresh bit is set and the scheme is
        // non-null. A null scheme gives 0, which is then set as the secondary text color.
        int colorInt = parameterDirty != 0 && parameter != null ? parameter.getTextColor() : 0;
        String settingsCacheTextGetValue = null;
        boolean hasCachedData;

        if ((dirtyFlags & 0x36L) != 0) {
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<Long> settingsCachedDataSize;
                if (settings != null) {
                    settingsCachedDataSize = settings.getCachedDataSize();
                } else {
                    settingsCachedDataSize = null;
                }
                // Starts true and becomes false only when the size unboxes to 0. Example: a size
                // of 52428 keeps it true, while a zero size, a null value or missing settings all
                // give 0 and therefore false.
                hasCachedData = true;
                // Slot 1 is re-registered against the current settings' LiveData, or against null
                // when there are no settings, before its value is read.
                updateLiveDataRegistration(1, settingsCachedDataSize);
                if (ViewDataBinding.safeUnbox(settingsCachedDataSize != null ? settingsCachedDataSize.getValue() : null) == 0L) {
                    hasCachedData = false;
                }
            } else {
                hasCachedData = false;
            }
            // 0x34 catches a cache text change, new settings or a full refresh. A cached-size
            // change alone (0x2) skips this block, and the final setText under the same mask
            // leaves the primary text untouched.
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<String> settingsCacheText;
                if (settings != null) {
                    settingsCacheText = settings.getCacheText();
                } else {
                    settingsCacheText = null;
                }
                updateLiveDataRegistration(2, settingsCacheText);
                if (settingsCacheText != null) {
                    settingsCacheTextGetValue = settingsCacheText.getValue();
                }
            }
        } else {
            hasCachedData = false;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, settingsCacheTextGetValue);
        }
        // The toolbar receives the scheme through its own setViewModel, and executeBindingsOn
        // below applies it.
        if (parameterDirty != 0) {
            this.secondaryText.setTextColor(colorInt);
            this.toolbar.setViewModel(parameter);
        }
        // One flag drives all three views, so their visibility always changes together. A size
        // change (0x2) reaches here without touching the primary text.
        if ((dirtyFlags & 0x32L) != 0) {
            ViewBindingAdapters.setVisibleState(this.secondaryText, hasCachedData);
            ViewBindingAdapters.setVisibleState(this.tertiaryText, hasCachedData);
            ViewBindingAdapters.setVisibleState(this.separator, hasCachedData);
        }
        // This runs on every pass, after the scheme is handed to the toolbar, so the included
        // layout catches up in the same pass.
        executeBindingsOn(toolbar);
    }
    /**
     * All bits start set, until the constructor's invalidateAll narrows them to 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
