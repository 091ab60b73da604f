package com.zennetec.nowchat.utilities;

import android.content.ContentResolver;

import com.zennetec.nowchat.NowChat;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds a MediaUploader. Two of its dependencies are passed as providers, not resolved values.
 */
public final class MediaUploader_Factory implements Factory<MediaUploader> {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<ContentResolver> contentResolverProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<String> hostUrlProvider;

  private final Provider<NowChat> nowChatProvider;

  public MediaUploader_Factory(Provider<OkHttpClient> clientProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Moshi> moshiProvider,
      Provider<String> hostUrlProvider, Provider<NowChat> nowChatProvider) {
    this.clientProvider = clientProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.moshiProvider = moshiProvider;
    this.hostUrlProvider = hostUrlProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public MediaUploader get() {
    // The OkHttpClient and host URL providers are passed through unresolved, so MediaUploader reads
    // them when it needs them. That lets it pick up a changed host URL or client after
    // construction. The other three dependencies are fixed at this moment.
    return newInstance(clientProvider, contentResolverProvider.get(), moshiProvider.get(), hostUrlProvider, nowChatProvider.get());
  }

  public static MediaUploader_Factory create(Provider<OkHttpClient> clientProvider,
      Provider<ContentResolver> contentResolverProvider, Provider<Moshi> moshiProvider,
      Provider<String> hostUrlProvider, Provider<NowChat> nowChatProvider) {
    return new MediaUploader_Factory(clientProvider, contentResolverProvider, moshiProvider, hostUrlProvider, nowChatProvider);
  }

  /**
   * The client and hostUrl parameters must remain Provider types. Resolving them here would freeze
   * their values for the uploader's whole lifetime.
   */
  public static MediaUploader newInstance(Provider<OkHttpClient> client,
      ContentResolver contentResolver, Moshi moshi, Provider<String> hostUrl, NowChat nowChat) {
    return new MediaUploader(client, contentResolver, moshi, hostUrl, nowChat);
  }
}
