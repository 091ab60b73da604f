/*
 * Models the result of checking an instance address as a closed set of subclasses, each overriding
 * only the accessor it carries. Callers read getThrowable for a failed request and getMessageResId
 * for field errors. For a redirect they cast to RedirectState and call getRedirectUrl.
 */
package com.zennetec.mobilesky.ui.environments;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Outcome of checking an instance address on the add-environment screen: a redirect to the
 * server's page, a failed request (its throwable), or a field error with its message.
 */
public abstract class EnvironmentInputState {

    /**
     * Defaults to null and only ErrorState overrides it, so a non-null result marks a failed
     * request.
     */
    @Nullable
    public Throwable getThrowable() {
        return null;
    }

    /**
     * 0 means no message. UnsupportedVersion, EmptyUrl and CleartextBlocked return their string
     * resource, and the other states keep 0.
     */
    @StringRes
    public int getMessageResId() {
        return 0;
    }

    /**
     * The server does not allow this app and names a page to go to instead.
     */
    public static final class RedirectState extends EnvironmentInputState {
        private final String redirectUrl;

        public RedirectState(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }
    }

    /**
     * The request failed; the error dialog helper explains it.
     */
    public static final class ErrorState extends EnvironmentInputState {
        private final Throwable throwable;

        public ErrorState(Throwable throwable) {
            this.throwable = throwable;
        }

        @Override
        public Throwable getThrowable() {
            return throwable;
        }
    }

    /**
     * The instance runs a release the app does not support; the message names the minimum one.
     */
    public static final class UnsupportedVersion extends EnvironmentInputState {
        @Override
        public int getMessageResId() {
            return R.string.err_unsupported_version;
        }
    }

    public static final class EmptyUrl extends EnvironmentInputState {
        @Override
        public int getMessageResId() {
            return R.string.invalid_url;
        }
    }

    /**
     * Carries no data; its message resource is all it reports.
     */
    public static final class CleartextBlocked extends EnvironmentInputState {
        @Override
        public int getMessageResId() {
            return R.string.err_insecure_url;
        }
    }
}
