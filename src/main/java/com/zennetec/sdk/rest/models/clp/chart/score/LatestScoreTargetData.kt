/*
 * Holds one target point, an x as Long, a y value and its formatted text, read from JSON and
 * parcelable.
 */
package com.zennetec.sdk.rest.models.clp.chart.score

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class LatestScoreTargetData(
    @SerializedName("x")
    var x: Long = 0,

    @SerializedName("y")
    var y: Double = 0.0,

    @SerializedName("value_formatted")
    var valueFormatted: String = ""
) : Parcelable
