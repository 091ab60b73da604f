/*
 * Hands out the PendingIntent that AlarmIntents.stopTrackingPendingIntent builds from a Context
 * and an Intent. get fetches both from their providers on every call, context first, and passes
 * them to the static provider method, so the intent used is whatever the bound Intent provider
 * yields at that moment.
 */
package app.di3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the stop-tracking PendingIntent, built from the injected context and intent.
 */
public final class StopTrackingPendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  private final Provider<Intent> intentProvider;

  public StopTrackingPendingIntentFactory(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public PendingIntent get() {
    // Nothing is cached here, so each get asks AlarmIntents for a PendingIntent again.
    return provideStopTrackingPendingIntent(contextProvider.get(), intentProvider.get());
  }

  public static StopTrackingPendingIntentFactory create(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    return new StopTrackingPendingIntentFactory(contextProvider, intentProvider);
  }

  /**
   * Request code 4 keeps this apart from the location post PendingIntent; a null result throws.
   */
  public static PendingIntent provideStopTrackingPendingIntent(Context context, Intent stopIntent) {
    return Preconditions.checkNotNull(AlarmIntents.stopTrackingPendingIntent(context, stopIntent));
  }
}
