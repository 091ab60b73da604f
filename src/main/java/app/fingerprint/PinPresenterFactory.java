/*
 * Dagger factory for PinlessDeviceGuard that holds four providers. On every get() it pulls a
 * KeyguardManager, Resources, a ServiceNow SDK instance and a FirebaseLogger, and passes them to
 * the constructor in that order. create builds the factory from providers. newInstance skips the
 * providers and builds a guard from values already in hand.
 */
package app.fingerprint;

import android.app.KeyguardManager;
import android.content.res.Resources;

import com.zennetec.mobilesky.ui.pin.PinlessDeviceGuard;
import com.zennetec.sdk.ServiceNow;

import app.support.FirebaseLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PinPresenterFactory implements Factory<PinlessDeviceGuard> {
  private final Provider<KeyguardManager> keyguardManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<ServiceNow> sdkProvider;

  /**
   * Supplies the FirebaseLogger, which is passed as the fourth constructor argument.
   */
  private final Provider<FirebaseLogger> sessionProvider;

  public PinPresenterFactory(Provider<KeyguardManager> keyguardManagerProvider, Provider<Resources> resourcesProvider, Provider<ServiceNow> sdkProvider, Provider<FirebaseLogger> sessionProvider) {
    this.keyguardManagerProvider = keyguardManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.sdkProvider = sdkProvider;
    this.sessionProvider = sessionProvider;
  }

  public static PinPresenterFactory create(Provider<KeyguardManager> keyguardManagerProvider, Provider<Resources> resourcesProvider, Provider<ServiceNow> sdkProvider, Provider<FirebaseLogger> sessionProvider) {
    return new PinPresenterFactory(keyguardManagerProvider, resourcesProvider, sdkProvider, sessionProvider);
  }

  public static PinlessDeviceGuard newInstance(KeyguardManager keyguardManager, Resources resources, ServiceNow sdk, FirebaseLogger session) {
    return new PinlessDeviceGuard(keyguardManager, resources, sdk, session);
  }

  @Override
  public PinlessDeviceGuard get() {
    // The providers are queried on each call, in field order, so every call returns a new guard.
    // Whether those guards share dependencies depends on the providers' scopes.
    return newInstance(keyguardManagerProvider.get(), resourcesProvider.get(), sdkProvider.get(), sessionProvider.get());
  }
}
