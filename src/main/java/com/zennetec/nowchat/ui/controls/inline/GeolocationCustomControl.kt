/*
 * Renders an inline typing-dots bubble in the chat list and, when bound, answers a location
 * request by sending a GeolocationResponse back through
 * uiInteractionHandler.handleInlineViewModel. The outer class creates the view holder and owns the
 * response builders, the policy snackbar and the status enums, while the inner holder runs the
 * flow. Control goes through a policy check, then a permission check, then either an immediate
 * location read or a one-shot observer on the activity's permissionLiveData, which carries the
 * user's answer to the permission dialog. theme must be called on the holder before bind, because
 * bind reads the holder's lateinit themingManager.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.pm.PackageManager
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTypingIndicatorBinding
import com.zennetec.nowchat.network.GeolocationResponse
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.ui.InlineControlViewHolder
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.GeolocationCustomViewModel
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.LocationUtils
import com.zennetec.nowchat.utilities.getTAG

internal class GeolocationCustomControl(val activity: ChatActivity,
                               val sessionContext: SessionContextDao,
                               val uiInteractionHandler: UIInteractionHandler,
                               val nowChat: NowChat,
                               internal val themingManager: ThemingManager): InlineControl {


    override fun configure(inlineControlContainerBinding: InlineControlContainerBinding): InlineControlViewHolder =
            GeolocationCustomControlViewHolder(inlineControlContainerBinding)

    /**
     * The same MutableLiveData instance the activity holds, observed in bind for the outcome of a
     * permission request made there.
     */
    val permissionLiveData: MutableLiveData<Boolean> = activity.permissionLiveData

    internal inner class GeolocationCustomControlViewHolder(inlineControlContainerBinding: InlineControlContainerBinding) :
            InlineControlViewHolder(inlineControlContainerBinding, R.layout.inline_control_typing_indicator) {

        /**
         * Set by theme(), and reading it in bind before theme has run throws
         * UninitializedPropertyAccessException. It shadows the outer class's themingManager, which
         * only the snackbar uses.
         */
        internal lateinit var themingManager: ThemingManager

        private val binding = InlineControlTypingIndicatorBinding.bind(holderView)

        override fun bind(model: InlineViewModel?, recyclerView: RecyclerView, onClick: () -> Unit) {
            val geolocationCustomViewModel = model as GeolocationCustomViewModel
            themingManager.themeBackground(binding.loadingDotsIndicator, ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND)
            themingManager.themeLoadingDotIndicator(binding.loadingDotsIndicator, ThemingManager.Companion.ChatBubbleTheme.AGENT_THEME)
            // prepareAnimateIn runs before the view is made visible. animateIn may return null,
            // and then the view just appears without animation.
            prepareAnimateIn()
            itemView.visibility = View.VISIBLE
            animateIn()?.start()

            // When the host callback blocks location collection, the request is answered at once
            // with a device error flagged as not allowed for next use and the policy snackbar is
            // shown. bind then returns before any permission check or observer is set up.
            if (nowChat.nowChatCallback.isLocationCollectionBlocked()) {
                createDeviceErrorGeolocationResponse(false).let {response ->
                    uiInteractionHandler.handleInlineViewModel(model, Option(response.toString(), response))
                    showActionBlockedByPolicySnackBar()
                    return
                }
            }

            try {
                // Records whether the system dialog was shown, so the observer below is attached
                // only while an answer is still pending. If permission is already held, the
                // response is sent synchronously in the else branch instead.
                var permissionRequested = false
                // 1. Check user permission to obtain the geolocation coordinates
                if (ContextCompat.checkSelfPermission(activity,
                                android.Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
                    permissionRequested = true
                    // Request code 1 identifies this request to the activity. The result is not
                    // returned here and is picked up later from permissionLiveData.
                    ActivityCompat.requestPermissions(activity,
                            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                            1)
                } else {
                    // getLastKnownLocation may return null if no previous location is available.
                    val latitude = LocationUtils.getLastKnownLocation(activity)?.latitude
                    val longitude = LocationUtils.getLastKnownLocation(activity)?.longitude

                    // 2. Call uiInteractionHandler with appropriate response
                    val response = if (latitude != null && longitude != null) {
                        // Example: a last known fix at 48.85, 2.35 gives status OK with those
                        // coordinates and isGeoPermissionGrantedForNextUse true. No fix gives
                        // ERROR with POSITION_UNAVAILABLE, and the flag stays true because
                        // permission was held.
                        createSuccessfulGeolocationResponse(latitude, longitude)
                    } else {
                        createDeviceErrorGeolocationResponse(true)
                    }

                    uiInteractionHandler.handleInlineViewModel(model, Option(response.toString(), response))
                }

                // 3. Observe permissionLiveData to handle the user's permission selection.
                var skipStale = permissionLiveData.value != null
                if (permissionRequested) permissionLiveData.observe(activity, object : Observer<Boolean> {
                    override fun onChanged(granted: Boolean) {
                    if (skipStale) {
                        skipStale = false
                        return
                    }
                    // Removed on the first real answer, so later permission results, for example
                    // from another geolocation row, do not send a second response for this model.
                    permissionLiveData.removeObserver(this)
                    if (granted) {
                        val latitude = LocationUtils.getLastKnownLocation(activity)?.latitude
                        val longitude = LocationUtils.getLastKnownLocation(activity)?.longitude
                        val response = if (latitude != null && longitude != null) {
                            createSuccessfulGeolocationResponse(latitude, longitude)
                        } else {
                            createDeviceErrorGeolocationResponse(true)
                        }

                        uiInteractionHandler.handleInlineViewModel(model, Option(response.toString(), response))
                    } else {
                        // A denial is reported as PERMISSION_DENIED with
                        // isGeoPermissionGrantedForNextUse false.
                        val response = createPermissionDeniedErrorGeolocationResponse()
                        uiInteractionHandler.handleInlineViewModel(model, Option(response.toString(), response))
                    }
                    }
                })

            } catch (e: Exception) {
                NowChatLog.e("${getTAG()}: e.message()")
                // Any exception in the permission or location steps is reported as a device error
                // with the next-use flag false, so the conversation still receives an answer.
                val response = createDeviceErrorGeolocationResponse(false)
                uiInteractionHandler.handleInlineViewModel(model, Option(response.toString(), response))
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }

    }


    private fun createSuccessfulGeolocationResponse(latitude: Double, longitude: Double): GeolocationResponse {
        return GeolocationResponse(
                status = GeolocationResponseStatus.OK.name,
                latitude = latitude,
                longitude = longitude,
                isGeoPermissionGrantedForNextUse = true
        )
    }

    /**
     * isAllowed becomes isGeoPermissionGrantedForNextUse. It is true when permission was held but
     * no location was available, and false for the policy block and for exceptions.
     */
    private fun createDeviceErrorGeolocationResponse(isAllowed: Boolean): GeolocationResponse {
        return GeolocationResponse(
                status = GeolocationResponseStatus.ERROR.name,
                isGeoPermissionGrantedForNextUse = isAllowed,
                error = com.zennetec.nowchat.network.Error(
                        GeolocationResponseErrorMessage.DEVICE_ERROR.errorString,
                        GeolocationResponseErrorType.POSITION_UNAVAILABLE.name
                )
        )
    }

    private fun createPermissionDeniedErrorGeolocationResponse(): GeolocationResponse {
        return GeolocationResponse(
                status = GeolocationResponseStatus.ERROR.name,
                isGeoPermissionGrantedForNextUse = false,
                error = com.zennetec.nowchat.network.Error(
                        GeolocationResponseErrorMessage.PERMISSION_DENIED_ERROR.errorString,
                        GeolocationResponseErrorType.PERMISSION_DENIED.name
                )
        )
    }

    /**
     * An indefinite snackbar anchored on the activity's fragment_holder that stays until the user
     * taps Dismiss. The !! throws if that view is absent from the activity's layout.
     */
    private fun showActionBlockedByPolicySnackBar() {
        val snackBar = Snackbar.make(activity.findViewById<FrameLayout>(R.id.fragment_holder)!!,
                R.string.action_blocked_message, Snackbar.LENGTH_INDEFINITE)
        themingManager.themeSnackbar(snackBar)
        snackBar.setAction(R.string.dismiss) {
            snackBar.dismiss()
        }.show()
    }

    /**
     * Enum names, not ordinals, are written into GeolocationResponse, so renaming a constant
     * changes what is sent.
     */
    enum class GeolocationResponseStatus {
        OK, ERROR
    }

    enum class GeolocationResponseErrorType {
        PERMISSION_DENIED, POSITION_UNAVAILABLE
    }

    /**
     * errorString is the readable message put into the response's Error, next to the name of the
     * matching GeolocationResponseErrorType.
     */
    enum class GeolocationResponseErrorMessage(val errorString: String) {
        DEVICE_ERROR("Error on device"),
        PERMISSION_DENIED_ERROR("User did not grant permission to obtain geolocation coordinates")
    }

}
