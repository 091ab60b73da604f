package prilavio;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;
import com.zennetec.sdk.ApiVersion;

import dg.b_2;

/**
 * Only the sdk field is injected for this fragment.
 */
public final class DebugDrawerTransactionDetailFragmentMembersInjector implements b_2<DebugDrawerTransactionDetailFragment> {
    public static void injectSdk(DebugDrawerTransactionDetailFragment instance, ApiVersion sdk) {
        instance.sdk = sdk;
    }
}
