/*
 * Declares two ways to open a page: plainly by URL, or styled through a CustomTabsIntentBuilder
 * together with an int link id.
 */
package app.blackberry;

import android.content.Context;

public interface CustomTabsLauncher {
    void launch(String pageUrl, Context context);
    
    void launchWithOptions(Context context,
                         CustomTabsIntentBuilder builder,
                         String pageUrl,
                         int idLink);
}
