/*
 * Themes a time picker layout's cancel and confirm buttons from a color scheme, using the scheme's
 * text color as their text color. setViewModel and invalidateAll set bits in dirtyFlags and
 * request a rebind. executeBindings swaps the bits out under the lock and, if the 0x3 mask
 * matches, applies one color to both buttons. The private constructor stores the views before
 * calling invalidateAll, because the pass reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import colors.ThemePalette;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Generated-style binding for the time picker layout; it rebinds only the text color of the cancel
 * and confirm buttons from the model.
 */
public class TimePickerBindingLandImpl extends TimePickerBinding {

	/**
	 * There are no included layouts.
	 */
	private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
	/**
	 * Only the time picker is found by id; the root and both buttons are found through tags.
	 */
	private static final SparseIntArray viewIdMap = new SparseIntArray();
	/**
	 * Holds the root layout from slot 0, since the superclass constructor does not take it.
	 */
	private final ConstraintLayout container;
	/**
	 * Starts as -1 so every bit is set and the first executeBindings pass applies everything.
	 */
	private long dirtyFlags = -1;

	static {
		viewIdMap.put(R.id.time_picker, 3);
	}

	public TimePickerBindingLandImpl(DataBindingComponent component, View view) {
		// The 4 is the number of views mapped from the layout: the root container, two buttons and
		// the time picker, which fill objects 0 to 3.
		this(component, view, ViewDataBinding.mapBindings(component, view, 4, includedLayouts, viewIdMap));
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean variableSet = true;
		if ( 123 == variableId ) {
			setViewModel((ColorScheme) object);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(ColorScheme themeColor) {
		this.viewModel = themeColor;
		synchronized (this) {
			// Bit 1 marks the model as changed; executeBindings tests it through the 0x3 mask
			// together with the invalidate-all bit 2.
			this.dirtyFlags |= 1L;
		}
		// Notifies observers of property 123 before the rebind request.
		notifyPropertyChanged( 123);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Reading and clearing under one lock keeps the bit of a concurrent setViewModel for the
		// next pass.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		// Stays 0 when the model is null, so the buttons get a color value of 0 rather than
		// keeping their old color.
		int textColor = 0;
		ColorScheme themeColor = this.viewModel;
		if ( ( dirtyFlags & 0x3L) != 0 ) {
			if ( themeColor != null ) {
				textColor = themeColor.getTextColor();
			}
		}
		// Example: invalidateAll leaves the flags at 0x2, and 0x2 & 0x3 is nonzero, so both
		// buttons are recolored.
		if ( ( dirtyFlags & 0x3L) != 0 ) {
			this.cancelButton.setTextColor(textColor);
			this.confirmButton.setTextColor(textColor);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Reports true from the initial -1 until executeBindings clears the flags.
			if ( this.dirtyFlags != 0 ) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 2 is the invalidate-all bit; it is one half of the 0x3 mask, so a full
			// invalidation also reapplies the button colors.
			this.dirtyFlags = 0x2L;
		}
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

		// No observed fields are registered, so there is nothing to react to.
		return false;
	}

	/**
	 * The objects array comes from mapBindings with four slots.
	 */
	private TimePickerBindingLandImpl (DataBindingComponent component, View view, Object[] objects) {
		super( component, view, 0 
				, (android.widget.Button) objects[1]
				, (android.widget.Button) objects[2]
				, (android.widget.TimePicker) objects[3]
		);
		this.cancelButton.setTag( null);
		this.confirmButton.setTag( null);
		this.container = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
		this.container.setTag( null);
		setRootTag( view);
		// Runs last, so the first pass finds both buttons already assigned.
		this.invalidateAll();
	}

}
