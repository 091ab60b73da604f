/*
 * A Dagger factory that builds FullDocumentNetworkModelJsonDeserializer from a Gson provider.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullDocumentNetworkModelJsonDeserializer_Factory implements Factory<FullDocumentNetworkModelJsonDeserializer> {
    private final Provider<Gson> gsonProvider;

    public FullDocumentNetworkModelJsonDeserializer_Factory(Provider<Gson> provider) {
        this.gsonProvider = provider;
    }

    public static FullDocumentNetworkModelJsonDeserializer_Factory create(Provider<Gson> provider) {
        return new FullDocumentNetworkModelJsonDeserializer_Factory(provider);
    }

    /**
     * Builds a deserializer directly from the given Gson, without a provider.
     */
    public static FullDocumentNetworkModelJsonDeserializer newInstance(Gson gson) {
        return new FullDocumentNetworkModelJsonDeserializer(gson);
    }

    /**
     * Asks the provider for Gson on each call and builds a new deserializer every time, so this
     * factory keeps no instance.
     */
    @Override
    public FullDocumentNetworkModelJsonDeserializer get() {
        return newInstance(this.gsonProvider.get());
    }
}
