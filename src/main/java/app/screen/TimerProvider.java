/*
 * Supplies a new daemon-thread Timer on each get call.
 */
package app.screen;

import java.util.Timer;

public final class TimerProvider implements javax.inject.Provider<Timer> {
  @Override
  public Timer get() {
    return new Timer(true);
  }
}
