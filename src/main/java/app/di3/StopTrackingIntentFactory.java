/*
 * Hands out the Intent that AlarmIntents.stopTrackingIntent builds from a Context. get fetches the
 * context from its provider on every call and passes it to the static provideIntent, which direct
 * callers can also use; a null intent makes dagger's checkNotNull throw a NullPointerException
 * instead of returning it.
 */
package app.di3;

import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the intent that targets StopTrackingAlarmReceiver.
 */
public final class StopTrackingIntentFactory implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public StopTrackingIntentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }

  public static StopTrackingIntentFactory create(Provider<Context> contextProvider) {
    return new StopTrackingIntentFactory(contextProvider);
  }

  /**
   * Must match the intent used for the stop-tracking PendingIntent so the two refer to the same
   * broadcast.
   */
  public static Intent provideIntent(Context context) {
    return Preconditions.checkNotNull(AlarmIntents.stopTrackingIntent(context));
  }
}
