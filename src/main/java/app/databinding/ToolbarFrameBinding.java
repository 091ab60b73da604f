/*
 * Concrete binding for a layout made of a LinearLayout root, a FrameLayout and an included
 * toolbar_simple binding; it has no variables of its own. Its dirty flags only track invalidation.
 * Invalidation, the lifecycle owner, pending checks and execution are all forwarded to the
 * included toolbar, so the toolbar's bindings stay in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.zennetec.requestor.mam.blackberry.R;

public class ToolbarFrameBinding extends ToolbarFrameBindingBase {

	private static final IncludedLayouts includeLayouts;
	private static final SparseIntArray viewIdToIndex;

	static {
		// There are three slots: 0 is the root LinearLayout, 1 the toolbar_simple include, and 2
		// the FrameLayout found by id.
		includeLayouts = new IncludedLayouts(3);
		includeLayouts.setIncludes(0,
			new String[] { "toolbar_simple"},
			new int[] { 1},
			new int[] { R.layout.toolbar_simple});
		viewIdToIndex = new SparseIntArray();
		viewIdToIndex.put(R.id.frameLayout, 2);
	}
	// views
	private final android.widget.LinearLayout
		frameLayout;

	public ToolbarFrameBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includeLayouts, viewIdToIndex));
	}
	private ToolbarFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The local field count of 1 matches the single slot that onFieldChange dispatches on.
		super(bindingComponent, root, 1
			, (android.widget.FrameLayout) bindings[2]
			, (ToolbarSimpleBinding) bindings[1]
			);
		this.frameLayout = (android.widget.LinearLayout) bindings[0];
		this.frameLayout.setTag(null);
		setContainedBinding(this.toolbar);
		setRootTag(root);
		// Replaces the all-ones initial flags with 0x2 and invalidates the toolbar before the
		// first pass.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x2 is the full-refresh bit. executeBindings only clears it, because no view at
				// this level reads a variable.
				mDirtyFlags = 0x2L;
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
		// A toolbar with pending work makes this binding pending even when its own flags are zero.
		if (toolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onToolbarChanged((ToolbarSimpleBinding) object, fieldId);
		}
		return false;
	}
	private boolean onToolbarChanged(ToolbarSimpleBinding Toolbar, int fieldId) {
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


	@Override
	public boolean setVariable(int variableId, Object variable)  {
		return true;
	}

	@Override
	public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		this.toolbar.setLifecycleOwner(lifecycleOwner);
	}
	@Override
	protected void executeBindings() {
		// Nothing is bound at this level, so the flags are simply cleared before the toolbar runs
		// its own pending bindings.
		synchronized(this) {
			mDirtyFlags = 0;
		}
		executeBindingsOn(toolbar);
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
	flag mapping end*/
}
