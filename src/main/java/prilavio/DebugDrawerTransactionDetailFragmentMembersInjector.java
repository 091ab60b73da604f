/*
 * A single static setter writes the API version into the transaction-detail fragment's field,
 * storing null or a repeated value as given.
 */
package prilavio;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;
import com.zennetec.sdk.ApiVersion;

import dagger.MembersInjector;

public abstract class DebugDrawerTransactionDetailFragmentMembersInjector implements MembersInjector<DebugDrawerTransactionDetailFragment> {
    public static void injectApiVersion(DebugDrawerTransactionDetailFragment instance, ApiVersion apiVersion) {
        instance.apiVersion = apiVersion;
    }
}
