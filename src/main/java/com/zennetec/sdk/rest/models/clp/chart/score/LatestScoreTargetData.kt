package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcelable

import json.JsonKey

import kotlinx.parcelize.Parcelize

/**
 * One point with its time as x, its numeric value as y, and the display text.
 */
@Parcelize
data class LatestScoreTargetData(
    @JsonKey("x")
    var x: Long = 0,

    @JsonKey("y")
    var y: Double = 0.0,

    @JsonKey("value_formatted")
    var valueFormatted: String = ""
) : Parcelable
