/*
 * Holds only a static helper that asks SdkModule.buildClientParams for the client parameter map
 * and rejects a null map.
 */
package app.di4;

import com.zennetec.sdk.ClientInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Map;

public abstract class ParamsFactory implements Factory<Map<String, Object>> {
  public static Map<String, Object> provideClientParams(SdkModule instance, ClientInfo sdk) {
    return Preconditions.checkNotNullFromProvides(instance.buildClientParams(sdk));
  }
}
