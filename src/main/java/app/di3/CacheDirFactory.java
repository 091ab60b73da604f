/*
 * Supplies a File directory by passing a Context from its provider to
 * AppModule.provideAttachmentsDir; get() delegates to the static provideCacheDir, which callers
 * can also use directly with their own module and context.
 */
package app.di3;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheDirFactory implements Factory<File> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public CacheDirFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context is resolved on each call, so the directory follows whichever Context the
    // provider hands out.
    return provideCacheDir(module, contextProvider.get());
  }

  public static CacheDirFactory create(AppModule module, Provider<Context> contextProvider) {
    return new CacheDirFactory(module, contextProvider);
  }

  public static File provideCacheDir(AppModule instance, Context context) {
    // Preconditions.checkNotNullFromProvides rejects a null directory.
    return Preconditions.checkNotNullFromProvides(instance.provideAttachmentsDir(context));
  }
}
