/*
 * Builds the contact-support choices (live agent, email, phone) from cached session information,
 * falling back to theming settings, and launches dialer or email apps through implicit intents. It
 * also keeps the cached support queue current by listening on an AMB channel. The init block
 * re-runs subscribeToSupportQueueChannel on every session emission. That method opens a listener
 * only when the channel changed or the previous listener is gone, and it writes incoming wait time
 * and availability into the session cache. getContactOptions and getLiveAgentContactOption later
 * read those fields, while disconnect unsubscribes from the recorded channel and drops the
 * listener.
 */
package com.zennetec.nowchat.network

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.telephony.PhoneNumberUtils
import android.widget.Toast
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.amb.AMBClient
import com.zennetec.nowchat.models.SupportQueueResult
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.ui.models.SupportStrings
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Locale
import com.zennetec.nowchat.utilities.walk

@NowChatScope
internal class ContactSupportManager(
    private val sessionInformationDao: SessionInformationDao,
    private val ambClient: AMBClient,
    private val themingManager: ThemingManager,
    private val resources: Resources,
    private val context: Context
) {
    companion object {
        private const val TAG = "SupportQueueManager"
    }

    /**
     * Last channel a listener was opened for. It is compared in subscribeToSupportQueueChannel to
     * skip duplicate subscriptions, and read by disconnect. disconnect does not clear it, but it
     * does null the disposable, so a later call for the same channel subscribes again.
     */
    private var currentSubscriptionChannel: String? = null

    /**
     * Null or disposed means no live queue listener. Only this class assigns it.
     */
    var subscriptionDisposable: Disposable? = null
        private set

    /**
     * Live-agent state for callers that need an enabled flag instead of a click action; returned
     * by getLiveAgentContactOption.
     */
    data class ContactOption(
        val enabled: Boolean,
        val primaryText: String?,
        val secondaryText: String?
    )

    /**
     * Each emission from the session flowable re-checks the queue channel, so a new channel in the
     * session triggers a fresh subscription. Errors are only logged.
     */
    init {
        sessionInformationDao.getFlowable().subscribe(
            { subscribeToSupportQueueChannel() },
            { NowChatLog.e("SupportQueueManager: Error fetching from SessionInformationDao") }
        )
    }

    /**
     * Active queue: the support-hours label, the cached average wait and the caller's start
     * callback. Inactive: the no-agent string with no secondary text and a null click action.
     */
    private fun getContactSupportOption(isVirtualAgentAvailable: Boolean, onLiveAgentStart: () -> Unit): ContactSupportDialogFragment.ContactOption {
        val primaryText = if (isVirtualAgentAvailable) {
            themingManager.getSupportStringSetting(SupportStrings::supportHoursLabel)
        } else {
            resources.getString(R.string.live_agent_no_agent_available)
        }
        val secondaryText = if (isVirtualAgentAvailable) {
            sessionInformationDao.get()?.supportQueue?.averageWaitTime
        } else {
            null
        }
        val onClick = if (isVirtualAgentAvailable) { onLiveAgentStart } else { null }
        return ContactSupportDialogFragment.ContactOption(primaryText, secondaryText, onClick)
    }

    /**
     * Same text choice as getContactSupportOption, but availability is reported as the enabled
     * flag.
     */
    private fun getRomeContactSupportOption(isVirtualAgentAvailable: Boolean): ContactOption {
        val primaryText = if (isVirtualAgentAvailable) {
            themingManager.getSupportStringSetting(SupportStrings::supportHoursLabel)
        } else {
            resources.getString(R.string.live_agent_no_agent_available)
        }
        val secondaryText = if (isVirtualAgentAvailable) {
            sessionInformationDao.get()?.supportQueue?.averageWaitTime
        } else {
            null
        }
        return ContactOption(isVirtualAgentAvailable, primaryText, secondaryText)
    }

    private fun getSupportEmailOption(): ContactSupportDialogFragment.ContactOption {
        // The session's contact settings come first, then the branding's support strings.
        val field = sessionInformationDao.get()?.contactSettings?.email
        // Session contact settings win per field. For example, a session email with no label shows
        // the branding's email label, or an empty string if that is also null.
        val email = field?.value ?: themingManager.getSupportStringSetting(SupportStrings::supportEmail)
        val label = field?.label ?: themingManager.getSupportStringSetting(SupportStrings::supportEmailLabel) ?: ""
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$email")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A click action exists only when there is an address and some installed app resolves the
        // mailto intent; otherwise it is null.
        val onClick = if (!email.isNullOrEmpty() && intent.resolveActivity(context.packageManager) != null) {
            { context.startActivity(intent) }
        } else {
            null
        }
        return ContactSupportDialogFragment.ContactOption(label, email, onClick)
    }

    private fun getSupportPhoneOption(): ContactSupportDialogFragment.ContactOption {
        val field = sessionInformationDao.get()?.contactSettings?.phone
        val supportPhone = field?.value ?: themingManager.getSupportStringSetting(SupportStrings::supportPhone)
        // Strips every non-digit so the tel URI holds digits only, e.g. "(800) 555-0100" becomes
        // "8005550100". A leading plus is dropped as well. The option still displays the
        // unstripped number.
        val phone = supportPhone?.replace(Regex("\\D+"), "") // Only digits
        val label = field?.label ?: themingManager.getSupportStringSetting(SupportStrings::supportPhoneLabel) ?: ""
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phone")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val onClick = if (!phone.isNullOrEmpty() && intent.resolveActivity(context.packageManager) != null) {
            { context.startActivity(intent) }
        } else {
            null
        }
        return ContactSupportDialogFragment.ContactOption(label, supportPhone, onClick)
    }

    private fun showNoAppAvailableErrorMessage() {
        Toast.makeText(context, context.getString(R.string.err_no_app_for_action), Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the dialer with the given support number
     *
     * @param number
     */
    fun callSupport(number: String) {
        // Formats the number using the device locale's country code before building the tel URI.
        val params = PhoneNumberUtils.formatNumber(number, Locale.getDefault().country)
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:${params}")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // resolveActivity guards against starting an intent no app can handle; in that case the
        // user gets a toast instead.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            NowChatLog.e("SupportQueueManager: unable to call customer support, no dialer app available")
            showNoAppAvailableErrorMessage()
        }
    }

    /**
     * Unsubscribes from the current support queue channel and disposes the subscription
     */
    fun disconnect(): Completable {
        // Work runs only when the Completable is subscribed. blockingAwait holds the subscribing
        // thread until AMB finishes unsubscribing. A failure is logged and swallowed, so the
        // listener is still disposed and the Completable still completes. With no recorded channel
        // it does nothing.
        return Completable.fromCallable {
            val channel = currentSubscriptionChannel
            if (channel != null) {
                NowChatLog.i("NowChat: Disconnecting from amb support chat channel $channel")
                try {
                    ambClient.unsubscribe(channel).blockingAwait()
                    NowChatLog.d("ContactSupportManager: Channel $channel unsubscribed")
                } catch (e: Throwable) {
                    NowChatLog.e("ContactSupportManager: Unable to unsubscribe from $channel: $e")
                }
                subscriptionDisposable?.dispose()
                subscriptionDisposable = null
            }
        }
    }

    /**
     * Get current options to contact support
     *
     * @return List<ContactSupportDialogFragment.ContactOption>
     */
    fun getContactOptions(liveAgentStart: () -> Unit): Single<List<ContactSupportDialogFragment.ContactOption>> =
        Single.fromCallable {
            // A missing session or queue counts as an inactive queue.
            sessionInformationDao.get()?.supportQueue?.active ?: false
        }.map { isVirtualAgentAvailable ->
            mutableListOf<ContactSupportDialogFragment.ContactOption>().apply {
                // Options are listed in a fixed order: live agent, email, phone.
                add(getContactSupportOption(isVirtualAgentAvailable, liveAgentStart))
                add(getSupportEmailOption())
                add(getSupportPhoneOption())
            }
        }

    fun getLiveAgentContactOption(): Single<ContactOption> =
        Single.fromCallable {
            // Same availability read as getContactOptions, taken when the Single is subscribed.
            sessionInformationDao.get()?.supportQueue?.active ?: false
        }.map { isVirtualAgentAvailable ->
            getRomeContactSupportOption(
                isVirtualAgentAvailable
            )
        }

    /**
     * This will send an email to the support email address
     *
     * @param emailAddress
     */
    fun sendEmailToSupport(emailAddress: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$emailAddress")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Same fallback as callSupport: log an error and show a toast when no email app can take
        // the mailto intent.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            NowChatLog.e("SupportQueueManager: unable to send customer support email, no email app available")
            showNoAppAvailableErrorMessage()
        }
    }

    /**
     * Subscribes to a support queue channel - or re-subscribes to a new channel.
     *
     */
    fun subscribeToSupportQueueChannel() {
        // Without a queue or channel it returns early and leaves any existing listener untouched.
        val supportQueue = sessionInformationDao.getSupportQueue() ?: return
        val channel = supportQueue.queueAmbChannel ?: return

        val isPreviousChannelDisposed = subscriptionDisposable == null || subscriptionDisposable!!.isDisposed()
        // Skips only when both the channel matches and the listener is still live. A disposed
        // listener on the same channel is reopened.
        if (currentSubscriptionChannel == channel && !isPreviousChannelDisposed) { // already listening
            NowChatLog.d("SupportQueueManager: Already subscribed to support queue channel $channel")
            return
        }
        currentSubscriptionChannel = channel
        NowChatLog.i("SupportQueueManager: Starting to listen and subscribe to support queue channel")

        // doOnSubscribe sends the AMB subscribe request as the channel observable is subscribed,
        // so the request and the listener start together.
        subscriptionDisposable = ambClient
            .getChannelObservable(channel)
            .doOnSubscribe { ambClient.subscribe(channel) }
            .subscribe({ wrapper ->
                NowChatLog.d("SupportQueueManager: Support queue message received: $wrapper")
                // Each field is written only if the message data holds that key with the expected
                // type. A message carrying only "active" leaves the average wait time as it was.
                sessionInformationDao.applyUpdate {
                    wrapper.message.data?.walk<String>("averageWaitTime")?.let { supportQueue?.averageWaitTime = it }
                    wrapper.message.data?.walk<Boolean>("active")?.let { supportQueue?.active = it }
                }
            }, {
                NowChatLog.e("SupportQueueManager: Error receiving support queue message: $it")
            })
    }

    /**
     * This will update the support queue data object in cache
     *
     * @param supportQueue SupportQueue
     * @return Completable
     */
    fun updateSupportQueue(supportQueue: SupportQueue): Completable =
        Completable.fromAction {
            // Copies both fields into the cached queue. If the cache has no queue, the safe calls
            // make this a no-op.
            sessionInformationDao.applyUpdate {
                this.supportQueue?.averageWaitTime = supportQueue.averageWaitTime
                this.supportQueue?.active = supportQueue.active
            }
        }

    /**
     * This will update the support queue data object in cache from a support queue result
     *
     * @param supportQueue SupportQueueResult
     * @return Completable
     */
    fun updateSupportQueue(supportQueue: SupportQueueResult): Completable =
        Completable.fromAction {
            sessionInformationDao.applyUpdate {
                this.supportQueue?.averageWaitTime = supportQueue.averageWaitTime
                // The result's agentsAvailable becomes the queue's active flag, which is what
                // getContactOptions treats as live-agent availability.
                this.supportQueue?.active = supportQueue.agentsAvailable
            }
        }
}
