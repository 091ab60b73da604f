package app.deeplink;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

import dagger.MembersInjector;

import viewmodel.ViewModelFactory2;

/**
 * Sets the view model factory field of MobileDeepLinkActivity.
 */
public final class MobileDeepLinkActivityMembersInjector implements MembersInjector<MobileDeepLinkActivity> {

    public static void injectDelegate(MobileDeepLinkActivity instance, ViewModelFactory2 delegate) {
        instance.viewModelFactory = delegate;
    }
}
