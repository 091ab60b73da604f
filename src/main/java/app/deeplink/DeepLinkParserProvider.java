/*
 * Each get call builds a new DeepLinkParser from the Gson that gsonProvider returns at that
 * moment. newInstance does the same with a Gson the caller already holds.
 */
package app.deeplink;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a DeepLinkParser from the Gson instance supplied by gsonProvider.
 */
public final class DeepLinkParserProvider implements Factory<DeepLinkParser> {
    private final Provider<Gson> gsonProvider;

    public DeepLinkParserProvider(Provider<Gson> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static DeepLinkParserProvider create(Provider<Gson> gsonProvider) {
        return new DeepLinkParserProvider(gsonProvider);
    }

    public static DeepLinkParser newInstance(Gson gson) {
        return new DeepLinkParser(gson);
    }

    @Override
    public DeepLinkParser get() {
        return newInstance(gsonProvider.get());
    }
}
