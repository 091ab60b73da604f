/*
 * Turns an incoming link Uri into a DestinationScreen, delivered through an RxJava Maybe. resolve
 * tries the parser first. Parsed params go to resolveDeepLink, which either fetches a server
 * redirection or checks a universal link. A Uri the parser rejects but whose second path segment
 * is "redirect" goes straight to resolveRedirect with its third segment. Failures are signalled as
 * Maybe errors, never thrown: plain Throwables carry a message, and typed DeepLinkError values are
 * wrapped in DeepLinkErrorException so callers can tell them apart.
 */
package com.zennetec.mobilesky.deeplink;

import android.content.Context;
import android.net.Uri;

import app.deeplink.DeepLinkErrorException;
import app.deeplink.DeepLinkParser;
import app.deeplink.UniversalLinkRepository;

import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreenFactory;
import com.zennetec.mobilesky.utils.InstanceIdValidator;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.core.Maybe;
import javax.inject.Provider;

public class DeepLinkResolver {
    private final DeepLinkParser paramsParser;
    private final NowApiClient client;
    private final InstanceIdValidator linkChecker;
    private final ManagedLinkHandler urlValidator;
    private final UniversalLinkRepository urlDispatcher;
    private final Provider<ServerPropertiesPreferences> propertiesProvider;
    private final Context context;

    public DeepLinkResolver(
            Context context, NowApiClient client, DeepLinkParser paramsParser,
            UniversalLinkRepository urlDispatcher,
            Provider<ServerPropertiesPreferences> propertiesProvider, InstanceIdValidator linkChecker,
            ManagedLinkHandler urlValidator
    ) {
        this.context = context;
        this.client = client;
        this.paramsParser = paramsParser;
        this.urlDispatcher = urlDispatcher;
        this.propertiesProvider = propertiesProvider;
        this.linkChecker = linkChecker;
        this.urlValidator = urlValidator;
    }

    /**
     * A null client or uri ends early with the generic invalid-link error. Parsed params take
     * priority over the path shape, so a Uri the parser accepts is never treated as a raw redirect
     * path.
     */
    public Maybe<DestinationScreen> resolve(Uri uri) {
        if (client == null) {
            return error(context.getString(R.string.err_invalid_deep_link_message));
        }

        if (uri == null) {
            return error(context.getString(R.string.err_invalid_deep_link_message));
        }

        DeepLinkParams params = paramsParser.parse(uri);

        if (params != null) {
            return resolveDeepLink(params, uri.toString(), client);
        } else if (isRedirectLink(uri)) {
            return resolveRedirect(getTargetSegment(uri), client);
        }

        return error(context.getString(R.string.err_invalid_deep_link_message));
    }

    private Maybe<DestinationScreen> resolveDeepLink(
            DeepLinkParams params, String rawLink,
            NowApiClient client
    ) {
        DeepLinkParams.ActionType action = params.getAction();

        // A parsed link without an action cannot be routed, so it is logged and rejected with the
        // generic localized message.
        if (action == null) {
            timber.log.Timber.i("DeepLink params action is missing");

            return error(context.getString(R.string.err_invalid_deep_link_message));
        }

        switch (action) {
            case REDIRECT:
                return resolveRedirect(params.getRedirectPayload(), client);

            case UNIVERSAL_LINK:
                String universalLink = params.getUrl();

                if (universalLink == null) {
                    // Unlike the generic failures, this message is a fixed string rather than a
                    // localized resource.
                    return Maybe.error(new Throwable("Universal link is missing"));
                }

                // The checks run in a fixed order and the first one that fails decides the error
                // the caller sees. A link for another instance reports InstanceMismatchError, with
                // the instance URL and name, even if it would also fail the in-app or feature
                // checks below.
                if (!linkChecker.isInstanceIdValid(params.getInstanceId(), false)) {
                    DeepLinkError error = new DeepLinkError.InstanceMismatchError(universalLink, rawLink,
                            params.getInstanceUrl(), params.getInstanceName());

                    return Maybe.error(new DeepLinkErrorException(error));
                }

                if (!urlValidator.shouldOpenInApp(universalLink)) {
                    return Maybe.error(
                            new DeepLinkErrorException(new DeepLinkError.ExternalLinkError(universalLink))
                    );
                }

                if (!propertiesProvider.get().isUniversalLinksEnabled()) {
                    return Maybe.error(
                            new DeepLinkErrorException(new DeepLinkError.UniversalLinksFeatureDisabledError(universalLink))
                    );
                }

                // If the repository yields no screen for the link, the fallback is a web view
                // destination that loads the link itself. So a link that passes every check above
                // always resolves to a screen.
                return urlDispatcher
                        .getUniversalLinkDestinationScreen(universalLink)
                        .defaultIfEmpty(VelvirexWebViewFragment.createDestination(new UrlModel(universalLink), null))
                        .toMaybe();

            default:
                return error(context.getString(R.string.err_invalid_deep_link_message));
        }
    }

    /**
     * A null targetId comes from params with no redirect payload or a path with too few segments;
     * it gives the generic error without any network call. The lookup is subscribed on the io
     * scheduler, and any exception thrown by toDestination inside map becomes an error on the
     * Maybe.
     */
    private Maybe<DestinationScreen> resolveRedirect(String targetId, NowApiClient client) {
        if (targetId == null) {
            return error(context.getString(R.string.err_invalid_deep_link_message));
        }

        return client.getRedirection(targetId)
                .subscribeOn(Schedulers.io())
                .map(redirection -> toDestination(redirection))
                .toMaybe();
    }

    /**
     * Returns the third path segment. For example, "/app/redirect/abc123" has segments [app,
     * redirect, abc123] and yields "abc123". resolve calls this only after isRedirectLink has
     * confirmed at least three segments.
     */
    private String getTargetSegment(Uri uri) {
        if (uri == null) {
            return null;
        }

        if (uri.getPathSegments().size() < 2) {
            return null;
        }

        return uri.getPathSegments().get(2);
    }

    /**
     * True only for paths with three or more segments whose second segment is exactly "redirect";
     * the comparison is case-sensitive.
     */
    private boolean isRedirectLink(Uri uri) {
        if (uri == null) {
            return false;
        }

        if (uri.getPathSegments().size() < 3) {
            return false;
        }

        return uri.getPathSegments().get(1).equals("redirect");
    }

    private Maybe<DestinationScreen> error(String message) {
        return Maybe.error(new Throwable(message));
    }

    private static DestinationScreen toDestination(Redirection redirection) throws Throwable {
        return DestinationScreenFactory.fromRedirection(redirection, null, null);
    }
}
