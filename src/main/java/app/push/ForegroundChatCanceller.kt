package app.push

import androidx.core.app.NotificationManagerCompat
import app.main.NowChatVisibility
import com.zennetec.mobilesky.utils.subscribeIoObserveMain
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.Logger

/**
 * Cancels the virtual agent push notification each time the chat foreground notifier emits.
 */
class ForegroundChatCanceller(
    private val notificationManager: NotificationManagerCompat,
    nowChatForegroundNotifier: NowChatVisibility
) {
    /**
     * Every emission cancels the virtual agent summary id -9999 that the presenter posts.
     */
    init {
        // Errors go to the logger, completion is ignored
        nowChatForegroundNotifier.getVisibleObservable().subscribeIoObserveMain()
            .subscribeBy(Logger::e) {
                Logger.i("Canceling va pushes")
                // Must match the summary id in VaNotificationPresenter, or chat opening would
                // leave the summary showing.
                notificationManager.cancel(-9999)
            }
    }
}
