package app.indoor

import android.app.Application
import android.os.Bundle

import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderInfo
import com.zennetec.sdk.rest.models.custom_map.CustomLocationProviderType

import custommap.ProviderIdentifier

/**
 * Picks the location provider of a custom map from the template's providers: the one whose key
 * the selected item names, else the template's default provider, and creates its controller.
 */
class LocationProviderResolver(private val application: Application,
                               private val secureAlriRexStorage: SecureAlriRexStorage) {
    private var listener: NavigationEventListener? = null
    private var selection: ProviderIdentifier? = null
    private var providers: List<CustomLocationProviderInfo> = emptyList()

    fun setListener(listener: NavigationEventListener) {
        this.listener = listener
    }

    fun setSelection(selection: ProviderIdentifier) {
        this.selection = selection
    }

    fun setProviders(providers: List<CustomLocationProviderInfo>) {
        this.providers = providers
    }

    fun getSelectedProvider(): CustomLocationProviderInfo? {
        val selection = selection ?: return null
        return providers.firstOrNull { selection.key != null && it.key == selection.key }
            ?: providers.firstOrNull { selection.id != null && it.id == selection.id }
    }

    /**
     * Gives null when no provider is selected, no listener is set, or the provider has no
     * controller here.
     */
    fun resolveProvider(): CustomLocationController? {
        val provider = getSelectedProvider() ?: return null
        val listener = listener ?: return null
        return when (provider.locationProviderName) {
            CustomLocationProviderType.INDOOR_ATLAS -> {
                val keys = Bundle().apply {
                    putString(EXTRA_API_KEY, provider.alriRexApiKey)
                    putString(EXTRA_API_SECRET, provider.alriRexApiSecret)
                }
                AlriRexLocationProvider(application, keys, listener, AlriRexLocationManagerFactory(), secureAlriRexStorage)
                    .also { it.initialize() }
            }
            else -> null
        }
    }

    private companion object {
        const val EXTRA_API_KEY = "com.alrirex.android.sdk.intent.extras.apiKey"
        const val EXTRA_API_SECRET = "com.alrirex.android.sdk.intent.extras.apiSecret"
    }
}
