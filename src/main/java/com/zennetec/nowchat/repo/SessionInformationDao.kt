/*
 * Room access to the session table, which holds the stored start-session information. Helpers on
 * top of it expose the support queue as a snapshot, a Flowable or LiveData.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import androidx.room.Dao
import androidx.room.Query
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SupportQueue
import io.reactivex.Flowable

@Dao
abstract class SessionInformationDao : SingleObjectDao<StartSessionInformation>() {
  @Query("SELECT * FROM session_table")
  abstract override fun get(): StartSessionInformation?

  @Query("SELECT * FROM session_table")
  abstract fun getFlowable(): Flowable<StartSessionInformation?>

  @Query("DELETE FROM session_table")
  abstract fun deleteAll()

  fun getSupportQueue(): SupportQueue? {
    return get()?.supportQueue
  }

  /**
   * Room emits again whenever session_table changes, and distinctUntilChanged drops emissions
   * whose queue equals the previous one, so observers see only real queue changes.
   */
  fun getSupportQueueFlowable(): Flowable<SupportQueue?> {
    return getFlowable()
      .map { json -> json?.supportQueue }
      .distinctUntilChanged()
  }

  fun getSupportQueueLiveData(): LiveData<SupportQueue?> {
    val supportQueueLiveData: LiveData<SupportQueue?> = (
      getSupportQueueFlowable()
        .onErrorReturn { error ->
          NowChatLog.e("SessionInformationDao: Error getting support queue: ${error.message}")
          // On error the stream ends with this placeholder of null and false fields instead of
          // failing. toLiveData subscribes only while the LiveData has active observers.
          SupportQueue(null, false, null, null, null)
        }
    ).toLiveData()

    return supportQueueLiveData
  }
}
