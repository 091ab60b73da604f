package com.zennetec.nowchat.ui;

import android.content.Intent;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * Lets controls start an activity through their host. The callback receives two Integer values and
 * the returned Intent.
 */
public interface ControlHelper {
  /**
   * Starting an activity is delegated to the implementing class.
   *
   * @param intentToLaunchFor the intent used to launch an activity
   * @param requestCode the request code to use
   * @param callback the callback used when a result is received
   */
  void startActivityForController(final Intent intentToLaunchFor, final int requestCode, Function3<? super Integer, ? super Integer, ? super Intent, Unit> callback);

}
