/*
 * Reads the "params" query parameter, Base64-decodes it and maps the resulting JSON to
 * DeepLinkParams with Gson.
 */
package app.deeplink

import android.net.Uri
import android.util.Base64
import com.google.gson.Gson
import com.zennetec.mobilesky.deeplink.DeepLinkParams

class DeepLinkParser(
    private val gson: Gson
) {

    fun parse(uri: Uri?): DeepLinkParams? {
        // A null URI or a missing parameter yields null without any decoding.
        val paramsBase64 = uri?.getQueryParameter("params")
        return paramsBase64?.let {
            val paramsJson = String(Base64.decode(paramsBase64, Base64.DEFAULT))
            gson.fromJson(paramsJson, DeepLinkParams::class.java)
        }
    }
}
