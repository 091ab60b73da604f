/*
 * Binds a card layout to three variables: title, subtitle and a nullable Boolean that dims the
 * content. Each setter stores its value, sets one bit in mDirtyFlags, notifies its property id and
 * requests a rebind. executeBindings later takes and clears the bits under the lock and updates
 * only the view groups whose mask matches. Bit 0x8 is set by invalidateAll and is part of every
 * mask, so a full invalidate refreshes everything, which the constructor relies on for the first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Card with an icon, a title and a subtitle. Selection dims the content, and the title hides when
 * empty.
 */
public class IconHorizontalNavigationBindingImpl extends IconHorizontalNavigationBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Gives the card view slot 5 in the six-slot array from mapBindings, matching the bindings[5]
	 * cast in the private constructor.
	 */
	private static final SparseIntArray viewIdToIndex;

	static {
		// No includes, so mapBindings is given null here.
		includedLayouts = null;
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.cardView, 5);
	}

	public IconHorizontalNavigationBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
	}
	private IconHorizontalNavigationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.cardview.widget.CardView) bindings[5]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.FrameLayout) bindings[1]
			, (com.zennetec.mobilesky.ui.core.views.IconView) bindings[2]
			, (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
			, (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
			);
		this.content.setTag(null);
		this.iconFrame.setTag(null);
		this.icon.setTag(null);
		this.label.setTag(null);
		this.caption.setTag(null);
		setRootTag(root);
		// Runs last, after super has assigned the view fields, because the rebind it schedules
		// writes to those views.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Assigns rather than ORs: 0x8 is part of every mask in executeBindings, so any
				// pending single bits add nothing.
				mDirtyFlags = 0x8L;
		}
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
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}



	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// The ids match those the setters pass to notifyPropertyChanged. An unknown id changes
		// nothing and returns false, and a value of the wrong type throws ClassCastException.
		if (18 == variableId) {
			setTitle((String) variable);
		}	else if (125 == variableId) {
			setSubtitle((String) variable);
		}	else if (24 == variableId) {
			// A null Boolean is accepted; safeUnbox treats it as false.
			setVisible((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}
	@Override
	public void setTitle(String Title) {
		this.title = Title;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(18);
		super.requestRebind();
	}
	@Override
	public void setVisible(Boolean Selected) {
		this.visible = Selected;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		this.notifyPropertyChanged(24);
		super.requestRebind();
	}
	@Override
	public void setSubtitle(String Subtitle) {
		this.subtitle = Subtitle;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(125);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and clearing under the lock means a setter called during this pass sets a
			// fresh bit and schedules another rebind.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String title = this.title;
		java.lang.String subtitle = this.subtitle;
		float rootLayoutViewSelectedFloat = 0f;
		boolean titleNotEmpty = false;
		java.lang.Boolean selected = this.visible;
		boolean selectedUnbox = false;

		// 0x9 is title or the constant flag; an empty or null title hides the title view.
		if ((dirtyFlags & 0x9L) != 0) {
			// read !TextUtils.isEmpty(title)
			titleNotEmpty = !android.text.TextUtils.isEmpty(title);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// read ViewDataBinding.safeUnbox(selected)
			selectedUnbox = androidx.databinding.ViewDataBinding.safeUnbox(selected);

				// Bits 0x10 and 0x20 record which alpha branch was taken in this pass only; the
				// local copy is discarded afterwards.
				if((dirtyFlags & 0xcL) != 0) {
					if(selectedUnbox) {
							dirtyFlags |= 0x20L;
					}
					else {
							dirtyFlags |= 0x10L;
					}
				}
				// read (ViewDataBinding.safeUnbox(selected)) ? (0.4f) : (1.0f)
				rootLayoutViewSelectedFloat = ((selectedUnbox) ? (0.4f) : (1.0f));
		}
		if ((dirtyFlags & 0xcL) != 0) {
			// These SDK checks are always true on any current device; they only gate the view API
			// calls.
			if(getBuildSdkInt() >= 11) {

				// Example: setVisible(true) sets 0x4, and 0x4 & 0xc is non-zero, so these four
				// views get alpha 0.4; the card view is left alone.
				this.iconFrame.setAlpha(rootLayoutViewSelectedFloat);
				this.icon.setAlpha(rootLayoutViewSelectedFloat);
				this.label.setAlpha(rootLayoutViewSelectedFloat);
				this.caption.setAlpha(rootLayoutViewSelectedFloat);
			}
		}
		if ((dirtyFlags & 0x9L) != 0) {

			// Visibility is applied before the text, so a null or empty title hides the label but
			// its text and description are still written.
			binding2.ViewBindingAdapters.setVisibleState(this.label, titleNotEmpty);
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
			if (getBuildSdkInt() >= 4) {
				// Uses the title as its own content description, so screen readers read the same
				// text.
				this.label.setContentDescription(title);
			}
		}
		// The caption's visibility is never changed here, so an empty subtitle only clears its
		// text and description.
		if ((dirtyFlags & 0xaL) != 0) {
			if (getBuildSdkInt() >= 4) {
				this.caption.setContentDescription(subtitle);
			}
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, subtitle);
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
        flag 4 (0x10L): selected ? 0.4f : 1.0f == 1.0f
        flag 5 (0x20L): selected ? 0.4f : 1.0f == 0.4f
	flag mapping end*/
}
