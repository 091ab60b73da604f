/*
 * Stores a fragment's arguments in the user session and keeps only the generated key in its own
 * arguments, which getCachedArguments uses to fetch them back.
 */
package app.fragment

import android.os.Bundle
import logging.Logger
import com.zennetec.mobilesky.SkyNowApp
import dagger.android.support.DaggerFragment

open class CachedArgumentsFragment : DaggerFragment() {

    private fun toCacheBundle(bundle: Bundle): Bundle {
        val cacheArguments = Bundle()
        cacheArguments.putString(BUNDLE_CACHE_KEY, SkyNowApp.getUserSession().putAndGenerateKey(bundle))
        return cacheArguments
    }

    protected open fun getCachedArguments(): Bundle? {
        val key = arguments?.getString(BUNDLE_CACHE_KEY) ?: ""
        return SkyNowApp.getUserSession().get(key)
    }

    protected open fun putCachedArguments(args: Bundle) {
        try {
            arguments = toCacheBundle(args)
        } catch (e: IllegalStateException) {
            Logger.error(e)
        }

    }

    companion object {
        private const val BUNDLE_CACHE_KEY = "bundle_cache_key"
    }
}
