/*
 * Dagger-android injector for DismissNotificationReceiver. Its nested factory creates one injector
 * for each receiver instance.
 */
package app.di2;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;

import dagger.android.AndroidInjector;

public interface DismissNotificationReceiverSubcomponent extends AndroidInjector<DismissNotificationReceiver> {
  public interface DismissNotificationReceiverSubcomponentBuilder extends AndroidInjector.Factory<DismissNotificationReceiver> {
  }
}
