/*
 * Static setters that fill fields of a ReferenceListModalFragment: the API version provider, a
 * Handler, the ColorScheme, a ViewModelFactory, and the four reference-list adapters and binders
 * that the factories in this package build. Each method writes exactly one field and reads
 * nothing. So they can run in any order, but the fragment sees each value only after its setter
 * has been called. This class is abstract and has no members of its own to inject, so it is used
 * only through these static methods.
 */
package app.injection3;

import android.os.Handler;

import referencelist.ReferenceListModalFragment;

import dagger.MembersInjector;
import app.theme.ColorScheme;
import com.zennetec.nowchat.viewmodel.ViewModelFactory;

import com.zennetec.sdk.ApiVersion;

import javax.inject.Provider;

/** Injects reference list dependencies into {@link ReferenceListModalFragment} via members injection. */
public abstract class SceneInjector implements MembersInjector<ReferenceListModalFragment> {
  /**
   * Stores the Provider itself rather than one ApiVersion, so the fragment reads the version each
   * time it calls get().
   */
  public static void injectApiVersionProvider(
      ReferenceListModalFragment instance, Provider<ApiVersion> apiVersionProvider) {
    instance.apiVersionProvider = apiVersionProvider;
  }

  public static void injectHandler(ReferenceListModalFragment instance, Handler handler) {
    instance.handler = handler;
  }

  public static void injectAdapter(ReferenceListModalFragment instance, ReferenceListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectBinder(ReferenceListModalFragment instance, ReferenceListBinder binder) {
    instance.binder = binder;
  }

  public static void injectDisplayAdapter(
      ReferenceListModalFragment instance, ReferenceListDisplayAdapter displayAdapter) {
    instance.displayAdapter = displayAdapter;
  }

  /**
   * The selectedItemsAdapter field takes a ReferenceListAdapter2, which differs from the
   * ReferenceListAdapter that injectAdapter sets.
   */
  public static void injectSelectedItemsAdapter(ReferenceListModalFragment instance, ReferenceListAdapter2 selectedItemsAdapter) {
    instance.selectedItemsAdapter = selectedItemsAdapter;
  }

  public static void injectSingleSelectAdapter(
      ReferenceListModalFragment instance, SingleSelectReferenceListAdapter singleSelectAdapter) {
    instance.singleSelectAdapter = singleSelectAdapter;
  }

  public static void injectColorScheme(ReferenceListModalFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectViewModelFactory(ReferenceListModalFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
