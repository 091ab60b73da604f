/*
 * Supplies a Single of String through Dagger without a module: get() resolves a
 * FirebaseTokenProvider, and the static provideDeviceId obtains the Single from
 * SdkProviderHelpers.firstValues.
 */
package app.di3;

import com.zennetec.mobilesky.utils.FirebaseTokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import io.reactivex.rxjava3.core.Single;

/**
 * Supplies the device id single, taken from the token provider resolved on each get.
 */
public final class PushTokenProviderFactory implements Factory<Single<String>> {
  private final Provider<FirebaseTokenProvider> provider;

  public PushTokenProviderFactory(Provider<FirebaseTokenProvider> provider) {
    this.provider = provider;
  }

  @Override
  public Single<String> get() {
    return provideDeviceId(provider.get());
  }

  public static PushTokenProviderFactory create(Provider<FirebaseTokenProvider> provider) {
    return new PushTokenProviderFactory(provider);
  }

  /**
   * Uses firstValues, where DeviceIdProviderFactory uses secondValues; a null result throws.
   */
  public static Single<String> provideDeviceId(FirebaseTokenProvider tokenProvider) {
    // Only the returned Single is checked for null. This factory does not subscribe to it, so any
    // value it emits is obtained by whoever subscribes.
    return Preconditions.checkNotNull(
        SdkProviderHelpers.firstValues(tokenProvider));
  }
}
