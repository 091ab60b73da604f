package app.support;

import com.zennetec.sdk.SdkCore;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that wraps the provided SdkCore in a SdkWrapper2.
 */
public final class SdkWrapperFactory implements Factory<SdkWrapper2> {
   private final Provider<SdkCore> sdkCoreProvider;

   public SdkWrapperFactory(Provider<SdkCore> sdkCoreProvider) {
      this.sdkCoreProvider = sdkCoreProvider;
   }

   public static SdkWrapperFactory create(Provider<SdkCore> sdkCoreProvider) {
      return new SdkWrapperFactory(sdkCoreProvider);
   }

   /**
    * A new wrapper each call around the given core.
    */
   public static SdkWrapper2 newInstance(SdkCore sdkCore) {
      return new SdkWrapper2(sdkCore);
   }

   public SdkWrapper2 get() {
      return newInstance(this.sdkCoreProvider.get());
   }
}
