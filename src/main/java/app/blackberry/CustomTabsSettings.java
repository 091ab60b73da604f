package app.blackberry;

import descriptor.DescriptorFilter;

public interface CustomTabsSettings {
    String getCustomTabsUrl();

    boolean isCloseButtonShown();

    String getToolbarTheme();

    /**
     * Returns a DescriptorFilter despite the launcher-style name.
     */
    DescriptorFilter getIntentLauncher();

    String getShareText();
    
    boolean isTitleShown();

    String getPackageLabel();
}
