/*
 * Wraps a single PreferenceRequest under the "preference" key to update one notification setting.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

class NotificationSettingsUpdateIndividualRequest(
    @SerializedName("preference")
    var preference: PreferenceRequest,
)
