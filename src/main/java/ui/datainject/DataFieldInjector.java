/*
 * Static setter that stores a UrlIntentFactory as the clickListener of an
 * AppNotAllowedErrorDialogFragment.
 */
package ui.datainject;

import app.intent.UrlIntentFactory;

import dagger.MembersInjector;

public abstract class DataFieldInjector implements MembersInjector<AppNotAllowedErrorDialogFragment> {
    public static void injectField(AppNotAllowedErrorDialogFragment instance, UrlIntentFactory redirectFactory) {
        instance.clickListener = redirectFactory;
    }
}
