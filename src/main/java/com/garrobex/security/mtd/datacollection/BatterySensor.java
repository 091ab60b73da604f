/*
 * Tracks battery charge and charging state from system broadcasts and logs them with a drain rate.
 * start resets the tracked values and registers the inner receiver for battery-changed and power
 * connect/disconnect broadcasts, and stop unregisters it. Each broadcast becomes a charge fraction
 * and a state string passed to updateState. updateState writes the sensor's fields under the
 * receiver's lock, computes drain against the last flushed level, and calls flush on the first
 * reading, on a state change or when the level moves by more than 0.005.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.solmetro.gd.log.DebugLog;

class BatterySensor extends SensorBase {
    /**
     * Created on the first getInstance call and returned by every later one.
     */
    private static BatterySensor instance = null;
	private BatteryReceiver receiver;
	/**
	 * batteryLevel is charge as a fraction of scale; lastLevel and lastState hold the values at
	 * the last flush, and start sets lastLevel to -1 so the first reading always triggers a flush.
	 */
	private float batteryLevel, batteryDrain, lastLevel, lastDrain;
	private String batteryState, lastState;
	
	private BatterySensor() {
        super();
		this.sensorId = SensorType.BATTERY_SENSOR.getId();
		this.receiver = new BatteryReceiver();
	}

    static BatterySensor getInstance() {
        if (instance == null) {
            instance = new BatterySensor();
        }

        return instance;
    }
	
	@Override
	public void stop(Context ctx) {
        DebugLog.trace(new Throwable(), "DCBS", "");
        // Unregisters only while running, since unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        if (this.running) {
            ctx.unregisterReceiver(this.receiver);
        }
        super.stop(ctx);
	}

	@Override
	public void start(Context ctx) throws Exception {
        super.start(ctx);
        DebugLog.trace(new Throwable(), "DCBS", "");
        this.batteryLevel = 0.0f;
        this.batteryDrain = 0.0f;

        this.batteryState = "unknown";
        this.lastLevel = -1.0f;
        this.lastState = "unknown";

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
        intentFilter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        ctx.registerReceiver(this.receiver, intentFilter);
    }

	@Override
	public void flush() {
        DebugLog.trace(new Throwable(), "DCBS", "");
        // Logs when the level moved more than 0.005 from the last flushed level, or when the state
        // differs from the last flushed one and a poll happened since the last submit;
        // updateState, not this method, advances lastSubmitTime.
        if (Math.abs(this.batteryLevel - this.lastLevel) > 0.005 || (!(this.batteryState != null && this.batteryState.equals(this.lastState)) && (this.lastPollTime != this.lastSubmitTime))) {
            dataLogger.log(lastPollTime, "batteryLevel", this.batteryLevel);
            dataLogger.log(lastPollTime, "batteryState", this.batteryState);
            dataLogger.log(lastPollTime, "batteryDrain", this.batteryDrain);
        }
    }
	
	class BatteryReceiver extends ReceiverBase {
        private final String logTag = BatteryReceiver.class.getSimpleName();

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent == null) {
                return;
            }
            DebugLog.trace(new Throwable(), this.logTag, " " + intent.getAction());

			final long t = System.currentTimeMillis();
			String status;

			if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
				// we are getting this by default from system, track  battery level
				float level = (float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				float scale = (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				// Charge fraction, e.g. level 45 on scale 100 gives 0.45; when both extras are
				// missing, -1 / -1 gives 1.0.
				float batteryMaximum = level / scale;
				int batteryStatus = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 6);

				// Anything above 0.9999 is reported as full whatever the status says; any status
				// outside the three handled cases, including the default 6 used when the extra is
				// missing, maps to unknown.
				if (batteryMaximum > 0.9999) {
					status = "full";
				} else {
				    switch (batteryStatus) {
                        case BatteryManager.BATTERY_STATUS_CHARGING:
                            status = "charging";
                            break;

                        case BatteryManager.BATTERY_STATUS_DISCHARGING:
                            status = "discharging";
                            break;

                        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                            status = "not charging";
                            break;

                        default:
                            status = "unknown";
                            break;
                    }
				}

				BatterySensor.this.receiver.updateState(batteryMaximum, status, t);
			} else if ("android.intent.action.ACTION_POWER_CONNECTED".equals(intent.getAction())
					|| "android.intent.action.ACTION_POWER_DISCONNECTED".equals(intent.getAction())) {
			    // we are getting this when device is plugged/unplugged to power supply

				Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
				// The sticky battery-changed intent returned by registering a null receiver
				// supplies the level, scale and plug type here.
				float level = (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
				float scale = (float) batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				float batteryMaximum = level / scale;
				int batteryPlugged = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);

                // Any non-zero plug type reported by the system counts as plugged.
                if (batteryPlugged != 0) {
					status = "plugged";
				} else {
                    status = "unplugged";
                }
				BatterySensor.this.receiver.updateState(batteryMaximum, status, t);
			}
		}
		
		/**
		 * Called from onReceive for both broadcast kinds; the receiver's lock keeps the field
		 * writes, the drain calculation and the flush together.
		 */
		private void updateState(float level, String state, long now) {
            DebugLog.trace(new Throwable(), this.logTag, "");
			synchronized (this) {
				BatterySensor.this.lastPollTime = now;

				BatterySensor.this.batteryLevel = level;
				BatterySensor.this.batteryState = state;
				BatterySensor.this.batteryDrain = 0.0f;
				
				// Update the drain only once there is an earlier submit time to compare against
				if (BatterySensor.this.lastSubmitTime != -1 && BatterySensor.this.lastPollTime > BatterySensor.this.lastSubmitTime) {
					// Drain is the fall in charge fraction per hour since the last submit, with
					// times in milliseconds: from 0.52 to 0.50 over 1,800,000 ms gives 0.02 ×
					// 3,600,000 / 1,800,000 = 0.04, positive while discharging and negative while
					// charging.
					double batteryTimeFactor =  3600000;
					BatterySensor.this.batteryDrain = -(float) ((level - BatterySensor.this.lastLevel) * batteryTimeFactor /
							(BatterySensor.this.lastPollTime - BatterySensor.this.lastSubmitTime));
				}
				
				// Track state changes, state already updated
				if (   BatterySensor.this.lastLevel == -1.0f
					|| (BatterySensor.this.lastState != null && !BatterySensor.this.batteryState.equals(BatterySensor.this.lastState))
					|| BatterySensor.this.lastLevel > 0.0f && Math.abs(level - BatterySensor.this.lastLevel) > 0.005) {
					// For example, a last level of 0.500 and a new level of 0.506 differ by 0.006
					// and trigger this; the last-flushed values below are updated even if flush
					// itself logs nothing.
					BatterySensor.this.flush();
					// Remember the flushed values for the next comparison
					BatterySensor.this.lastLevel = BatterySensor.this.batteryLevel;
					BatterySensor.this.lastDrain = BatterySensor.this.batteryDrain;
					BatterySensor.this.lastState = BatterySensor.this.batteryState;
					// The next drain is measured over the time since this poll.
					BatterySensor.this.lastSubmitTime = BatterySensor.this.lastPollTime;
				}
			}
		}
	};
}
