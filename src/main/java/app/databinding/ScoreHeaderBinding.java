/*
 * Binds the score header row, which has no bindable variables. Its job is to locate the row's
 * views and pass them to ChangeItemBindingBase. executeBindings only clears the dirty flags, so no
 * view content changes from here. setVariable reports true for any id but stores nothing.
 * onFieldChange never asks for a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solmetro.gd.R;

public class ScoreHeaderBinding extends ChangeItemBindingBase {

	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	/**
	 * Starting at -1 sets every bit, so hasPendingBindings is true until the first
	 * executeBindings.
	 */
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.title, 1);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.subtitle, 2);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.score, 3);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.tv_clear_header, 4);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.change, 5);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.change_description, 6);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 7);
		viewIdMap.put(com.zennetec.requestor.mam.blackberry.R.id.target_description, 8);
	}

	public ScoreHeaderBinding (DataBindingComponent component, View view) {
		// Nine views are mapped, index 0 for the root and 1 to 8 from viewIdMap. Index 1 uses the
		// title id from com.solmetro.gd.R, not the app's R.
		this( component, view, ViewDataBinding.mapBindings( component, view, 9, includedLayouts, viewIdMap));
	}

	/**
	 * There is nothing to bind, so a pass only resets the flags, which lets hasPendingBindings
	 * turn false.
	 */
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
	 * Bit 1 is the only flag used here. Setting it makes the next frame run executeBindings, which
	 * clears it again.
	 */
	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 0x1L;
		}
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object object) {

		return true;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		return false;
	}

	/**
	 * The order follows the base constructor's parameters and not the index order. objects[0] is
	 * the root ConstraintLayout, which becomes container, and the other indices are the positions
	 * listed in viewIdMap. The super call passes 0 because no observable fields are registered.
	 */
	private ScoreHeaderBinding (DataBindingComponent component, View view, Object[] objects) {
		super( component, view, 0 
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[5]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[6]
				, (android.view.View) objects[7]
				, (androidx.constraintlayout.widget.ConstraintLayout) objects[0]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[3]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[2]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[8]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[1]
				, (com.zennetec.sdk.mam.ui.views.TextView) objects[4]
		);
		this.container.setTag( null);
		setRootTag(view);
		invalidateAll();
	}

}
