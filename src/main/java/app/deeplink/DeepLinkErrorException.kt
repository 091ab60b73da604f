/*
 * Carries a DeepLinkError value inside a Throwable so it can be thrown.
 */
package app.deeplink

import com.zennetec.mobilesky.deeplink.DeepLinkError

class DeepLinkErrorException(
        val deepLinkError: DeepLinkError
) : Throwable()
