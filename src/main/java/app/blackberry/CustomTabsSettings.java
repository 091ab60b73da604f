/*
 * Declares read-only settings for launching pages: a URL, a toolbar theme, close-button and title
 * flags, share text, a package label and a browser matcher.
 */
package app.blackberry;

import net.openid.appauth.browser.BrowserMatcher;

public interface CustomTabsSettings {
    String getCustomTabsUrl();

    boolean isCloseButtonShown();

    String getToolbarTheme();

    /**
     * Returns a BrowserMatcher despite the launcher-style name.
     */
    BrowserMatcher getIntentLauncher();

    String getShareText();
    
    boolean isTitleShown();

    String getPackageLabel();
}
