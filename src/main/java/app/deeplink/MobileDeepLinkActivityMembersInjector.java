package app.deeplink;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

/**
 * Sets the view model factory field of MobileDeepLinkActivity.
 */
public abstract class MobileDeepLinkActivityMembersInjector implements MembersInjector<MobileDeepLinkActivity> {

    public static void injectDelegate(MobileDeepLinkActivity instance, ViewModelFactory delegate) {
        instance.viewModelFactory = delegate;
    }
}
