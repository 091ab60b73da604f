/*
 * get pulls the constants from the provider on each call and passes them to newInstance, while
 * create builds the factory around that provider, so this class keeps no helper of its own.
 */
package app.support;

import com.zennetec.sdk.AppConstants;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory of the URL helper HostUrlUtils over the app's constants.
 */
public final class SdkWrapperFactory implements Factory<HostUrlUtils> {
   private final Provider<AppConstants> constantsProvider;

   public SdkWrapperFactory(Provider<AppConstants> constantsProvider) {
      this.constantsProvider = constantsProvider;
   }

   public static SdkWrapperFactory create(Provider<AppConstants> constantsProvider) {
      return new SdkWrapperFactory(constantsProvider);
   }

   /**
    * A new helper each call.
    */
   public static HostUrlUtils newInstance(AppConstants constants) {
      return new HostUrlUtils(constants);
   }

   public HostUrlUtils get() {
      // Whether the same AppConstants comes back each time is up to the provider.
      return newInstance(this.constantsProvider.get());
   }
}
