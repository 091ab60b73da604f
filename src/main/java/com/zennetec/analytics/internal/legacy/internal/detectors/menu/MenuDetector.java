package com.zennetec.analytics.internal.legacy.internal.detectors.menu;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.util.Consumer;

import com.zennetec.analytics.internal.legacy.Constants;
import com.zennetec.analytics.internal.legacy.ErrorReporter;
import com.zennetec.analytics.internal.legacy.ErrorStrings;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.internal.legacy.MainThreadRunner;
import com.zennetec.analytics.internal.legacy.ResourceStrings;
import com.zennetec.analytics.internal.legacy.SessionTracker;
import com.zennetec.analytics.internal.legacy.TouchClassifier;
import com.zennetec.analytics.internal.legacy.TouchEventDispatcher;
import com.zennetec.analytics.internal.legacy.TouchOutcome;
import com.zennetec.analytics.internal.legacy.TouchSession;
import com.zennetec.analytics.internal.legacy.internal.configs.ConfigFlags;
import com.zennetec.analytics.internal.legacy.internal.detectors.TouchEventBatch;
import com.zennetec.analytics.internal.legacy.internal.detectors.TouchEventRecord;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.DetectorBase;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.Detector;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.Registrable;
import com.zennetec.analytics.internal.legacy.internal.utils.ElapsedTimer;
import com.zennetec.analytics.internal.legacy.internal.utils.broadcasts.BroadcastRegistry;
import com.zennetec.analytics.internal.legacy.internal.utils.functional.ThrowingConsumer;
import com.zennetec.analytics.internal.utils.expirable.ExpirableValue;

/**
 * The MenuDetector tracks menu item selections, search events and menu text.
 */
@SuppressWarnings("deprecation")
public final class MenuDetector extends Detector {
    //search menu item label.
    public static final String SEARCH_LABEL = "Search";

    //the log tag for this detector.
    protected static final String TAG = "MenuDetector";

    //the menu event sub-detector.
    private DetectorBase menuSubDetector;

    //used to classify touches.
    private TouchClassifier touchResolver = new TouchClassifier(TouchOutcome.NONE);

    //consumes batched touches, used to unregister this detector.
    private Consumer<TouchEventBatch> eventConsumer;

    //allows someone to set a callback to invoke later
    ThrowingConsumer<TouchEventBatch, Exception> pendingCallback;

    /**
     * Classifies a touch-up event and forwards it to the touch dispatcher where needed.
     * @param event The touch event.
     * @param host The view hosting the event.
     * @param fromPassiveListener Whether the event came from a passive listener.
     */
    private void handleTouchUp(MotionEvent event, View host, boolean fromPassiveListener) throws Exception {
    	TouchOutcome result = TouchOutcome.NONE;
    	if (SessionTracker.getInstance().isActive() && event.getActionMasked() == MotionEvent.ACTION_UP) {
			//Classify the touch against the host view.
			if (host != null) result = touchResolver.classifyTouch(host, event);

			Logger.log(1, ExpirableValue.decode(""), result.name(), fromPassiveListener);

			switch (result) {
    			//Ignore it because it's on a menu view.
    			case MENU:
		            break;
	        	case FOCUS:
	                TouchEventDispatcher.getInstance().dispatch(event);
	        	    break;
	        	default:
		        	//Only dispatch touches from non-passive listeners while the active session has a popup.
		        	if (!fromPassiveListener) {
		        		TouchSession session = TouchEventDispatcher.getInstance().getActiveSession();
		        		if (session != null && session.hasPopup()) {
		                    TouchEventDispatcher.getInstance().dispatch(event);
		        		}
		        	}
    			    break;
			}
		}
    }

    /**
     * Handles the given touch event on the main thread.
     * @param event - The touch event to handle.
     * @param fromPassive - The source of the event.
     * @param host - The view hosting the event.
     */
    protected void dispatchTouch(MotionEvent event, boolean fromPassive, View host) {
        //ensure this is done on the main-thread.
        MainThreadRunner.run(() -> handleTouchUp(event, host, fromPassive));
    }

    @Override
    protected void onStopped() {
        BroadcastRegistry.unregister(eventConsumer);
    }

    @Override
    protected void onStarted() {
        eventConsumer = this::onMenuEvent;
        BroadcastRegistry.register(TouchEventBatch.class, eventConsumer);
    }

    /**
     * consume the specified batch and collect data if it's from a menu.
     * @param batch the batch of touch events
     */
    public void onMenuEvent(TouchEventBatch batch) {
        if (!SessionTracker.getInstance().isActive()) return;
        if (!batch.isValid()) return;

        //If there is a selection batch and a pending callback do that instead if the config allows it
        if (batch.isSelection() && pendingCallback != null && ConfigFlags.MENU_TRACKING.getValue()) {
            try {
                Logger.debug(TAG, ExpirableValue.decode(""));
                pendingCallback.accept(batch);
            } catch (Exception ex) {
                ErrorReporter.report(ex, ElapsedTimer.decodeString(""));
            }
            pendingCallback = null;
        } else {
            Logger.debug(TAG, ExpirableValue.decode(""));
            for (TouchEventRecord event : batch) {
                try {
                    //Record the touch against the menu view
                    ResourceStrings.getInstance().recordTouch(event.getId(), event.getEvent(), menuSubDetector.getView());

                    //Process the source event with this detector's information
                    dispatchTouch(event.getEvent(), event.isPassive(), menuSubDetector.getView());

                } catch (Exception ex) {
                    ErrorReporter.report(ex, ElapsedTimer.decodeString(""));
                }
            }
        }
    }

    protected void sendText(String text) {
        if (text == null) return;
        try {
            ErrorStrings.getInstance().trackText(
                    text, Constants.MENU, true);
        } catch (Exception ex) {
            ErrorReporter.report(ex, ElapsedTimer.decodeString(""));
        }
    }

    @Override
    public Registrable[] createCallbacks() {
        return new Registrable[] {
            menuSubDetector = new MenuEventListener(this)
        };
    }
}
