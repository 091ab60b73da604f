/*
 * Exposes only a static method returning AppModule.isOfflineModeEnabled for a ServiceNow, as a
 * primitive boolean.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;

public abstract class SdkSessionFactory implements Factory<Boolean> {
  public static boolean provideSdkSession(AppModule instance, ServiceNow serviceNow) {
    return instance.isOfflineModeEnabled(serviceNow);
  }
}
