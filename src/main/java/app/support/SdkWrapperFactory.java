package app.support;

import com.zennetec.sdk.AppConstants;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory of the URL helper UrlUtils2 over the app's constants.
 */
public final class SdkWrapperFactory implements Factory<UrlUtils2> {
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
   public static UrlUtils2 newInstance(AppConstants constants) {
      return new UrlUtils2(constants);
   }

   public UrlUtils2 get() {
      return newInstance(this.constantsProvider.get());
   }
}
