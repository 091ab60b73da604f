package app.push;

import com.zennetec.mobilesky.push.DismissNotificationReceiver;
import com.zennetec.mobilesky.utils.IntentFactory;

import dagger.MembersInjector;

public abstract class DismissNotificationReceiver_MembersInjector implements MembersInjector<DismissNotificationReceiver> {
  /**
   * Assigns the field directly, so the receiver's field must stay non-private.
   */
  public static void injectIntentFactory(DismissNotificationReceiver instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }
}
