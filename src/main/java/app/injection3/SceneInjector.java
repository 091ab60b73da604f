package app.injection3;

import android.os.Handler;

import dagger.MembersInjector;
import app.theme.ColorScheme;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import com.zennetec.sdk.ApiVersion;

import javax.inject.Provider;

/** Injects reference list dependencies into {@link CustomBarYAxisRenderer} via members injection. */
public abstract class SceneInjector implements MembersInjector<CustomBarYAxisRenderer> {
  /**
   * Stores the Provider itself, so the renderer reads the ApiVersion only when it calls get().
   */
  public static void injectSdkProvider(
      CustomBarYAxisRenderer instance, Provider<ApiVersion> apiVersionProvider) {
    instance.sdkProvider = apiVersionProvider;
  }

  public static void injectHandler(CustomBarYAxisRenderer instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectAdapter(CustomBarYAxisRenderer instance, ReferenceListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBinder(CustomBarYAxisRenderer instance, ReferenceListBinder binder) {
    instance.binder = binder;
  }

  public static void injectDisplayAdapter(
      CustomBarYAxisRenderer instance, ReferenceListDisplayAdapter displayAdapter) {
    instance.displayAdapter = displayAdapter;
  }

  public static void injectAdapter2(CustomBarYAxisRenderer instance, ReferenceListAdapter2 adapter2) {
    instance.adapter2 = adapter2;
  }

  public static void injectSingleSelectAdapter(
      CustomBarYAxisRenderer instance, SingleSelectReferenceListAdapter singleSelectAdapter) {
    instance.singleSelectAdapter = singleSelectAdapter;
  }

  /**
   * Despite its name, this sets the renderer's colorScheme field.
   */
  public static void injectDocument(CustomBarYAxisRenderer instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  /**
   * Despite its name, this sets the renderer's viewModelFactory field.
   */
  public static void injectCache(CustomBarYAxisRenderer instance, ViewModelFactory viewModelFactory2) {
    instance.viewModelFactory = viewModelFactory2;
  }
}
