/*
 * Abstract base for modal dialog objects: subclasses implement showDialog to display themselves on
 * an Activity, and close reports a paused state through the inherited onStateChanged. Each dialog
 * also carries a dynamics background flag that is fixed when the dialog is constructed.
 */
package com.solmetro.gd.ndkproxy.ui.data.dialog;

import android.app.Activity;

import com.solmetro.gd.ndkproxy.ui.BBUIType;
import com.solmetro.gd.ndkproxy.ui.data.base.BBDUIObject;
import com.solmetro.gd.ndkproxy.ui.data.base.BBDUIState;

public abstract class DialogUI extends BBDUIObject {
	
	// Flag to set the dynamics background state of the showing dialog, default value is true.   
	private boolean mDynamicsBackgroundEnabled = true;
	
	public DialogUI(BBUIType type, long id) {		
		super(type, id);
	}
	
	/**
	 * Final, so every dialog closes the same way, by moving to STATE_PAUSED rather than to a
	 * separate closed state.
	 */
	public final void close() {		
		onStateChanged(BBDUIState.STATE_PAUSED);
	}	
	
	@Override
	public final boolean isModal() {
		return true;
	}
	
	public abstract boolean showDialog(Activity activity);
	
	public boolean isDynamicsBackgroundEnabled() {	
		return mDynamicsBackgroundEnabled; 
	}
	
	/**
	 * Lets a subclass turn the flag off; the two-argument constructor leaves it at true.
	 */
	public DialogUI(BBUIType type, long id, boolean dynamicsBackgroundEnabled) {        
        super(type, id);
        mDynamicsBackgroundEnabled = dynamicsBackgroundEnabled;
    }

}
