/*
 * Sets the injected analytics provider on a RedirectionListFragment by writing its package-private
 * field directly, which works because both classes share a package.
 */
package app.documents.redirection;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.zennetec.sdk.analytics.AnalyticsTracker2;

public abstract class RedirectionListFragment_MembersInjector implements MembersInjector<RedirectionListFragment> {

    public static void injectAnalyticsProvider(RedirectionListFragment instance, Provider<AnalyticsTracker2> analyticsProvider) {
        instance.analyticsProvider = analyticsProvider;
    }
}
