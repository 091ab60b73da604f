/*
 * Binds an analytics consent settings screen to a colour scheme and a consent view model. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the object lock and updates only the views whose inputs
 * changed. The included toolbar binding receives the lifecycle owner and the theme, is invalidated
 * along with this one, and is rebound at the end of each pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import analytics.AnalyticsConsentViewModel;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import app.floorlist.BooleanLiveData;

public class AnalyticsSettingsBinding extends AppseeSettingsBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Maps view ids to binding slots 6 to 10. Slots 0 to 4 are found by mapBindings in another
	 * way, and their tags are cleared in the constructor.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		// Eleven view slots; slot 5 holds the included toolbar layout that is attached under slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(11);
		sIncludes.setIncludes(2
				, new String[]{"fragment_appsee_toolbar"}
				, new int[]{5}
				, new int[]{R.layout.fragment_appsee_toolbar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bannerMessageView, 6);
		sViewsWithIds.put(R.id.first_divider, 7);
		sViewsWithIds.put(R.id.disabled_analytics, 8);
		sViewsWithIds.put(R.id.analytics_title, 9);
		sViewsWithIds.put(R.id.progressBar, 10);
	}

	/**
	 * Bits: 0x1 toolbar, 0x2 consent LiveData, 0x4 theme, 0x8 settings and 0x10 full refresh. The
	 * field starts at -1, with every bit set, until the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	public AnalyticsSettingsBinding(DataBindingComponent bindingComponent, View root) {
		// The slot count of 11 must match the IncludedLayouts size and the highest index cast in
		// the private constructor.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
	}

	private AnalyticsSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 2 is the number of locally observed fields, matching local ids 0 and 1 in
		// onFieldChange.
		super(bindingComponent, root, 2
				, (ConstraintLayout) bindings[2]
				, (SwitchCompat) bindings[4]
				, (BannerMessageView) bindings[6]
				, (TextView) bindings[8]
				, (TextView) bindings[3]
				, (View) bindings[7]
				, (LinearLayout) bindings[1]
				, (LinearLayout) bindings[0]
				, (ToolbarLayoutBinding) bindings[5]
				, (TextView) bindings[9]
				, (ProgressBar) bindings[10]
		);
		this.settingsContainer.setTag(null);
		this.analyticsSwitch.setTag(null);
		this.disabledAnalytics.setTag(null);
		this.firstDivider.setTag(null);
		this.rootLayout.setTag(null);
		setContainedBinding(this.toolbarBinding);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns 0x10 instead of OR-ing it in. That bit lies inside the 0x1a, 0x18 and
				// 0x14 masks, so every block of the next executeBindings runs.
				mDirtyFlags = 0x10L;
		}
		toolbarBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// Reports pending work if any local bit is set, or if the toolbar binding has its own
			// pending work.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// These ids are the same ones passed to notifyPropertyChanged by setTheme and setSettings.
		// For any other id the method returns false, so the caller knows it was not handled.
		if (124 == variableId) {
			setTheme((ColorScheme) variable);
		}
		else if (133 == variableId) {
			setSettings((AnalyticsConsentViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	public void setTheme(ColorScheme Theme) {
		this.mTheme = Theme;
		synchronized(this) {
			// Bit 0x4 alone selects only the 0x14 block, which reapplies the switch theme and the
			// toolbar view model.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(124);
		super.requestRebind();
	}
	@Override
	public void setSettings(AnalyticsConsentViewModel Settings) {
		this.mSettings = Settings;
		synchronized(this) {
			// Bit 0x8 falls inside the 0x1a and 0x18 masks, so the consent value, the online state
			// and the text colour are all recomputed.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(133);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local id 0 is the toolbar and id 1 is the consent LiveData registered in
		// executeBindings. Only fieldId 0 marks a bit, and other fieldIds return false.
		switch (localFieldId) {
			case 0 :
				return onChangeToolbar((ToolbarLayoutBinding) object, fieldId);
			case 1 :
				return onChangeViewModel((BooleanLiveData) object, fieldId);
		}
		return false;
	}
	private boolean onChangeToolbar(ToolbarLayoutBinding Toolbar, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeViewModel(BooleanLiveData ViewModel, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and zeroed under the lock, so a change made during this pass
			// sets fresh bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		ColorScheme theme = mTheme;
		AnalyticsConsentViewModel settings = mSettings;
		boolean settingsIsOnline = false;
		boolean viewModelConsentUnbox;
		int androidxDatabindingViewDataBindingSafeUnboxSettingsIsOnline1DisabledAnalyticsAndroidColorPrimaryTextColorDisabledAnalyticsAndroidColorNeutral3;

		// 0x1a is 0x10, 0x8 and 0x2 combined, so the consent value is read again after a full
		// refresh, new settings or a LiveData change.
		if ((dirtyFlags & 0x1aL) != 0) {
				LiveData<Boolean> viewModelConsentLiveData = null;
				if (settings != null) {
					// read settings.getConsentLiveData()
					viewModelConsentLiveData = settings.getConsentLiveData();
				}
			// Registering under local id 1 sends later value changes to onChangeViewModel. When
			// settings is null, null is passed in.
			updateLiveDataRegistration(1, viewModelConsentLiveData);

				// read safeUnbox(settings.getConsentLiveData().getValue())
				viewModelConsentUnbox = ViewDataBinding.safeUnbox(viewModelConsentLiveData != null ? viewModelConsentLiveData.getValue() : null);
			// A consent-only change (0x2) skips this block and leaves the colour at 0. The 0x18
			// block below is skipped as well, so that 0 never reaches a view.
			if ((dirtyFlags & 0x18L) != 0) {

					if (settings != null) {
						// read settings.isOnline()
						settingsIsOnline = settings.isOnline();
					}
				if((dirtyFlags & 0x18L) != 0) {
					// Example: online picks primary_text_color and enables the switch. Offline
					// picks neutral_3 and disables it.
					if(settingsIsOnline) {
							dirtyFlags |= 0x40L;
					}
					else {
							dirtyFlags |= 0x20L;
					}
				}
					// read settings.isOnline() ? primary_text_color : neutral_3
					androidxDatabindingViewDataBindingSafeUnboxSettingsIsOnline1DisabledAnalyticsAndroidColorPrimaryTextColorDisabledAnalyticsAndroidColorNeutral3 = getColorFromResource(disabledAnalytics, settingsIsOnline ? com.zennetec.nowchat.R.color.primary_text_color : R.color.neutral_3);
			}
			else {
				androidxDatabindingViewDataBindingSafeUnboxSettingsIsOnline1DisabledAnalyticsAndroidColorPrimaryTextColorDisabledAnalyticsAndroidColorNeutral3 = 0;
			}
		}
		else {
			androidxDatabindingViewDataBindingSafeUnboxSettingsIsOnline1DisabledAnalyticsAndroidColorPrimaryTextColorDisabledAnalyticsAndroidColorNeutral3 = 0;
			viewModelConsentUnbox = false;
		}
		if ((dirtyFlags & 0x18L) != 0) {
			this.analyticsSwitch.setEnabled(settingsIsOnline);
			this.disabledAnalytics.setTextColor(androidxDatabindingViewDataBindingSafeUnboxSettingsIsOnline1DisabledAnalyticsAndroidColorPrimaryTextColorDisabledAnalyticsAndroidColorNeutral3);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			ViewBindingAdapters.applySwitchTheme(this.analyticsSwitch, theme);
			this.toolbarBinding.setViewModel(theme);
		}
		if ((dirtyFlags & 0x1aL) != 0) {
			ViewBindingAdapters.setVisibleState(this.firstDivider, viewModelConsentUnbox);
		}
		// Runs after setViewModel, so the toolbar applies a new theme in this same pass.
		executeBindingsOn(toolbarBinding);
	}
}
