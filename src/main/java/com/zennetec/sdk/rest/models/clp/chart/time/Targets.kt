/*
 * Holds a report's targets as one Global value, read from and written to the "global" JSON key.
 */
package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Targets(
    @SerializedName("global") var global: Global = Global()
) : Parcelable
