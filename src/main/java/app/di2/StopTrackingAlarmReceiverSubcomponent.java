/*
 * Dagger-android injector for StopTrackingAlarmReceiver. A nested factory creates the injector for
 * each receiver instance.
 */
package app.di2;

import com.zennetec.mobilesky.location.StopTrackingAlarmReceiver;

import dagger.android.AndroidInjector;

public interface StopTrackingAlarmReceiverSubcomponent extends AndroidInjector<StopTrackingAlarmReceiver> {
  public interface StopTrackingAlarmReceiverSubcomponentBuilder extends AndroidInjector.Factory<StopTrackingAlarmReceiver> {
  }
}
