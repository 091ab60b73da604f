/*
 * Callback for tracked dispatch: the bus calls finish after the last delivery, which sets finished
 * before running onFinish.
 */
package com.zennetec.analytics.internal.utils.broadcasts;

public abstract class Completion {
  private boolean finished;

  public abstract void onFinish();

  final void finish() {
    finished = true;
    onFinish();
  }

  public boolean isFinished() {
    return finished;
  }
}
