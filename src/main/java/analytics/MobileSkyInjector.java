/*
 * Single static setter that assigns an OfflineModeController to the offlineModeTracker field of an
 * AnalyticsConsentViewModel; AnalyticsSessionProvider calls it right after construction.
 */
package analytics;

import com.zennetec.mobilesky.OfflineModeController;

import dagger.MembersInjector;

public abstract class MobileSkyInjector implements MembersInjector<AnalyticsConsentViewModel> {
    public static void injectOfflineModeTracker(AnalyticsConsentViewModel instance, OfflineModeController offlineModeTracker) {
        instance.offlineModeTracker = offlineModeTracker;
    }
}
