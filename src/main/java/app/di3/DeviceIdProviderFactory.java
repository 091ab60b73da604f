/*
 * Offers a static method returning the device-id Single built from the FirebaseTokenProvider;
 * checkNotNull turns a null helper result into a NullPointerException.
 */
package app.di3;

import com.zennetec.mobilesky.utils.FirebaseTokenProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.core.Single;

public abstract class DeviceIdProviderFactory implements Factory<Single<String>> {

  /**
   * Uses secondValues, whereas PushTokenProviderFactory uses firstValues.
   */
  public static Single<String> provideDeviceId(FirebaseTokenProvider tokenProvider) {
    return Preconditions.checkNotNull(
        SdkProviderHelpers.secondValues(tokenProvider));
  }
}
