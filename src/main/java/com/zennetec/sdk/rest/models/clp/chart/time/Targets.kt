package com.zennetec.sdk.rest.models.clp.chart.time

import android.os.Parcelable
import d6.c_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable data class whose single field defaults to an empty Global, so a missing key still
 * yields an instance.
 */
@Parcelize
data class Targets(
    @c_2("global") var global: Global = Global()
) : Parcelable
