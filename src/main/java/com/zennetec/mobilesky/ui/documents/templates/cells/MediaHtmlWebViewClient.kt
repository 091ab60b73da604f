/*
 * WebViewClient for media HTML cells that hands every navigation to the managed link handler
 * instead of loading it in the WebView. While offline mode is on, it serves page resources from
 * the offline store when a stream exists. As a LifecycleObserver it stops offline downloads on
 * ON_DESTROY, but only once it has been added to a Lifecycle.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.sdk.offline.OfflineManager
import com.zennetec.sdk.rest.models.general.UrlModel
import app.deeplink.LinkRouter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger

class MediaHtmlWebViewClient(private val offlineRepository: OfflineManager, private val offlineModeTracker: OfflineModeController,
		private val linkManager: ManagedLinkHandler, private val linkHandlingResultRouter: LinkRouter, private val dynamicMenuHandler: DestinationStack?)
	: WebViewClient(), LifecycleObserver {

	/**
	 * Resolves the link off the main thread and routes the result back on the main thread; errors
	 * are only logged. It returns true at once, so the WebView never loads the link itself.
	 */
	private fun handleLink(view: WebView, link: String): Boolean {
		linkManager
				.handleUrlModel(view.context, UrlModel(link))
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeBy(onError = { Logger.e(it) }, onSuccess = { linkHandlingResultRouter.routeToListener(it, dynamicMenuHandler, link) })
		return true
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	fun deleteTemporaryFiles() {
		offlineRepository.stopDownloads()
	}

	override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
		if (offlineModeTracker.isOfflineValue) {
			val urlAsString = request.url.toString()

			// Data and local file URLs need no network, so they keep the WebView's default
			// handling.
			if(urlAsString.startsWith("data:") || urlAsString.startsWith("file://")) {
				return super.shouldInterceptRequest(view, request)
			}

			// A null stream means the offline store has nothing for this URL, so the request falls
			// back to default handling.
			val stream = offlineRepository.openStream(urlAsString)
			return if (stream != null) {
				WebResourceResponse(stream.mimeType, stream.charset, stream.stream)
			} else {
				super.shouldInterceptRequest(view, request)
			}
		}

		return super.shouldInterceptRequest(view, request)
	}

	/**
	 * Both overloads share handleLink so that old and new WebView callbacks route links the same
	 * way.
	 */
	override fun shouldOverrideUrlLoading(view: WebView, link: String): Boolean {
		return handleLink(view, link)
	}

	override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
		return handleLink(view, request.url.toString())
	}
}
