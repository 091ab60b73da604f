package app.parameter.custommap

import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData

/**
 * Holds the three ids used to build the parameter bundle request url; any of them can be null when
 * the source data or model is missing.
 */
data class ParameterBundleUrlRequestInfo(
    val documentId: String?, val providerId: String?, val customMapId: String?
) {

    /**
     * Map the document id, provider id and custom map id from the given model and data
     */
    constructor(
        data: ParameterData?, model: CustomMapTemplateModel?
    ) : this(findDocumentId(data), findProviderId(model), findCustomMapId(model))

    companion object {
        //region [Private] Functions
        /**
         * Find the custom map id for the request url, we get the first group and the first item
         * within the group.
         */
        private fun findCustomMapId(model: CustomMapTemplateModel?): String? {
            if (model == null) return null

            // Only the first item of the first group is read; empty groups or items yield null
            // rather than throwing.
            return model.groups.getOrNull(0)?.items?.getOrNull(0)?.customMapId
        }

        /**
         * Find the document id based on the given data
         */
        private fun findDocumentId(data: ParameterData?): String? {
            return data?.id
        }

        /**
         * Find the provider id for the request url
         */
        private fun findProviderId(model: CustomMapTemplateModel?): String? {
            if (model == null) return null

            val providerKey = model.groups.getOrNull(0)?.items?.getOrNull(0)?.providerKey
            // An empty or null key skips the lookup and goes straight to the default provider.
            if (providerKey.isNullOrEmpty().not()) {
                val provider = model.providers?.firstOrNull {
                    it.key == providerKey
                }
                // Fall back to the default provider when no provider matches the key
                if (provider != null) return provider.id
            }
            // Null when there are no providers or none carries the default id.
            return model.providers?.firstOrNull {
                it.id == model.defaultProviderId
            }?.id
        }
        //endregion
    }
}
