/*
 * Bridges the androidx fragment lifecycle to a LifecycleDispatcher. Each of the fourteen overrides
 * forwards its FragmentManager, Fragment and any extra argument unchanged to the dispatch method
 * of the same name. The class does no filtering or reordering and keeps no state of its own. The
 * superclass bodies are empty, so no super calls are needed. Supporting another callback means
 * overriding it here and adding a matching method to the dispatcher.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

final class FragmentCallbacks extends FragmentManager.FragmentLifecycleCallbacks {
  /**
   * Set once in the constructor; every callback goes to this one dispatcher.
   */
  final LifecycleDispatcher dispatcher;

  FragmentCallbacks(LifecycleDispatcher lifecycleDispatcher) {
    this.dispatcher = lifecycleDispatcher;
  }

  @Override
  public void onFragmentActivityCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

    dispatcher.dispatchFragmentActivityCreated(fm, f, savedInstanceState);
  }

  @Override
  public void onFragmentAttached(FragmentManager fm, Fragment f, Context context) {

    dispatcher.dispatchFragmentAttached(fm, f, context);
  }

  @Override
  public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

    dispatcher.dispatchFragmentCreated(fm, f, savedInstanceState);
  }

  @Override
  public void onFragmentDestroyed(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentDestroyed(fm, f);
  }

  @Override
  public void onFragmentDetached(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentDetached(fm, f);
  }

  @Override
  public void onFragmentPaused(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentPaused(fm, f);
  }

  /**
   * The Pre variants fire before the fragment's own attach and create, ahead of onFragmentAttached
   * and onFragmentCreated.
   */
  @Override
  public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {

    dispatcher.dispatchFragmentPreAttached(fm, f, context);
  }

  @Override
  public void onFragmentPreCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {

    dispatcher.dispatchFragmentPreCreated(fm, f, savedInstanceState);
  }

  @Override
  public void onFragmentResumed(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentResumed(fm, f);
  }

  /**
   * outState is the Bundle the fragment is saving into. It is passed through as is, so the
   * dispatcher can read it or add to it.
   */
  @Override
  public void onFragmentSaveInstanceState(FragmentManager fm, Fragment f, Bundle outState) {

    dispatcher.dispatchFragmentSaveInstanceState(fm, f, outState);
  }

  @Override
  public void onFragmentStarted(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentStarted(fm, f);
  }

  @Override
  public void onFragmentStopped(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentStopped(fm, f);
  }

  /**
   * Also passes the newly created root view v, the only callback here that carries a View.
   */
  @Override
  public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {

    dispatcher.dispatchFragmentViewCreated(fm, f, v, savedInstanceState);
  }

  @Override
  public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {

    dispatcher.dispatchFragmentViewDestroyed(fm, f);
  }
}
