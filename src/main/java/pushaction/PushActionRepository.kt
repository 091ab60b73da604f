package pushaction

import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.responces.AlertResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Provider

/**
 * Runs the action a user picked on a push notification (with the typed reply, if any) on the
 * instance the notification came from.
 */
class PushActionRepository(private val restClientProvider: Provider<NowApiClient>) {

    /**
     * Null when there is no session to send the action with; the answer arrives on the main
     * thread.
     */
    fun performAction(
        uuid: String?,
        actionId: String?,
        screenId: String?,
        actionLauncherConfig: ContextRecord?,
        replyText: String?
    ): Single<AlertResponse>? =
        restClientProvider.get()
            ?.pushAction(uuid, actionId, screenId, actionLauncherConfig, replyText)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
}
