/*
 * Dagger factory that builds a new FileUploader from a context provider and an OkHttpClient
 * provider. The FileUploader constructor is package-private, so this same-package class is how
 * outside code gets one.
 */
package com.zennetec.sdk.utils;

import android.content.Context;

import okhttp3.OkHttpClient;

public final class FileUploaderFactory implements dagger.internal.Factory<FileUploader> {
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<OkHttpClient> configProvider;

    public FileUploaderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static FileUploaderFactory create(javax.inject.Provider<Context> contextProvider,
                                             javax.inject.Provider<OkHttpClient> configProvider) {
        return new FileUploaderFactory(contextProvider, configProvider);
    }

    public static FileUploader newInstance(Context context, OkHttpClient config) {
        return new FileUploader(context, config);
    }

    @Override
    public FileUploader get() {
        // Each call resolves both providers and builds a fresh uploader, which also resets the
        // upload service's global HTTP stack.
        return newInstance(contextProvider.get(), configProvider.get());
    }
}
