/*
 * Dagger factory for SpeechRecognizer that calls AppModule.createSpeechRecognizer with a Context
 * from its provider.
 */
package app.di3;

import android.content.Context;
import android.speech.SpeechRecognizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SpeechRecognizerFactory implements Factory<SpeechRecognizer> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public SpeechRecognizerFactory(AppModule appModule, Provider<Context> provider) {
        this.module = appModule;
        this.contextProvider = provider;
    }

    public final SpeechRecognizer get() {
        // Each get() produces a new recognizer from the platform, so each caller owns its own and
        // must destroy it.
        return provideSpeechRecognizer(this.module, this.contextProvider.get());
    }

    public static SpeechRecognizerFactory create(AppModule appModule, Provider<Context> provider) {
        return new SpeechRecognizerFactory(appModule, provider);
    }

    public static SpeechRecognizer provideSpeechRecognizer(AppModule appModule, Context context) {
        // The not-null check turns a null recognizer into a NullPointerException at the injection
        // site.
        return Preconditions.checkNotNullFromProvides(appModule.createSpeechRecognizer(context));
    }
}
