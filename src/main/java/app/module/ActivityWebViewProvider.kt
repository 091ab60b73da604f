/*
 * Hands injection consumers a new AuthenticatedWebView on each get() call, each built with the
 * single activity passed at construction.
 */
package app.module

import androidx.appcompat.app.AppCompatActivity
import com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebView
import javax.inject.Provider

class ActivityWebViewProvider(private val appCompatActivity: AppCompatActivity) : Provider<AuthenticatedWebView> {
    override fun get(): AuthenticatedWebView {
        return AuthenticatedWebView(appCompatActivity)
    }
}
