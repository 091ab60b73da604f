package app.di3;

import android.content.Context;
import android.content.Intent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the intent that targets the location post alarm receiver.
 */
public final class IntentFactory2 implements Factory<Intent> {
  private final Provider<Context> contextProvider;

  public IntentFactory2(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Intent get() {
    return provideIntent(contextProvider.get());
  }

  public static IntentFactory2 create(Provider<Context> contextProvider) {
    return new IntentFactory2(contextProvider);
  }

  /**
   * Uses the same intent builder as the location PendingIntent, so the two match.
   */
  public static Intent provideIntent(Context context) {
    return Preconditions.checkNotNull(AlarmIntents.locationPostAlarmIntent(context));
  }
}
