package com.zennetec.sdk.rest.responces

import com.zennetec.sdk.rest.models.clp.chart.score.LatestScoreModel
import d6.c_2

/**
 * Represents the payload of a single score response.
 *
 * The annotation maps the response's "payload" key to the [report] property.
 *
 * @property report The latest score model.
 */
data class SingleScorePayload(
    @c_2("payload")
    var report: LatestScoreModel?
)
