package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import com.google.gson.annotations.SerializedName

/**
 * Represents the payload of a single score response.
 *
 * The annotation maps the response's "payload" key to the [report] property.
 *
 * @property report The latest score model.
 */
data class SingleScorePayload(
    @SerializedName("payload")
    var report: LatestScoreModel?
)
