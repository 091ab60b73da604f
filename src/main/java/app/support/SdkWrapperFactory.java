package app.support;

import com.zennetec.sdk.SdkCore;

import fg.e_2;
import sh.a_2;

/**
 * Factory that wraps the provided SdkCore in a SdkWrapper2.
 */
public final class SdkWrapperFactory implements e_2<SdkWrapper2> {
   private final a_2<SdkCore> sdkCoreProvider;

   public SdkWrapperFactory(a_2<SdkCore> sdkCoreProvider) {
      this.sdkCoreProvider = sdkCoreProvider;
   }

   public static SdkWrapperFactory create(a_2<SdkCore> sdkCoreProvider) {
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
