/*
 * Turns URL spans in text into clickable spans that route a tapped link by its form. A web URL is
 * wrapped in a UrlModel and passed to the managed link handler on the computation scheduler. Its
 * result comes back on the main thread and goes to the router along with the current menu. A
 * mailto link opens an email composer through the presenter, filled from the link's fields. The
 * menu is read at click time, so it should be set before spans are tapped.
 */
package activitystream

import android.net.MailTo
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.util.PatternsCompat
import app.blackberry.NotificationPresenter
import app.deeplink.LinkRouter
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.ManagedLinkHandler
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.general.UrlModel
import logging.Logger
import schedulers.android.MainThreadSchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers

class LinkSpanFactory(
    val linkManager: ManagedLinkHandler,
    val externalEmailManager: NotificationPresenter,
    private val linkHandlingResultRouter: LinkRouter
) {
    /**
     * Read on each click rather than when a span is created, so assigning it later also affects
     * spans already made; it may be null.
     */
    var menu: DestinationStack? = null

    fun createSpan(span: URLSpan): ClickableSpan = UrlClickSpan(span, this)

    class UrlClickSpan(
        private val span: URLSpan,
        private val linkSpanFactory: LinkSpanFactory
    ) : ClickableSpan() {

        override fun onClick(view: View) {
            val uri = Uri.parse(span.url)

            // A link that matches neither the web URL pattern nor the mailto form falls through
            // both branches, and the click does nothing.
            if (PatternsCompat.WEB_URL.matcher(uri.toString()).matches()) {
                val urlModel = UrlModel(uri.toString())
                // An error is only logged; on success, the result is routed with the full URL.
                linkSpanFactory.linkManager.handleUrlModel(view.context, urlModel)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(MainThreadSchedulers.mainThread())
                    .subscribeBy(
                        onError = { Logger.e(it) },
                        onSuccess = { result ->
                            linkSpanFactory.linkHandlingResultRouter.routeToListener(
                                result,
                                linkSpanFactory.menu,
                                urlModel.fullUrl
                            )
                        }
                    )
            } else if (MailTo.isMailTo(uri.toString())) {
                val mailTo = MailTo.parse(uri.toString())
                // Recipient, subject, cc and body are taken from the mailto link.
                linkSpanFactory.externalEmailManager.show(
                    view.context,
                    mailTo.to,
                    mailTo.subject,
                    mailTo.cc,
                    mailTo.body,
                    R.string.err_no_app_for_action,
                    R.string.chooser_title_universal
                )
            }
        }
    }
}
