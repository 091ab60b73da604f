/*
 * Groups static, package-private providers: two read from the ServiceNow singleton on each call,
 * one creates a new CompositeDisposable per call, one returns RxJava's shared IO scheduler, and
 * two map the result of the same getToken2 call to different fields.
 */
package app.di3;

import com.zennetec.mobilesky.utils.FirebaseTokenProvider;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import secure.storage.PreferenceProvider;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

public abstract class SdkProviderHelpers {

  static PreferenceProvider provideSdkSettings() {
    return ServiceNow.getInstance().getPreferenceProvider();
  }

  static ServerPropertiesPreferences provideSdkProperties() {
    return ServiceNow.getInstance().getProperties();
  }

  static CompositeDisposable provideEventBuffer() {
    return new CompositeDisposable();
  }

  static Scheduler provideScheduler() {
    return Schedulers.io();
  }

  /**
   * Yields the instanceId field, while firstValues yields token; both start from getToken2.
   */
  static Single<String> secondValues(FirebaseTokenProvider t) {
    return t.getToken2().map(v -> v.instanceId);
  }

  static Single<String> firstValues(FirebaseTokenProvider t) {
    return t.getToken2().map(v -> v.token);
  }

}
