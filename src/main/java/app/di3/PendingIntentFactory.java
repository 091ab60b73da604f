/*
 * Supplies the location-post PendingIntent: each get() resolves a Context and an Intent from their
 * providers and hands them to AlarmIntents.locationPostAlarmPendingIntent.
 */
package app.di3;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PendingIntentFactory implements Factory<PendingIntent> {
  private final Provider<Context> contextProvider;

  private final Provider<Intent> intentProvider;

  public PendingIntentFactory(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    this.contextProvider = contextProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public PendingIntent get() {
    return provideLocationPendingIntent(contextProvider.get(), intentProvider.get());
  }

  public static PendingIntentFactory create(Provider<Context> contextProvider,
      Provider<Intent> intentProvider) {
    return new PendingIntentFactory(contextProvider, intentProvider);
  }

  public static PendingIntent provideLocationPendingIntent(Context context, Intent intent) {
    // That helper uses request code 1 with FLAG_UPDATE_CURRENT, so repeated calls for the same
    // receiver return one PendingIntent carrying the latest extras; checkNotNull adds a null
    // guard.
    return Preconditions.checkNotNull(AlarmIntents.locationPostAlarmPendingIntent(context, intent));
  }
}
