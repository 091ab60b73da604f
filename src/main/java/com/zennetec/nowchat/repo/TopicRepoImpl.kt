/*
 * Keeps a LiveData list of topic suggestions for the text the user has typed and fetches them from
 * the platform service. Blank input empties the list. Input equal to the last requested text is
 * ignored, so repeated calls with the same text send only one request. Results are sorted by title
 * and set on the main thread. Failures are only logged and leave the previous list in place. Each
 * subscription is collected in a CompositeDisposable.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.PlatformService
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

internal class TopicRepoImpl
@Inject
constructor(
    private val platformService: PlatformService,
    private val consumerAccountId: Provider<String>,
    private val deviceId: Provider<String>,
    private val nowChat: NowChat
) : TopicRepo {

  private val topicListLiveData = MutableLiveData<List<Topic>>()
  private val compositeDisposable = CompositeDisposable()
  // Holds the last non-blank input that was sent. It is reset to null whenever the list is
  // cleared, so the same text can be fetched again afterwards.
  private var previousUserInput :String? = null

  // Uses setValue, so unlike the blank-input path of fetchTopicSuggestions, this must be called on
  // the main thread.
  override fun clearTopicSuggestions() {
    previousUserInput = null
    topicListLiveData.value = arrayListOf()
  }

  override fun fetchTopicSuggestions(previousUserInput: String?) {
    if (previousUserInput.isNullOrBlank()) {
      // Typed text arrives off the main thread (debounced), so the list is cleared by posting.
      this.previousUserInput = null
      topicListLiveData.postValue(arrayListOf())
      return
    }

    // Typing "card" twice in a row sends one request, while "card" followed by "cards" sends two.
    if (this.previousUserInput == previousUserInput) return
    this.previousUserInput = previousUserInput

    val deviceId = deviceId.get()
    val consumerAccountId = consumerAccountId.get()

    val fetchTopicSuggestions = platformService
        .fetchTopicSuggestions(previousUserInput, deviceId, consumerAccountId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doFinally { nowChat.nowChatCallback.stopFirebaseTracing("cs/topic/suggestion") }
        .subscribe(
            { response ->
              nowChat.nowChatCallback.startFirebaseTracing(
                  "cs/topic/suggestion",
                  mapOf(
                      "ConsumerAccountId" to consumerAccountId,
                      "UserInput" to previousUserInput
                  ))

              // compareValues puts null titles first. If the body or its topics are null, the list
              // keeps its previous contents.
              response.body()?.topics?.sortedWith { l, r -> compareValues(l.title, r.title) }?.let {
                topicListLiveData.value = it
              }
            },
            { error -> NowChatLog.e("TopicRepo: ${error.message}") })

    compositeDisposable.add(fetchTopicSuggestions)
  }

  override fun getTopicListLiveData(): LiveData<List<Topic>> {
    return topicListLiveData
  }
}
