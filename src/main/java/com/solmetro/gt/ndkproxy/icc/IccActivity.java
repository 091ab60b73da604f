/*
 * A trampoline activity that carries out one action taken from its launching intent in onCreate
 * and then finishes at once. A true front-command extra does nothing beyond bringing the task
 * forward. A component-name extra starts that activity if the package manager reports it exported,
 * and otherwise starts the internal activity. A true internal front-command extra starts the
 * internal activity. Any other intent goes to the static controller along with the calling
 * activity. The controller and context reference are static and shared by every instance, and are
 * set from outside through setController and setContextRef.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solmetro.gt.icc.impl.ICCControllerImpl;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.lang.ref.WeakReference;

public final class IccActivity extends Activity {
	
	/**
	 * Read and written only under the class lock, in setController and handOff_to_Controller;
	 * while it is null, incoming intents are dropped.
	 */
	private static ICCControllerImpl _controller = null;
	private static final String TAG = "IccActivity";
	
	/**
	 * Held weakly so the stored context can still be collected, in which case
	 * getContextToStartActivity falls back to this activity.
	 */
	private static WeakReference<Context> _contextRef = null;
	
	private static final String ICC_activity_FRONT_command = "ICC_activity_FRONT_command";
	
	private static final String ICC_internal_activity_FRONT_command = "ICC_internal_activity_FRONT_command";
	
	private static final String ICC_CustomActivityClass_Key = "ICC_CustomActivityClass_Key";
		
	
	/**
	 * Prefixes the static tag with the app's package name for the instance-level log lines.
	 */
	private String TAG(){
		return getApplication().getPackageName() + ":: " + TAG;
	}//()
	

	
	// Prefer the externally supplied context; fall back to this activity when none is set or it was collected
	private Context getContextToStartActivity(){
		Context contextRef = null;
		if(_contextRef != null){
			contextRef = _contextRef.get();
		}//fi

		
		if(contextRef == null){
			contextRef = this;
		}//fi
		
		return contextRef;
	}//()


	
	/**
	 * Synchronized on the class so that a controller swap cannot interleave with delivery;
	 * componentName is null unless this activity was started for a result.
	 */
	private static synchronized void handOff_to_Controller(Intent intent, ComponentName componentName)
	{
		GTLog.DBGPRINTF(16, TAG, "handOff_to_Controller() IN: _controller: " + _controller + "\n");
		if (_controller != null)
		{
			_controller.onReceivedIntentResponse(intent, componentName);
		}

		GTLog.DBGPRINTF(16, TAG, "handOff_to_Controller() OUT\n");
	}

	public static void setContextRef(Context context){
		_contextRef = new WeakReference<Context>(context);
	}//()
	
	public static synchronized void setController(ICCControllerImpl controller)
	{
		GTLog.DBGPRINTF(16, TAG, "setController(): " + controller + "\n");
		_controller = controller;
	}

	/**
	 * Only exported activities count as launchable; a component that cannot be resolved yields
	 * false instead of throwing.
	 */
	private boolean isLaunchableComponent(ComponentName cn){
		try{
			ActivityInfo ai = getPackageManager().getActivityInfo(cn, 0);
			return ai.exported;
		}catch(PackageManager.NameNotFoundException e){
			return false;
		}
	}//()

	private void startAppActivity(ComponentName cn){
		Context realContext = getContextToStartActivity();
		Intent start_intent = new Intent();
		start_intent.setComponent(cn);
		// NEW_TASK lets the start succeed when the chosen context is not an activity, such as an
		// application context passed to setContextRef.
		start_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		realContext.startActivity(start_intent);	
	}//()
	


	private void startGDInternalActivity(){
		Context realContext = getContextToStartActivity();
		Intent start_intent = new Intent();
        start_intent.setClassName(realContext, "com.solmetro.gd.ui.GDInternalActivity");
		// Brings an already running instance of the internal activity to the front instead of
		// stacking a new one.
		start_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		realContext.startActivity(start_intent);	
	}//()


	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		GTLog.DBGPRINTF(16, TAG(), "onCreate() IN\n");

		Intent intent = this.getIntent();
		if (intent != null) {
			// The checks run in order, so an intent that carries several extras only gets the
			// first matching action.
			if(intent.getBooleanExtra(ICC_activity_FRONT_command, false)){
				GTLog.DBGPRINTF(14, TAG(), "IccActivity used to bring Task to Front\n");
			}//fi
			else if(intent.hasExtra(ICC_CustomActivityClass_Key)){
				ComponentName cn = intent.getParcelableExtra(ICC_CustomActivityClass_Key);
				if (cn!=null && isLaunchableComponent(cn)) {
					GTLog.DBGPRINTF(14, TAG(), "IccActivity used to reorder " + cn.flattenToString() + " to Front\n");
					startAppActivity(cn);
				}//fi
				else{
					// This branch is reached when the extra is null, or when the component is
					// missing or not exported.
					GTLog.DBGPRINTF(13, TAG(), "IccActivity cannot start App Activity\n");
					startGDInternalActivity();
				}//esle
			}//else if
			else if(intent.getBooleanExtra(ICC_internal_activity_FRONT_command, false)){
				GTLog.DBGPRINTF(14, TAG(), "IccActivity used to reorder GDInternalActivity to Front\n");
				startGDInternalActivity();
			}//else if
			else{
				// getCallingActivity is non-null only for launches made with
				// startActivityForResult.
				handOff_to_Controller(intent, this.getCallingActivity());
			}//esle
		} //fi fi

		// Runs on every path, including a null intent, so this activity never stays on screen.
		finish();

		GTLog.DBGPRINTF(16, TAG(), "onCreate() OUT\n");
	}//()

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		GTLog.DBGPRINTF(16, TAG(), "onDestroy()\n");
	}

	@Override
	public void onPause()
	{
		super.onPause();
		GTLog.DBGPRINTF(16, TAG(), "onPause()\n");
	}

	@Override
	public void onRestart()
	{
		super.onRestart();
		GTLog.DBGPRINTF(16, TAG(), "onRestart()\n");
	}

	@Override
	public void onResume()
	{
		super.onResume();
		GTLog.DBGPRINTF(16, TAG(), "onResume()\n");
	}

	@Override
	public void onStart()
	{
		super.onStart();
		GTLog.DBGPRINTF(16, TAG(), "onStart()\n");
	}

	@Override
	public void onStop()
	{
		super.onStop();
		GTLog.DBGPRINTF(16, TAG(), "onStop()\n");
	}
}
