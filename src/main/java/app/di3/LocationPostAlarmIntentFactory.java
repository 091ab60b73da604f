/*
 * Supplies an Intent through Dagger without any module: get() resolves a Context, and the static
 * provideIntent builds the intent with AlarmIntents.locationPostAlarmIntent.
 */
package app.di3;

import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the intent that targets the location post alarm receiver.
 */
public final class LocationPostAlarmIntentFactory implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public LocationPostAlarmIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }

  public static LocationPostAlarmIntentFactory create(Provider<Context> contextProvider) {
    return new LocationPostAlarmIntentFactory(contextProvider);
  }

  /**
   * Uses the same intent builder as the location PendingIntent, so the two match.
   */
  public static Intent provideIntent(Context context) {
    // AlarmIntents is called on every get(), and plain checkNotNull turns a null result into a
    // NullPointerException.
    return Preconditions.checkNotNull(AlarmIntents.locationPostAlarmIntent(context));
  }
}
