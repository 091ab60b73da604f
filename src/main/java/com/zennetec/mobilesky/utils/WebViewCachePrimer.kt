/*
 * Warms the WebView cache after the homepage finishes loading. It observes the loading LiveData,
 * and on each true value it configures the provided AuthenticatedWebView and loads a page in it.
 * Madrid instances skip priming entirely, and success or failure is only logged.
 */
package com.zennetec.mobilesky.utils

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import androidx.lifecycle.LifecycleOwner
import app.alp.LoadingViewModel
import app.module.ActivityWebViewProvider
import com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebView
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.rest.models.general.UrlModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class WebViewCachePrimer(
    private val authenticatedWebViewProvider: ActivityWebViewProvider,
    private val apiVersion: ApiVersion,
    private val homepageLoadingCompleteTracker: LoadingViewModel
) {

  fun observeLoadingComplete(lifecycleOwner: LifecycleOwner) {
    // Every true emission primes again, so each repeated loading completion reloads the page.
    homepageLoadingCompleteTracker.loading.observe(lifecycleOwner) {
      loadingComplete(it)
    }
  }

  private fun loadingComplete(loadingComplete: Boolean) {
    timber.log.Timber.d("Loading complete: $loadingComplete")
    if (loadingComplete) {
      primeWebViewCache()
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  fun primeWebViewCache() {
    if (apiVersion.isMadrid()) {
      timber.log.Timber.d("Madrid instance - skipping priming webview cache")
      return
    }

    authenticatedWebViewProvider
        .get()
        .let { webView ->
          Completable.fromAction { configureWebView(webView) }
              .subscribeOn(AndroidSchedulers.mainThread())
              .subscribe(this@WebViewCachePrimer::onPrimeSuccess, this@WebViewCachePrimer::onPrimeError)
        }
  }

  private fun configureWebView(webView: AuthenticatedWebView) {
    with(webView.settings) {
      javaScriptEnabled = true
      domStorageEnabled = true
      databaseEnabled = true
      setAppCacheEnabled(true)
    }
    // A plain WebViewClient makes the WebView load navigations itself instead of handing them to
    // another app.
    webView.webViewClient = WebViewClient()
    webView.loadUrlModel(UrlModel("mesp"))
  }

  private fun onPrimeSuccess() {
    timber.log.Timber.d("Webview cache primed")
  }

  private fun onPrimeError(throwable: Throwable) {
    timber.log.Timber.e(throwable, "Unable to prime webview cache!")
  }
}
