/*
 * Implements Dagger's MembersInjector for PdfViewFragment. Each static helper assigns one
 * dependency directly to a field of the given fragment: the file storage, the security policy, the
 * theme colors or the themed activity helper. No values are checked, so a null argument is stored
 * as it is.
 */
package app.footer.inject;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.storage.FileStorage;

import app.theme.ColorScheme;

import dagger.MembersInjector;

public abstract class FooterMembersInjector implements MembersInjector<PdfViewFragment> {

    public static void injectFileVault(PdfViewFragment instance, FileStorage fileVault) {
        instance.fileVault = fileVault;
    }

    public static void injectSecurityPolicy(PdfViewFragment instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectThemeColors(PdfViewFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectThemedActivityHelper(PdfViewFragment instance, ThemedActivityHelper themedActivityHelper) {
        instance.themedActivityHelper = themedActivityHelper;
    }
}
