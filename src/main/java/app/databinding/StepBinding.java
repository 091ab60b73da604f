/*
 * Binds a step row (an icon, two text lines and a divider) to NowImageItemBinding. It has no
 * variables. mapBindings resolves five slots: slot 0 is the root and slots 1 to 4 come from
 * viewIdMap. executeBindings only clears the flags, and setVariable reports true for any id
 * without keeping the value.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

public class StepBinding extends NowImageItemBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	/**
	 * -1 marks the binding as pending until the first executeBindings runs.
	 */
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.stepInformation, 1);
		viewIdMap.put(R.id.stepLocation, 2);
		viewIdMap.put(R.id.stepIcon, 3);
		viewIdMap.put(R.id.divider, 4);
	}

	public StepBinding (DataBindingComponent component, View view) {
		this( component, view, ViewDataBinding.mapBindings( component, view, 5, includedLayouts, viewIdMap));
	}

	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0L;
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
	 * Setting bit 1 and requesting a rebind is enough, because executeBindings only clears the
	 * flags.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x1L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object object) {

		return true;
	}

	/**
	 * The argument order is root ConstraintLayout, divider (4), NowImageView icon (3), then the
	 * information (1) and location (2) texts. Swapping indices would cast a view to the wrong type
	 * at runtime.
	 */
	private StepBinding (DataBindingComponent component, View view, Object[] objects) {
		super( component, view, 0 
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[0]
				, (android.view.View) objects[4]
				, (com.zennetec.sdk.ui.views.NowImageView) objects[3]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[1]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[2]
		);
		this.container.setTag( null);
		setRootTag(view);
		invalidateAll();
	}

}
