/*
 * Supplies FileUploadTransformer instances to Dagger. Two providers, one for Resources and one for
 * Moshi, are captured at create() time. Each get() resolves both and constructs through
 * newInstance, so the two ways of creating a transformer share one construction path.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileUploadTransformer_Factory implements Factory<FileUploadTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public FileUploadTransformer_Factory(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FileUploadTransformer get() {
    // A new FileUploadTransformer is returned on each call, and the providers are consulted again
    // each time rather than once up front.
    return newInstance(resourcesProvider.get(), moshiProvider.get());
  }

  public static FileUploadTransformer_Factory create(Provider<Resources> resourcesProvider,
      Provider<Moshi> moshiProvider) {
    return new FileUploadTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static FileUploadTransformer newInstance(Resources resources, Moshi moshi) {
    // Arguments go in the order the constructor declares them: Resources first, then Moshi.
    return new FileUploadTransformer(resources, moshi);
  }
}
