package app.di3;

import com.zennetec.mobilesky.utils.FirebaseTokenProvider;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import oh.a_2;
import rg.u_2;
import rg.v_2;
import secure.storage.PreferenceProvider;
import sg.b_2;

/**
 * Static helpers; most read from the ServiceNow singleton, so ServiceNow must be initialised
 * first.
 */
public abstract class SdkProviderHelpers {

  static PreferenceProvider provideSdkSettings() {
    // ServiceNow.getInstance() is read at call time, not captured.
    return ServiceNow.getInstance().getDeviceInfo();
  }

  static ServerPropertiesPreferences provideSdkProperties() {
    return ServiceNow.getInstance().getProperties();
  }

  static b_2 provideEventBuffer() {
    return new b_2();
  }

  static u_2 provideScheduler() {
    return a_2.c();
  }

  static v_2<String> secondValues(FirebaseTokenProvider t) {
    // Maps each token emission to its instanceId field.
    return t.getToken2().z(v -> v.instanceId);
  }

  static v_2<String> firstValues(FirebaseTokenProvider t) {
    // Maps each token emission to its token field.
    return t.getToken2().z(v -> v.token);
  }

}
