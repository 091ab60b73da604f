package app.support;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that wraps the provided ServiceNow in a SdkWrapper2.
 */
public final class SdkWrapperFactory implements Factory<SdkWrapper2> {
   private final Provider<ServiceNow> sdkCoreProvider;

   public SdkWrapperFactory(Provider<ServiceNow> sdkCoreProvider) {
      this.sdkCoreProvider = sdkCoreProvider;
   }

   public static SdkWrapperFactory create(Provider<ServiceNow> sdkCoreProvider) {
      return new SdkWrapperFactory(sdkCoreProvider);
   }

   /**
    * A new wrapper each call around the given core.
    */
   public static SdkWrapper2 newInstance(ServiceNow sdkCore) {
      return new SdkWrapper2(sdkCore);
   }

   public SdkWrapper2 get() {
      return newInstance(this.sdkCoreProvider.get());
   }
}
