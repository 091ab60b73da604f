package app.refresh

import android.content.Context
import app.labels.LabelProvider
import com.zennetec.requestor.mam.blackberry.R

/**
 * Default implementation of [LabelProvider] that serves the fixed refresh string.
 */
class DefaultRefreshProvider(context: Context): LabelProvider {

    /**
     * Keeps only the constructor's context and resolves the string on every read, so it follows
     * the current resources.
     */
    private val appContext = context

    override fun getLabel(): String =
        appContext.getString(R.string.client_refresh_default_refresh_string)

}
