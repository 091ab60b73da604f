/*
 * Supplies SingleListPickerTransformer instances to Dagger from three providers: Resources, Moshi
 * and UrlUtils. create() captures all three. Each get() resolves them and passes the values to
 * newInstance, which is the only place that calls the constructor.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.zennetec.nowchat.helpers.UrlUtils;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleListPickerTransformer_Factory implements Factory<SingleListPickerTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  /**
   * Only this factory, of those here, depends on UrlUtils; it is stored like the others and read
   * on each get().
   */
  private final Provider<UrlUtils> urlUtilsProvider;

  public SingleListPickerTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public SingleListPickerTransformer get() {
    // Providers are read in the constructor's parameter order: Resources, Moshi, then UrlUtils.
    // Each call builds a distinct transformer, and whether the dependencies are shared is decided
    // by each provider's binding.
    return newInstance(resourcesProvider.get(), moshiProvider.get(), urlUtilsProvider.get());
  }

  public static SingleListPickerTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new SingleListPickerTransformer_Factory(resourcesProvider, moshiProvider, urlUtilsProvider);
  }

  public static SingleListPickerTransformer newInstance(Resources resources, Moshi moshi,
      UrlUtils urlUtils) {
    // Static entry for callers that already hold all three dependencies and need no provider
    // lookups.
    return new SingleListPickerTransformer(resources, moshi, urlUtils);
  }
}
