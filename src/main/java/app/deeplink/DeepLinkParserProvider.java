package app.deeplink;

import com.google.gson.f_2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a DeepLinkParser from the f_2 instance supplied by gsonProvider.
 */
public final class DeepLinkParserProvider implements Factory<DeepLinkParser> {
    private final Provider<f_2> gsonProvider;

    public DeepLinkParserProvider(Provider<f_2> gsonProvider) {
        this.gsonProvider = gsonProvider;
    }

    public static DeepLinkParserProvider create(Provider<f_2> gsonProvider) {
        return new DeepLinkParserProvider(gsonProvider);
    }

    public static DeepLinkParser newInstance(f_2 gson) {
        return new DeepLinkParser(gson);
    }

    @Override
    public DeepLinkParser get() {
        // A new parser is built on every call.
        return newInstance(gsonProvider.get());
    }
}
