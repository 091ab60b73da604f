package app.di4;

import com.zennetec.sdk.ClientInfo;
import fg.e_2;
import fg.j_2;
import java.util.Map;

public final class ParamsFactory implements e_2<Map<String, Object>> {
  /**
   * Builds the map containing the client type from the ClientInfo.
   */
  public static Map<String, Object> provideClientParams(SdkModule instance, ClientInfo sdk) {
    return j_2.f(instance.buildClientParams(sdk));
  }
}
