package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;

import app.account.StreamLoaderFactory;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import app.image.PassThroughTranscoder;
import app.image.SvgOrBitmapDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import com.zennetec.sdk.ServiceNow;

import okhttp3.OkHttpClient;

import com.bumptech.glide.load.model.GlideUrl;

import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

public class SkyGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient network = ServiceNow.getInstance()
                .getAppComponent()
                .getHttpClient()
                .build();

        OkHttpUrlLoader.Factory imageLoader = new OkHttpUrlLoader.Factory(network);
        // Loads ModelUrl images through the app's own HTTP client, so they share its network
        // setup. Components go to the registry handed in: Glide builds its registry lazily, and
        // glide.getRegistry() here threw "Recursive Registry initialization", failing every load.
        registry.replace(GlideUrl.class, InputStream.class, imageLoader);

        StreamLoaderFactory streamFactory = new StreamLoaderFactory();
        registry.prepend(InputStream.class, InputStream.class, streamFactory);

        registry.register(com.bumptech.glide.load.resource.bitmap.BitmapResource.class, Bitmap.class, new PassThroughTranscoder())
                .append(InputStream.class, Bitmap.class, new SvgOrBitmapDecoder(glide));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        // Uses the disk cache factory that the app component provides.
        builder.setDiskCache(ServiceNow.getInstance().getAppComponent().getDiskCacheBuilder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules are registered only in code; no modules are read from the manifest.
        return false;
    }
}
