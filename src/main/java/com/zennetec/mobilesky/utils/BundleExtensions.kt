package com.zennetec.mobilesky.utils

import android.os.Bundle
import com.zennetec.mobilesky.SkyNowApp

/**
 * The caller gets a new Bundle holding only the key that putAndGenerateKey returns, under the given
 * key, and not the original extras.
 */
fun Bundle.wrapBundle(bundleCacheKey : String): Bundle {
    return wrapInBundle(
        key = bundleCacheKey,
        bundle = this
    )
}

private fun wrapInBundle(key: String, bundle: Bundle): Bundle {
    return Bundle().apply { putString(key, SkyNowApp.getUserSession().putAndGenerateKey(bundle)) }
}
