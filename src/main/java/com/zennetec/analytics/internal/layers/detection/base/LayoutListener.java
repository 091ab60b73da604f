/*
 * Reports one fragment's visibility changes to the dispatcher on every global layout pass. Hidden
 * is dispatched on each pass while the fragment is hidden, but visible only on the first visible
 * pass after a hidden one, tracked by wasHidden. So passes that go hidden, hidden, visible give
 * two hidden calls and then one visible. Because wasHidden starts false, a fragment that is
 * visible from the start gets no visible call. Exceptions are logged, not rethrown.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.SdkLogger;
import com.zennetec.analytics.internal.legacy.internal.detectors.DetectionEventBase;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final LifecycleDispatcher dispatcher;
  final Fragment fragment;
  final FragmentManager manager;
  boolean wasHidden;

  LayoutListener(
      LifecycleDispatcher dispatcher, Fragment fragment, FragmentManager fragmentManager) {
    this.dispatcher = dispatcher;
    this.fragment = fragment;
    this.manager = fragmentManager;
    this.wasHidden = false;
  }

  @Override
  public void onGlobalLayout() {
    try {
      if (fragment.isVisible() && wasHidden) {
        wasHidden = false;
        dispatcher.dispatchFragmentVisible(manager, fragment);
      }
      if (fragment.isHidden()) {
        wasHidden = true;
        dispatcher.dispatchFragmentHidden(manager, fragment);
      }
    } catch (Exception exception){
      SdkLogger.logError(exception, DetectionEventBase.decode(""));
    }
  }
}
