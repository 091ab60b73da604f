package ui.datainject;

import app.intent.IntentFactory2;

import dagger.MembersInjector;

/**
 * Sets the redirect factory on the dialog fragment directly, without a constructor.
 */
public abstract class DataFieldInjector implements MembersInjector<AppNotAllowedErrorDialogFragment> {
    public static void injectField(AppNotAllowedErrorDialogFragment instance, IntentFactory2 redirectFactory) {
        instance.clickListener = redirectFactory;
    }
}
