/*
 * Abstract base that receives both activity and fragment lifecycle callbacks, each with an empty
 * body, so subclasses override only what they need. The plain activity callbacks fill the abstract
 * methods of Application.ActivityLifecycleCallbacks, while the Pre and Post ones override its
 * default methods. register and unregister add and remove this listener on the
 * ActivityFragmentObserver passed to the constructor.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class LifecycleListener extends FragmentManager.FragmentLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, DetectionAction {

  protected LifecycleListener(ActivityFragmentObserver host) {
    this.host = host;
  }

  /**
   * Assigned only in the constructor; register and unregister both need it to be non-null.
   */
  private ActivityFragmentObserver host;

  @Override
  public void register() {
    host.addCallback(this);
  }

  @Override
  public void unregister() {
    host.removeCallback(this);
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityStarted(Activity activity) {

  }

  @Override
  public void onActivityResumed(Activity activity) {

  }

  @Override
  public void onActivityPaused(Activity activity) {

  }

  @Override
  public void onActivityStopped(Activity activity) {

  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override
  public void onActivityDestroyed(Activity activity) {

  }

  /**
   * The Pre and Post variants bracket the matching plain callback, for example
   * onActivityPreCreated, then onActivityCreated, then onActivityPostCreated.
   */
  @Override
  public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {

  }

  @Override
  public void onActivityPreStarted(Activity activity) {

  }

  @Override
  public void onActivityPostStarted(Activity activity) {

  }

  @Override
  public void onActivityPreResumed(Activity activity) {

  }

  @Override
  public void onActivityPostResumed(Activity activity) {

  }

  @Override
  public void onActivityPrePaused(Activity activity) {

  }

  @Override
  public void onActivityPostPaused(Activity activity) {

  }

  @Override
  public void onActivityPreStopped(Activity activity) {

  }

  @Override
  public void onActivityPostStopped(Activity activity) {

  }

  @Override
  public void onActivityPreSaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityPostSaveInstanceState(Activity activity, Bundle outState) {

  }

  @Override
  public void onActivityPreDestroyed(Activity activity) {

  }

  @Override
  public void onActivityPostDestroyed(Activity activity) {

  }

  /**
   * Not a platform callback. These two hooks belong only to this class, because FragmentManager's
   * lifecycle callbacks have no shown or hidden event.
   */
  public void onFragmentShown(FragmentManager fm, Fragment f) {

  }

  public void onFragmentHidden(FragmentManager fm, Fragment f) {

  }
}
