/*
 * Writes a ViewModelFactory into the viewModelFactory field of a MobileDeepLinkActivity. Its only
 * member is a static method, and a second call overwrites the earlier value.
 */
package app.deeplink;

import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity;

import dagger.MembersInjector;

import com.zennetec.nowchat.viewmodel.ViewModelFactory;

public abstract class MobileDeepLinkActivityMembersInjector implements MembersInjector<MobileDeepLinkActivity> {

    public static void injectViewModelFactory(MobileDeepLinkActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
