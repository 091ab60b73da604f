/*
 * Wraps a single report under the `result` key and builds it from a Base64 string that holds UTF-8
 * JSON, returning null when Gson cannot parse that JSON.
 */
package com.zennetec.sdk.rest.models.clp.chart

import android.os.Parcelable
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class ChartReportResponse(@SerializedName("result") val report: ChartReportModel?) : Parcelable {
    companion object {
        fun fromBase64Json(b64: String, gson: Gson): ChartReportResponse? {
            // Flag 0 is the default Base64 alphabet and padding.
            val binary = Base64.decode(b64, 0)
            return try {
                gson.fromJson<ChartReportResponse>(
                    String(
                        binary,
                        Charsets.UTF_8
                    ), ChartReportResponse::class.java
                )
            } catch (ex: Exception) {
                null
            }
        }
    }
}
