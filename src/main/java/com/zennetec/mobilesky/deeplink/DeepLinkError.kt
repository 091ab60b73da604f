/*
 * Sealed set of three deep-link failures, each carrying the URL data its error dialog is built
 * from.
 */
package com.zennetec.mobilesky.deeplink

sealed class DeepLinkError {

    data class UniversalLinksFeatureDisabledError(val url: String) : DeepLinkError()
    data class InstanceMismatchError(val innerLinkUrl: String, val deepLinkUrl: String, val instanceUrl: String?, val instanceName: String?) : DeepLinkError()
    data class ExternalLinkError(val url: String) : DeepLinkError()
}
