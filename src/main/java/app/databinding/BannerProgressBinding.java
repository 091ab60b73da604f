/*
 * Concrete binding for a layout with a progress bar, a title, a recycler view, a banner view and
 * an included toolbar_simple layout, driven by a ColorScheme and a PushNotificationViewModel.
 * Setters and observable callbacks OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes a snapshot of those bits, clears them and refreshes only the views whose inputs
 * changed. The presenter's isLoading and isEmpty observables control the progress bar and title
 * visibility, and the ColorScheme is forwarded to the toolbar binding. Invalidation, the lifecycle
 * owner, pending checks and execution are all passed on to that included toolbar as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zennetec.requestor.mam.blackberry.R;
import ui.pushnotifications.PushNotificationViewModel;

public class BannerProgressBinding extends PushNotificationsListBinding {

	private static final IncludedLayouts includedLayouts;
	private static final SparseIntArray viewIdToIndex;

	static {
		// There are six binding slots. Slot 0's layout includes toolbar_simple at index 3, and the
		// id lookups below put bannerMessageView at 4 and recyclerView at 5.
		includedLayouts = new IncludedLayouts(6);
		includedLayouts.setIncludes(0,
			new String[] { "toolbar_simple"},
			new int[] { 3},
			new int[] { R.layout.toolbar_simple});
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.bannerMessageView, 4);
		viewIdToIndex.put(R.id.recyclerView, 5);
	}
	// views
	private final android.widget.ProgressBar
		progressBar;

	public BannerProgressBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the inflated root once and returns the six-slot array, which the
		// private constructor unpacks by index.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
	}
	private BannerProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 3 matches the three observable slots, 0 to 2, that
		// onFieldChange dispatches on.
		super(bindingComponent, root, 3
			, (com.zennetec.mobilesky.ui.offline.BannerMessageView) bindings[4]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (androidx.recyclerview.widget.RecyclerView) bindings[5]
			, (ToolbarSimpleBinding) bindings[3]
			, (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
			);
		this.progressBar = (android.widget.ProgressBar) bindings[2];
		this.progressBar.setTag(null);
		this.rootLayout.setTag(null);
		setContainedBinding(this.toolbarLayout);
		this.title.setTag(null);
		setRootTag(root);
		// The field initializer sets every bit, but this call replaces them with only 0x20 before
		// the first executeBindings runs.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x20 is the full-refresh bit, and every mask tested in executeBindings (0x32,
				// 0x34, 0x28) contains it, so the next pass rebinds all views.
				mDirtyFlags = 0x20L;
		}
		toolbarLayout.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// An included toolbar with its own dirty bits makes this binding pending even when
		// mDirtyFlags is zero.
		if (toolbarLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot number given to updateRegistration; executeBindings registers
		// slot 1 for isLoading and slot 2 for isEmpty. Unknown slots return false, so no rebind is
		// scheduled.
		switch (localFieldId) {
			case 0 :
				return onBannerChanged((ToolbarSimpleBinding) object, fieldId);
			case 1 :
				return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
			case 2 :
				return onVisibleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onBannerChanged(ToolbarSimpleBinding BannerInclude, int fieldId) {
		switch (fieldId) {
			case 0 :
				{
					synchronized(this) {
						mDirtyFlags |= 0x1L;
					}
					return true;
				}
		}
		return false;
	}
	private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
		switch (fieldId) {
			// Only fieldId 0 sets the loading bit; any other field id returns false and leaves the
			// flags untouched.
			case 0 :
				{
					synchronized(this) {
						mDirtyFlags |= 0x2L;
					}
					return true;
				}
		}
		return false;
	}
	private boolean onVisibleChanged(androidx.databinding.ObservableBoolean Visible, int fieldId) {
		switch (fieldId) {
			case 0 :
				{
					synchronized(this) {
						mDirtyFlags |= 0x4L;
					}
					return true;
				}
		}
		return false;
	}


	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// An unrecognised id returns false, which tells the caller that this layout has no such
		// variable.
		if (124 == variableId) {
			// A value of the wrong type throws ClassCastException here rather than returning
			// false.
			setThemeColors((app.theme.ColorScheme) variable);
		}	else if (133 == variableId) {
			setViewModel((PushNotificationViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setThemeColors(app.theme.ColorScheme ViewModel) {
		this.mThemeColors = ViewModel;
		synchronized(this) {
			// The bit is set inside the lock before the rebind request, so the pending pass is
			// sure to see 0x8.
			mDirtyFlags |= 0x8L;
		}
		this.notifyPropertyChanged(124);
		super.requestRebind();
	}
	@Override
	public void setViewModel(PushNotificationViewModel Presenter) {
		this.mViewModel = Presenter;
		synchronized(this) {
			mDirtyFlags |= 0x10L;
		}
		this.notifyPropertyChanged(133);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbarLayout.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		app.theme.ColorScheme viewModel = mThemeColors;
		boolean presenterLoadingGet = false;
		androidx.databinding.ObservableBoolean presenterLoading = null;
		PushNotificationViewModel presenter = mViewModel;
		boolean presenterEmptyGet = false;
		androidx.databinding.ObservableBoolean presenterEmpty = null;

		// 0x36 combines the loading (0x2), empty (0x4), presenter (0x10) and full-refresh (0x20)
		// bits. A theme change (0x8) alone therefore skips reading the presenter. For example,
		// after setViewModel only 0x10 is set, so both observables are re-read while the toolbar
		// update under 0x28 is skipped.
		if ((dirtyFlags & 0x36L) != 0) {


			if ((dirtyFlags & 0x32L) != 0) {
					if(presenter != null) {
						// read presenter.isLoading
						presenterLoading = presenter.isLoading;
					}
					// Registering slot 1 again on each presenter change routes later isLoading
					// changes to onFieldChange as localFieldId 1. With a null presenter or
					// observable, presenterLoadingGet stays false.
					updateRegistration(1, presenterLoading);

					if(presenterLoading != null) {
						// read presenter.isLoading.get()
						presenterLoadingGet = presenterLoading.get();
					}
			}

				if ((dirtyFlags & 0x34L) != 0) {
					if(presenter != null) {
						// read presenter.isEmpty
						presenterEmpty = presenter.isEmpty;
					}
					// Slot 2 follows the current isEmpty observable in the same way. A null
					// presenter leaves presenterEmptyGet false.
					updateRegistration(2, presenterEmpty);

					if(presenterEmpty != null) {
						// read presenter.isEmpty.get()
						presenterEmptyGet = presenterEmpty.get();
					}
				}
		}
		if ((dirtyFlags & 0x32L) != 0) {

			binding2.ViewBindingAdapters.setVisibleState(this.progressBar, presenterLoadingGet);
		}
		if ((dirtyFlags & 0x28L) != 0) {

			this.toolbarLayout.setViewModel(viewModel);
		}
		if ((dirtyFlags & 0x34L) != 0) {

			binding2.ViewBindingAdapters.setVisibleState(this.title, presenterEmptyGet);
		}
		// Runs after this layout's values are applied, so the toolbar's own pass sees the
		// ColorScheme handed to it above.
		executeBindingsOn(toolbarLayout);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): toolbarInclude
        flag 1 (0x2L): presenter.isLoading
        flag 2 (0x4L): presenter.isEmpty
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): presenter
        flag 5 (0x20L): null
	flag mapping end*/
}
