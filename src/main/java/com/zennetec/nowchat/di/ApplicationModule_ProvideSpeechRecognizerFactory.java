/*
 * Creates a SpeechRecognizer for the Context supplied by its provider, via
 * ApplicationModule.provideSpeechRecognizer, and throws a NullPointerException rather than return
 * null.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import android.speech.SpeechRecognizer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSpeechRecognizerFactory implements Factory<SpeechRecognizer> {
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideSpeechRecognizerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpeechRecognizer get() {
    // Each get() calls the module again; any reuse of one recognizer has to come from the module
    // or the component, not from this factory.
    return provideSpeechRecognizer(contextProvider.get());
  }

  public static ApplicationModule_ProvideSpeechRecognizerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideSpeechRecognizerFactory(contextProvider);
  }

  public static SpeechRecognizer provideSpeechRecognizer(Context context) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideSpeechRecognizer(context));
  }
}
