/*
 * Wraps PushSettingsRepository in RxJava pipelines for the notification settings screen. One
 * pipeline works out which categories the user can edit on a channel. Another sends a single
 * preference change and writes the server's returned channel record back into that Preference
 * object. A third re-sends a channel's current active state, looked up by name. All three call the
 * repository directly and keep no state of their own beyond it.
 */
package favorites

import com.zennetec.sdk.push.PushSettingsRepository
import com.zennetec.sdk.rest.bodies.NotificationSettingsUpdateIndividualRequest
import com.zennetec.sdk.rest.bodies.PreferenceRequest
import com.zennetec.sdk.rest.responces.Category
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.NotificationSettingsCategoriesResponse
import com.zennetec.sdk.rest.responces.Preference
import com.zennetec.sdk.rest.responces.ResultResponse

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.flatMapIterable
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationPreferences(private val repo: PushSettingsRepository) {

    fun fetchCategories(): Single<NotificationSettingsCategoriesResponse> = repo.fetchCategories()

    /**
     * Results arrive in the order the per-category requests finish, not in fetch order, because
     * flatMapSingle merges up to seven concurrent requests. A request that still fails after five
     * retries fails the whole Single, since errors are not delayed.
     */
    fun getWritableCategories(channelName: String): Single<MutableList<Category>> {
        // dropWhile removes only the leading readonly preferences, so a category is kept when at
        // least one of its preferences is writable. For example, [readonly, writable, readonly]
        // leaves two items, and the category of the first remaining item is collected. Three
        // readonly items leave an empty list, which the later filter drops.
        return fetchCategories()
            .map { it.categories }
            .toFlowable()
            .flatMapIterable { it }
            // at most 7 category requests run in parallel
            .flatMapSingle({ category ->
                getNotificationsForCategory(category.sys_id)
                    .retry(5)
                    .subscribeOn(Schedulers.io())
            }, false, 7)
            .filter { it.result != null }
            .map { it.result }
            .filter { it!!.preferences.isNotEmpty() }
            .map { it!!.preferences }
            .map { preferences ->
                preferences.dropWhile { preference ->
                    // Skip leading items that are readonly for the current channel
                    val isReadonly = preference.getRecordForCurrentChannel(channelName)?.let {
                        it.readonly
                    } ?: false

                    // A preference with no record for the channel counts as writable.
                    isReadonly
                }
            }
            .filter { it.isNotEmpty() }
            .collectInto(ArrayList<Category>()) { list, prefs ->
                list.add(prefs.first().category)
            }
    }

    fun getRepo(): PushSettingsRepository {
        return repo
    }

    fun getNotificationsForCategory(categoryId: String): Single<ResultResponse<NotificationCategoryPreferencesResponse>> =
        repo.fetchCategoryPreferences(categoryId)

    fun getNotificationToggleEnabled(channelName: String): Single<Boolean> = repo.isReadOnly(channelName)

    /**
     * When uiProperties is missing, management is treated as disabled.
     */
    fun getNotificationsManagementEnabled(): Single<Boolean> {
        return repo.fetchUserClient().map { clientModel ->
            clientModel.systemProperties.uiProperties?.isNotificationsManagementEnabled ?: false
        }
    }

    fun isChannelActive(currentChannelName: String) = repo.isActive(currentChannelName)

    fun updatePreference(
        isChecked: Boolean,
        preference: Preference,
        channelName: String,
        data: List<Preference>
    ): Single<List<Preference>> {

        // With no record for channelName, the three record fields below are null and the request
        // is still sent with them.
        val record = preference.getRecordForCurrentChannel(channelName)

        val recordSysId = record?.sys_id
        val recordTable = record?.table
        val recordChannel = record?.channel?.sys_id
        val notificationSysId = preference.notification.sys_id

        val nsPreference =
            PreferenceRequest(
                recordSysId,
                recordTable,
                recordChannel,
                isChecked,
                notificationSysId
            )

        val updateRequest = NotificationSettingsUpdateIndividualRequest(preference = nsPreference)

        return repo.updateIndividualPreference(updateRequest)
            .map {
                it.result
            }.map {
                // When the response has records, the one whose channel name matches replaces the
                // preference's stored record and marks the preference active for that channel.
                // Otherwise, the preference passes through unchanged.
                if (it != null && it.records.isNotEmpty()) {
                    it.records.find { it.channel.name == channelName }?.let {
                        // Replacing the newly generated sysID for the current channel, also setting the new active value
                        preference.replaceRecordForCurrentChannel(it, channelName)
                        preference.setIsActiveForCurrentChannel(channelName)
                    }
                }
                preference
            }
            .map { newPreference ->
                // The mapped list is not used; the original list is passed on
                data.map {
                    if (it.name == newPreference.name) newPreference else it
                }
                data
            }.map { data }
    }

    /**
     * Each channel whose name equals appName is sent its current isActive value through
     * updateChannelState. With no channel list or no match, the Completable completes without any
     * update.
     */
    fun toggleChannelByName(appName: String): Completable {
        return repo.fetchChannelSettings()
            .filter { it.result?.channelList != null }
            .map { it.result }
            .map { it?.channelList }
            .toObservable()
            .flatMapIterable()
            .filter { it.name == appName }
            .flatMapCompletable { repo.updateChannelState(it.sysId, it.isActive) }
    }
}
