package com.zennetec.sdk.utils;

import android.content.Context;

import jj.a0_2;

/**
 * Provider-backed factory that builds a new FileUploader on every get().
 */
public final class FileUploaderFactory implements fg.e_2<FileUploader> {
    private final sh.a_2<Context> contextProvider;

    private final sh.a_2<a0_2> configProvider;

    public FileUploaderFactory(sh.a_2<Context> contextProvider, sh.a_2<a0_2> configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public static FileUploaderFactory create(sh.a_2<Context> contextProvider,
                                             sh.a_2<a0_2> configProvider) {
        return new FileUploaderFactory(contextProvider, configProvider);
    }

    public static FileUploader newInstance(Context context, a0_2 config) {
        return new FileUploader(context, config);
    }

    @Override
    public FileUploader get() {
        // Both providers are queried on each call, so no instance is cached here.
        return newInstance(contextProvider.get(), configProvider.get());
    }
}
