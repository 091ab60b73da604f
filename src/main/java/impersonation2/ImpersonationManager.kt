package impersonation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.zennetec.sdk.NowApiClient
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.rest.models.impersonate.ImpersonateRoleResponse
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import impersonation.ImpersonationTimeoutAlarm
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Single

/**
 * Manages the state and lifecycle of user impersonation within the application.
 *
 * Provides methods for fetching impersonation sessions, initiating or ending impersonation,
 * and tracking the current impersonation state via [LiveData].
 */
class ImpersonationManager(
  private val restClient: NowApiClient,
  private val isImpersonationEnabled: Boolean,
  private val impersonationTimeoutAlarmManager: ImpersonationTimeoutAlarm,
  private val impersonationAnalytics: dagger.Lazy<ImpersonationAnalytics>
) {
  /**
   * Stores the Impersonation Role Session returned by the fetch Roles API.
   */
  private val impersonateRoleData: MutableLiveData<ImpersonateRoleResponse?> = MutableLiveData()

  private val originalUserLiveData: MutableLiveData<UsersItem?> = MutableLiveData()
  private val currentUsersItemLiveData: MutableLiveData<UsersItem?> = MutableLiveData()

  /**
   * Lazy so nothing fetches until the flag is first requested; the map source calls
   * getImpersonateRoleLiveData, which may trigger the initial fetch.
   */
  private val isImpersonatingSource: Lazy<LiveData<Boolean>> = lazy {
    Transformations.map(getImpersonateRoleLiveData()) {
      // Null means no session, which counts as not impersonating.
      it != null && it.currentUser != it.originalUser
    }
  }

  private val canImpersonateSource: Lazy<LiveData<Boolean>> = lazy {
    Transformations.map(getImpersonateRoleLiveData()) {
      // canImpersonate may be null; treated as false.
      it?.canImpersonate ?: false
    }
  }

  /**
   * Returns a [LiveData] object that contains the Impersonate Role Session response.
   */
  fun getImpersonateRoleLiveData(): LiveData<ImpersonateRoleResponse?> {
    // Checks for a null value, so a fetch returning null, or clearSession, causes another fetch on
    // the next call.
    if (impersonateRoleData.value == null) {
      // Only perform an initial fetch if we haven't already
      fetchImpersonateSession().subscribeBy(
        onError = InitialFetchErrorLogger,
        onSuccess = InitialFetchLogger
      )
    }
    return impersonateRoleData
  }

  /**
   * Method to fetch whether the current user can impersonate, based off of the
   * Fetch Impersonation Roles API.
   * canImpersonate is false if there is no session.
   *
   * Note: reading from LiveData requires being on main thread,
   * be sure to call [observe] within view lifecycle.
   */
  fun getCanImpersonateLiveData(): LiveData<Boolean> = canImpersonateSource.value

  /**
   * Method to fetch whether the user is currently impersonating someone based off of
   * the Fetch Impersonation Roles API. Impersonation is determined as whether currentUser
   * differs from originalUser in the Impersonate Role Session.
   *
   * Note: reading from LiveData requires being on main thread,
   * be sure to call [observe] within view lifecycle.
   */
  val isImpersonatingLiveData: LiveData<Boolean> get() = isImpersonatingSource.value

  /**
   * Check whether there is an ongoing Impersonation Role Session.
   */
  fun hasImpersonateSession(): Boolean = impersonateRoleData.value != null

  /**
   * Method to fetch whether the user is currently impersonating someone based off of
   * the Fetch Impersonation Roles API. Impersonation is determined as whether currentUser
   * differs from originalUser in the Impersonate Role Session.
   * Unlike [isImpersonatingLiveData], don't observe this
   * do a direct read, can be of use in non-ui thread.
   */
  fun isImpersonating(): Boolean = isImpersonatingLiveData.value ?: false

  /**
   * Fetches the [ImpersonateRoleResponse] from the server and refreshes the
   * ImpersonationSession if the user is impersonating.
   */
  fun refreshImpersonationIfNeeded(): Completable {
    return fetchImpersonateSession()
      .flatMapCompletable { refreshImpersonation(it) }
  }

  // Fetches the impersonate role session, or completes empty when impersonation is disabled.
  // The response also contains info for session timeout for impersonation.
  fun fetchImpersonateSession(): Maybe<ImpersonateRoleResponse> {
    // Deferred so the enabled check and the request run per subscription, not at call time.
    return Maybe.defer { fetchImpersonateSessionIfEnabled() }
  }

  fun performImpersonation(userId: String): Completable {
    // The role fetch runs only after the impersonate call succeeds; its result updates
    // impersonateRoleData and may start the inactivity alarm.
    return restClient.performImpersonate(userId)
      .doOnError { logError(it) }
      .ignoreElement()
      .andThen(fetchImpersonateSessionSingle())
      .doOnSuccess { onImpersonationStarted(it) }
      .ignoreElement()
  }

  fun refreshImpersonationAndTimer(userId: String): Completable {
    return performImpersonation(userId)
      .onErrorResumeNext {
        logError(it)
        endImpersonation()
      }
  }

  fun endImpersonation(): Completable {
    // Needs the original user saved by saveUser; without it no request is made.
    val originalUserId = originalUserLiveData.value?.id
      ?: return Completable.error(Throwable("Cannot end impersonation, missing current user id"))

    return restClient.performImpersonate(originalUserId)
      .ignoreElement()
      .subscribeOn(Schedulers.io())
      .andThen(fetchImpersonateSessionSingle().ignoreElement())
      .doOnError { logError(it) }
      .doOnTerminate { onImpersonationEnded() }
  }

  fun saveUser(userModel: UserModel) {
    val impersonationObject = impersonateRoleData.value
    val user = UsersItem(
            userName = userModel.name,
            displayName = userModel.displayName,
            id = userModel.id
    )

    // A name differing from the session's original user is taken to be the impersonated user.
    if (impersonationObject != null && impersonationObject.originalUser != userModel.name) {
      // A different user from the one saved in [impersonateRoleData] is being saved.
      // This user therefore is the currently impersonating user and its user token should be stored.
      currentUsersItemLiveData.postValue(user)
      Timber.d("Saved current user: $user")
    } else {
      // There is no session yet, or the saved user is the same as the original user in [impersonateRoleData].
      // This user therefore is the original non-impersonating user and its user token should be stored.
      originalUserLiveData.postValue(user)
      Timber.d("Saved original user: $user")
    }
  }

  fun clearSession() {
    // Null values make the next getImpersonateRoleLiveData call fetch again.
    impersonateRoleData.postValue(null)
    originalUserLiveData.postValue(null)
    currentUsersItemLiveData.postValue(null)
  }

  private fun onImpersonationStarted(session: ImpersonateRoleResponse) {
    // The alarm starts only when the session shows a real impersonation; analytics are tracked
    // either way.
    if (session.currentUser != null && session.currentUser != session.originalUser) {
      impersonationTimeoutAlarmManager.scheduleInactivityAlarm(session.inactivityTimeout)
    }
    impersonationAnalytics.get().trackImpersonationStart()
  }

  private fun onImpersonationEnded() {
    impersonationTimeoutAlarmManager.cancelInactivityAlarm()
    impersonationAnalytics.get().trackImpersonationEnd()
    currentUsersItemLiveData.postValue(null)
  }

  private fun fetchImpersonateSessionSingle(): Single<ImpersonateRoleResponse> {
    return restClient.getImpersonateRoles()
      .subscribeOn(Schedulers.io())
      .doOnSuccess { onSessionFetched(it) }
  }

  // TODO: Consider removing side-effect
  private fun onSessionFetched(session: ImpersonateRoleResponse?) {
    // postValue, since this runs on the io scheduler.
    impersonateRoleData.postValue(session)
  }

  private fun logError(throwable: Throwable) {
    Timber.e(throwable)
  }

  private fun fetchImpersonateSessionIfEnabled(): MaybeSource<ImpersonateRoleResponse> {
    if (!isImpersonationEnabled) {
      // Disabled impersonation completes empty, so refreshImpersonationIfNeeded finishes without a
      // request.
      return Maybe.empty()
    }
    return fetchImpersonateSessionSingle().flatMapMaybe { Maybe.just(it) }
  }

  private object InitialFetchErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
      Timber.d(t, "Unable to fetch initial impersonate role session")
    }
  }

  private object InitialFetchLogger : (ImpersonateRoleResponse) -> Unit {
    override fun invoke(p1: ImpersonateRoleResponse) {
      Timber.d("Initial impersonate role fetched")
    }
  }

  private fun refreshImpersonation(session: ImpersonateRoleResponse): CompletableSource {
    // Set only via saveUser with a non-original user; cleared when impersonation ends.
    val currentUserId = currentUsersItemLiveData.value?.id

    return when {
      currentUserId == null -> {
        Completable.error(Throwable("Cannot refresh impersonation, missing current user id"))
      }

      // Refreshes only when the server still reports an active impersonation the user may perform.
      session.canImpersonate == true && session.currentUser != null && session.currentUser != session.originalUser -> {
        Timber.d("User is impersonating - refreshing impersonation")
        refreshImpersonationAndTimer(currentUserId)
      }

      else -> {
        Timber.d("User not impersonating - doing nothing")
        Completable.complete()
      }
    }
  }
}
