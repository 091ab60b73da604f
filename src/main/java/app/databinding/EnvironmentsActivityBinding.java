/*
 * Binds the add-environment screen's views to a ColorScheme and an AddEnvironmentViewModel. The
 * setters and the LiveData callback only set bits in dirtyFlags and request a rebind.
 * executeBindings then reads and clears those bits and updates only the views whose inputs
 * changed. The ColorScheme colours the toolbar, the submit button and the progress bar. The view
 * model's progress LiveData hides the content while loading, and its standard-mode flag shows or
 * hides the submit button.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding2.ViewBindingAdapters;
import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.environments.AddEnvironmentViewModel;
import com.zennetec.requestor.mam.blackberry.R;

public class EnvironmentsActivityBinding extends BaseLayoutBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdMap;

	static {
		includedLayouts = null;
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.activity_environments_container, 5);
		viewIdMap.put(com.solmetro.gd.R.id.container, 6);
	}

	private final CoordinatorLayout rootLayout3;
	// 1: progress LiveData, 2: model, 4: environment, 8: invalidate all
	private long dirtyFlags = -1;

	/**
	 * mapBindings fills seven slots. Slot 0 is the root CoordinatorLayout, slots 1 to 4 are the
	 * tagged views, and slots 5 and 6 come from viewIdMap.
	 */
	public EnvironmentsActivityBinding (DataBindingComponent component, View view) {
		this( component, view, ViewDataBinding.mapBindings( component, view, 7, includedLayouts, viewIdMap));
	}

	/**
	 * The ids match the ones each setter passes to notifyPropertyChanged. Any other id returns
	 * false, so the caller knows the variable is not part of this layout.
	 */
	@Override
	public boolean setVariable(int which, Object obj) {
		boolean val = true;
		if ( 124 == which ) {
			setModel((ColorScheme) obj);
		}
		else if ( 133 == which ) {
			setEnvironment((AddEnvironmentViewModel) obj);
		}
		else {
			val = false;
		}
		return val;
	}

	@Override
	public void setModel(ColorScheme model) {
		this.model = model;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(124);
		super.requestRebind();
	}

	@Override
	public void setEnvironment(AddEnvironmentViewModel environment) {
		this.environment = environment;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(133);
		super.requestRebind();
	}

	/**
	 * The flags are copied and zeroed under the lock. A setter that runs meanwhile sets its bit
	 * again after the reset, so its change waits for the next pass and is not lost.
	 */
	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		ColorScheme model = this.model;
		AddEnvironmentViewModel environment = this.environment;
		int submitVisibility = 0;
		int backgroundColor;
		int textColor;
		// Mask 10 is model (2) or invalidate-all (8). If the model is null the colours stay 0, so
		// text and ripple become transparent.
		if ( (dirtyFlags & 10L) != 0 && model != null ) {
			backgroundColor = model.getBackgroundColor();
			textColor = model.getTextColor();
		}
		else {
			textColor = 0;
			backgroundColor = 0;
		}

		boolean progress;
		// Mask 13 covers the progress LiveData (1), the environment (4) and invalidate-all (8).
		// For example, setEnvironment alone sets 4: 4&13 re-registers the LiveData, 4&12 re-reads
		// standard mode, and 4&10 is 0, so the colours are left alone.
		if ( (dirtyFlags & 13L) != 0 ) {
			LiveData<Boolean> progressData;
			if ( environment != null ) {
				progressData = environment.getProgress();
			}
			else {
				progressData = null;
			}
			// Slot 0 ties this LiveData to onFieldChange case 0. Passing null when the environment
			// is missing drops any earlier observer.
			this.updateLiveDataRegistration( 0, progressData);
			// A null LiveData or null value unboxes to false, so the content stays visible until
			// loading is reported.
			progress = ViewDataBinding.safeUnbox( progressData != null ? progressData.getValue() : null);
			long environmentFlags = dirtyFlags & 12L;
			if ( environmentFlags != 0 ) {
				boolean standardMode = ViewDataBinding.safeUnbox( environment != null ? environment.isStandardMode() : null);
				if ( environmentFlags != 0 ) {
					dirtyFlags |= standardMode ? 32L : 16L;
				}
				if ( !standardMode ) {
					// 8 is View.GONE. Outside standard mode the submit button is removed from the
					// layout, and otherwise it stays VISIBLE (0).
					submitVisibility = 8;
				}
			}
		}
		else {
			progress = false;
		}

		if ( (dirtyFlags & 10L) != 0 ) {
			this.submitButton.setTextColor(textColor);
			ViewBindingAdapters.setRippleColor(this.submitButton, textColor);
			ViewBindingAdapter.setBackground(this.toolbar, Converters.convertColorToDrawable(backgroundColor));
			// setIndeterminateTintList exists only from API 21, so older devices keep the default
			// progress tint.
			if (getBuildSdkInt() >= 21) {
				this.progressBar.setIndeterminateTintList(
						Converters.convertColorToColorStateList(textColor));
			}
		}

		if ( (dirtyFlags & 12L) != 0 ) {
			this.submitButton.setVisibility(submitVisibility);
		}

		if ( (dirtyFlags & 13L) != 0 ) {
			ViewBindingAdapters.setVisibleState(this.contentLayout, !progress);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if ( this.dirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Bit 8 is included in masks 10, 12 and 13, so the next executeBindings refreshes every view.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x8L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result = false;
		switch (localFieldId) {
			case 0 : {
				result = this.onLoadingChanged((LiveData) object, fieldId);
			}
		}
		return result;
	}

	/**
	 * Only fieldId 0, a change to the LiveData's value, marks bit 1. Other ids return false and
	 * trigger no rebind.
	 */
	private boolean onLoadingChanged(LiveData<Boolean> data, int fieldId) {
		boolean val = true;
		if ( fieldId == 0 ) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return val;
		}
		return false;
	}

	/**
	 * The objects indices follow mapBindings: 5 and 6 are the viewIdMap entries, and 1 to 4 are
	 * the toolbar, submit button, progress bar and content. Clearing the tags drops the layout
	 * markers once the views are resolved. invalidateAll schedules the first full bind.
	 */
	private EnvironmentsActivityBinding (DataBindingComponent component, View view, Object[] objects) {
		super( component, view, 1, (androidx.constraintlayout.widget.ConstraintLayout) objects[5]
			, (androidx.appcompat.widget.AppCompatButton) objects[2]
			, (android.widget.FrameLayout) objects[6]
			, (android.widget.ProgressBar) objects[3]
			, (android.widget.LinearLayout) objects[4]
			, (androidx.appcompat.widget.Toolbar) objects[1]
		);
		this.submitButton.setTag( null);
		this.rootLayout3 = (CoordinatorLayout) objects[0];
		this.rootLayout3.setTag( null);
		this.progressBar.setTag( null);
		this.contentLayout.setTag( null);
		this.toolbar.setTag( null);
		this.setRootTag(view);
		this.invalidateAll();
	}

}
