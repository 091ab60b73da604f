/*
 * Offers a static method that returns AppModule's MediaMetadataRetriever, throwing
 * NullPointerException if the module returns null.
 */
package app.di3;

import android.media.MediaMetadataRetriever;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class MediaMetadataRetrieverFactory implements Factory<MediaMetadataRetriever> {
  public static MediaMetadataRetriever provideRetriever(AppModule module) {
    return Preconditions.checkNotNull(module.createMetadataRetriever());
  }
}
