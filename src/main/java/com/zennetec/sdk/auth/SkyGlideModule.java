package com.zennetec.sdk.auth;

import android.content.Context;
import android.graphics.Bitmap;

import app.account.StreamLoaderFactory;
import image.HttpStreamLoader;
import app.image.PassThroughTranscoder;
import app.image.SvgOrBitmapDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

import com.zennetec.sdk.ServiceNow;

import http.HttpClient;

import model.ModelUrl;

import module.GlideModule;

import java.io.InputStream;

public class SkyGlideModule extends GlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        HttpClient network = ServiceNow.getInstance()
                .getAppComponent()
                .getNetwork()
                .getClient();

        HttpStreamLoader.ModelLoaderFactory imageLoader = new HttpStreamLoader.ModelLoaderFactory(network);
        // Loads ModelUrl images through the app's own HTTP client, so they share its network
        // setup.
        glide.getRegistry().s(ModelUrl.class, InputStream.class, imageLoader);

        StreamLoaderFactory streamFactory = new StreamLoaderFactory();
        glide.getRegistry().o(InputStream.class, InputStream.class, streamFactory);

        registry.r(com.bumptech.glide.load.resource.bitmap.e_2.class, Bitmap.class, new PassThroughTranscoder())
                .c(InputStream.class, Bitmap.class, new SvgOrBitmapDecoder(glide));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        // Uses the disk cache factory that the app component provides.
        builder.b(ServiceNow.getInstance().getAppComponent().getDiskCacheFactory());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Modules are registered only in code; no modules are read from the manifest.
        return false;
    }
}
