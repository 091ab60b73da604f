/*
 * Holds the chat screen's state as LiveData and turns screen events into calls on the
 * repositories, services and UI handlers it receives. Construction wires everything up:
 * forever-observers on the session information and the message list, Rx subscriptions for the
 * agent state and the support queue, and the session start. All of these are undone in onCleared.
 * Voice input uses a SpeechRecognizer created on first use, whose listener feeds
 * voiceEventSubject. TextToSpeech reads new agent messages aloud once voice mode is on and the
 * engine is ready. The host hears about network changes once per transition and receives a Timer
 * each time.
 */
package com.zennetec.nowchat.viewmodel

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository
import com.zennetec.nowchat.helpers.NetworkChangeHandler
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactMenuSettings
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.ConversationHistory
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.SupportQueue
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.network.handlers.ActionMessageHandler
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.SessionContextDao
import com.zennetec.nowchat.repo.SessionInformationDao
import com.zennetec.nowchat.repo.TopicRepo
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.ui.ChatSubHeaderState
import com.zennetec.nowchat.ui.NetworkState
import com.zennetec.nowchat.ui.SessionStateUIHandler
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.ViewModelDelayQueue
import com.zennetec.nowchat.ui.ViewModelTransformer
import com.zennetec.nowchat.ui.VoiceViewState
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import com.zennetec.nowchat.ui.models.Alignment
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.viewmodeltransformers.TextInputTransformer
import com.zennetec.nowchat.utilities.RxUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Locale
import java.util.Timer
import javax.inject.Provider

/**
 * State and actions of the chat screen (ChatActivity and ChatFragment share it). Creating it
 * starts or resumes the user's chat session; the conversation then flows from the chat repo
 * through the view model transformer and the delay queue into [viewModelListLiveData].
 */
internal class ChatAndroidViewModel(
    private val chatRepo: ChatRepo,
    private val topicRepo: TopicRepo,
    private val chatTransformer: ViewModelTransformer,
    private val sessionContextDao: SessionContextDao,
    private val nowChat: NowChat,
    private val conversationHistory: ConversationHistory,
    private val viewModelDelayQueue: ViewModelDelayQueue,
    private val speechRecognizerProvider: Provider<SpeechRecognizer>,
    private val chatService: ChatService,
    private val uiInteractionHandler: UIInteractionHandler,
    private val contactSupportManager: ContactSupportManager,
    private val chatAgentStateRepository: ChatAgentStateRepository,
    private val actionMessageHandler: ActionMessageHandler,
    private val sessionInformationDao: SessionInformationDao,
    private val networkChangeHandler: NetworkChangeHandler,
    private val sessionStateUIHandler: SessionStateUIHandler
) : ViewModel() {

    /**
     * Whether the user can reach a live agent, for the toolbar's contact menu. The title is the
     * queue's average wait time; isNewMenu is set when the branding brings its own contact menu.
     */
    sealed class LiveAgentChatState(
        val title: String?,
        val isNewMenu: Boolean,
        val contactMenuSettings: ContactMenuSettings?
    ) {
        /**
         * A state is Enabled only when live agents are allowed and the queue is active, as decided
         * in toLiveAgentChatState.
         */
        class Enabled(title: String?, isNewMenu: Boolean, contactMenuSettings: ContactMenuSettings?) :
            LiveAgentChatState(title, isNewMenu, contactMenuSettings)

        class Disabled(title: String?, isNewMenu: Boolean, contactMenuSettings: ContactMenuSettings?) :
            LiveAgentChatState(title, isNewMenu, contactMenuSettings)
    }

    /**
     * Collects every Rx subscription made here, including the ones returned by the UI interaction
     * handler, so onCleared can dispose them all in one call.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Callbacks of activities started for inline controls, by request code. Kept here so they
     * survive the activity being recreated.
     */
    val startActivityRequestMap = mutableMapOf<Int, (Int, Int, Intent?) -> Unit>()

    /**
     * Fires once for each exit; startSession sets it with the code that says why the chat must
     * close.
     */
    val exitChatSingleLiveEvent = SingleLiveEvent<NowChatExitCode>()

    val currentChatStateLiveData: LiveData<ChatState> = chatRepo.currentChatStateLiveData

    val menuItemsLiveData: LiveData<StartSessionInformation> = chatRepo.menuItemsLiveData

    val currentTopButtonsLiveData: LiveData<TopButtons> = chatRepo.currentTopButtonsLiveData

    val sessionStateLiveData: LiveData<SessionContext> = sessionContextDao.liveData

    /**
     * Built once: the transformer maps the stored conversation state to inline view models, and
     * the delay queue decides when they are released. readAloud watches this same list.
     */
    val viewModelListLiveData: LiveData<List<InlineViewModel>> =
        viewModelDelayQueue.delayViewModels(chatTransformer.transform(chatRepo.conversationStateLiveData))

    val textInputVisibilityLiveData: LiveData<TextInputStatus> = viewModelDelayQueue.getTextInputVisibilityLiveData()

    val newConversationVisibilityLiveData: LiveData<Boolean> = viewModelDelayQueue.getNewConversationVisibilityLiveData()

    val textMaskingVisibilityLiveData: LiveData<TextInputTransformer.MaskType> = viewModelDelayQueue.getTextMaskingVisibilityLiveData()

    val topicsLiveData: LiveData<List<Topic>> = topicRepo.topicListLiveData

    val progressBarVisibilityLiveData: LiveData<Int> = sessionStateUIHandler.progressBarVisibilityLiveData

    val blockingViewVisibilityLiveData: LiveData<Int> = sessionStateUIHandler.blockingViewVisibilityLiveData

    /**
     * Starts as the virtual agent and is then updated on the main thread by
     * chatAgentStateObservable.
     */
    private val chatAgentStateLiveData = MutableLiveData<ChatAgentState>(ChatAgentState.VirtualAgentState)

    val chatSubHeaderStateLiveData: LiveData<ChatSubHeaderState> = MediatorLiveData<ChatSubHeaderState>().apply {
        // Both sources are combined again whenever either one changes, so the sub-header always
        // pairs the latest banner with the latest agent state. A missing agent state falls back to
        // the virtual agent.
        val update = {
            value = ChatSubHeaderState(
                sessionStateUIHandler.networkStateBannerLiveData.value,
                chatAgentStateLiveData.value ?: ChatAgentState.VirtualAgentState
            )
        }
        addSource(sessionStateUIHandler.networkStateBannerLiveData) { update() }
        addSource(chatAgentStateLiveData) { update() }
    }

    /**
     * Set on the main thread from actionMessageHandler.supportQueueSubject and exposed read-only
     * below.
     */
    private val supportQueueLiveData = MutableLiveData<SupportQueue>()

    val supportQueueActionMessageLiveData: LiveData<SupportQueue> = supportQueueLiveData

    /**
     * The session's support queue as stored, for screens that show live agent availability.
     */
    val supportQueueSessionContextLiveData: LiveData<SupportQueue?> = sessionInformationDao.getSupportQueueLiveData()

    /**
     * Computed again for every new session information; null information gives null.
     */
    val liveAgentChatStateLiveData: LiveData<LiveAgentChatState?> =
        Transformations.map(menuItemsLiveData) { toLiveAgentChatState(it) }

    /**
     * Whether the conversation menu item ends a running conversation; null until the menu was
     * prepared once.
     */
    var isConversationButtonEnd: Boolean? = null
        /**
         * Only onMenuOptionClicked writes it.
         */
        private set

    // Network state as last reported to the host
    private var networkTimer: Timer? = null
    /**
     * Guards both network callbacks, so the host hears one disconnect and one reconnect per
     * transition, not repeats.
     */
    private var isNetworkDisconnected = false

    // Voice input and read-aloud
    private val voiceAllowedSubject = BehaviorSubject.create<Boolean>()
    /**
     * Carries every voice event except the allowed flag: prompts, the listening view, amplitude,
     * text and errors. uiStateChanged merges it with the allowed flag.
     */
    private val voiceEventSubject = PublishSubject.create<VoiceViewState>()
    private val permissionsSubject = PublishSubject.create<Array<String>>()
    /**
     * Created on the first listen and kept until onCleared destroys it.
     */
    private var speechRecognizer: SpeechRecognizer? = null
    private var textToSpeech: TextToSpeech? = null
    /**
     * Set by the TextToSpeech init callback; readAloud stays silent until it is true.
     */
    private var isTextToSpeechReady = false
    /**
     * Turned on by the mic button and off when the voice input is hidden; readAloud needs it to be
     * on.
     */
    private var isVoiceModeActive = false
    /**
     * Id of the last message read aloud, so a list update with the same first message is not
     * spoken twice.
     */
    private var lastSpokenId: InlineViewModel.Id? = null

    /**
     * Missing session information or a missing setting counts as voice not allowed.
     */
    private val sessionInformationObserver = Observer<StartSessionInformation?> { information ->
        voiceAllowedSubject.onNext(information?.settings?.voiceEnabled == true)
    }

    /**
     * Only the first element of the list is passed on; a null or empty list is ignored.
     */
    private val readAloudObserver = Observer<List<InlineViewModel>?> { viewModels ->
        viewModels?.firstOrNull()?.let(::readAloud)
    }

    init {
        // observeForever needs no lifecycle owner, so these two observers stay active for the view
        // model's whole life until onCleared removes them.
        menuItemsLiveData.observeForever(sessionInformationObserver)
        viewModelListLiveData.observeForever(readAloudObserver)

        compositeDisposable.add(
            chatAgentStateRepository.chatAgentStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatAgentStateLiveData.value = it }, { RxUtils.handleError(it) })
        )
        compositeDisposable.add(
            actionMessageHandler.supportQueueSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ supportQueueLiveData.value = it }, { RxUtils.handleError(it) })
        )
        // Called last, once the observers and subscriptions above are in place.
        startSession()
    }

    /**
     * Starts or resumes the session. A chat plugin missing on the instance, or any other failure
     * to start, closes the chat with the matching exit code.
     */
    private fun startSession() {
        // The session work runs on the IO scheduler, and its result is handled on the main thread,
        // where setting the SingleLiveEvent value is allowed.
        compositeDisposable.add(
            nowChat.establishUserSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { NowChatLog.d("ChatAndroidViewModel: session established") },
                    { error ->
                        NowChatLog.e("ChatAndroidViewModel: unable to establish the session", error)
                        // Only InstancePluginNotInstalledException gets its own exit code; every
                        // other error maps to SessionInitializationError.
                        exitChatSingleLiveEvent.value = if (error is AuthManager.InstancePluginNotInstalledException) {
                            NowChatExitCode.ChatPluginNotInstalledError
                        } else {
                            NowChatExitCode.SessionInitializationError
                        }
                    }
                )
        )
    }

    private fun toLiveAgentChatState(information: StartSessionInformation?): LiveAgentChatState? {
        information ?: return null
        val contactMenuSettings = information.brandingSettings?.contactMenuSettings
        // The branding menu counts as new only when display is true; missing settings count as
        // false.
        val isNewMenu = contactMenuSettings?.display == true
        val title = information.supportQueue?.averageWaitTime
        // A null liveAgentEnabled counts as allowed, but the queue must exist and be active.
        // Example: null with an active queue gives Enabled, false with an active queue gives
        // Disabled, and true with no queue gives Disabled.
        val isEnabled = information.settings.liveAgentEnabled != false && information.supportQueue?.active == true
        return if (isEnabled) {
            LiveAgentChatState.Enabled(title, isNewMenu, contactMenuSettings)
        } else {
            LiveAgentChatState.Disabled(title, isNewMenu, contactMenuSettings)
        }
    }

    /**
     * The value of the visible contact menu item of [type] whose label is [label].
     */
    private fun contactMenuValue(type: ContactType, label: String): String? =
        liveAgentChatStateLiveData.value?.contactMenuSettings?.contactMenu
            ?.firstOrNull { it.type == type && it.visible == true && it.label == label }
            ?.value

    fun sendEmail(label: String): Boolean {
        // Looks for a matching type, visibility and label in the current live agent state. With no
        // state or no match the value is null, and the method returns false.
        val emailAddress = contactMenuValue(ContactType.Email, label)
        if (emailAddress.isNullOrBlank()) return false
        contactSupportManager.sendEmailToSupport(emailAddress)
        return true
    }

    fun openPhone(label: String): Boolean {
        // Same lookup as in sendEmail, but for the phone type; a blank number counts as no match.
        val number = contactMenuValue(ContactType.Phone, label)
        if (number.isNullOrBlank()) return false
        contactSupportManager.callSupport(number)
        return true
    }

    /**
     * Asks the instance whether the session's support queue has agents now; the contact options
     * follow the stored queue.
     */
    fun refreshSupportQueue() {
        // Needs the session information, a queue id and a conversation id; if any of them is
        // missing, nothing is requested.
        val information = menuItemsLiveData.value ?: return
        val queueId = information.supportQueue?.sysId ?: return
        val conversationId = information.conversationId ?: return
        // The fetched queue goes to contactSupportManager.updateSupportQueue. Errors go only to
        // the error handler, and nothing is observed on the main thread because the completion
        // does nothing.
        compositeDisposable.add(
            chatService.getChatSupportQueue(conversationId, queueId)
                .flatMapCompletable { contactSupportManager.updateSupportQueue(it) }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { RxUtils.handleError(it) })
        )
    }

    fun onMenuOptionClicked(chatState: ChatState?) {
        // Null, NO_ACTIVE_CHAT and ERROR all leave the flag false; every other state sets it to
        // true.
        isConversationButtonEnd = chatState != null && chatState != ChatState.NO_ACTIVE_CHAT && chatState != ChatState.ERROR
    }

    /**
     * Ends the running conversation, which also starts the next one. Without a running
     * conversation the activity starts the new one itself.
     */
    fun onConversationMenuButtonSelected() {
        topicRepo.clearTopicSuggestions()
        // Any state other than NO_ACTIVE_CHAT, null included, leads to newConversation.
        if (currentChatStateLiveData.value != ChatState.NO_ACTIVE_CHAT) {
            uiInteractionHandler.newConversation()
        }
    }

    fun onAnchoredButtonSelected() {
        topicRepo.clearTopicSuggestions()
        // Unlike the menu button, this calls newConversation whatever the chat state is.
        uiInteractionHandler.newConversation()
    }

    fun onSuggestionTopicSelected(messageId: String, option: Option<*>) {
        topicRepo.clearTopicSuggestions()
        // The returned subscription is kept so it is disposed together with the view model.
        compositeDisposable.add(uiInteractionHandler.handle(messageId, option))
    }

    /**
     * Sends typed or spoken text as the answer to the newest message (the question awaiting it,
     * which the anchored input answers and the list does not show), or to [previousMessageId], the
     * newest shown one, while nothing is stored.
     */
    fun onInputTextChanged(previousMessageId: String?, text: String, status: TextInputStatus) {
        topicRepo.clearTopicSuggestions()
        // The lookup and the nested handleTextInput subscription both start on the IO scheduler.
        // The inner subscription joins the same composite, so onCleared disposes it too.
        compositeDisposable.add(
            Single.fromCallable {
                // The stored newest item wins; previousMessageId is used only when no item is
                // stored.
                chatRepo.mostRecentConversationItem?.messageId ?: previousMessageId ?: ""
            }
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { messageId -> compositeDisposable.add(uiInteractionHandler.handleTextInput(messageId, text, status)) },
                    { RxUtils.handleError(it) }
                )
        )
    }

    fun fetchTopicSuggestions(text: String) {
        topicRepo.fetchTopicSuggestions(text)
    }

    fun onControlItemClicked() {
        topicRepo.clearTopicSuggestions()
    }

    fun fetchConversationHistory() {
        conversationHistory.fetchConversationHistory()
    }

    /**
     * Returns whatever view the host callback supplies, or null when it supplies none.
     */
    fun provideProgressBarView(context: Context): View? = nowChat.nowChatCallback.provideProgressView(context)

    fun onNetworkConnected() {
        // Ignored unless a disconnect was reported first, so repeated connect events reach the
        // host only once.
        if (!isNetworkDisconnected) return
        isNetworkDisconnected = false
        // The timer started at disconnect is handed to the host and then forgotten here. If there
        // is none, a new daemon Timer is made.
        val timer = networkTimer ?: Timer(true)
        networkTimer = null
        nowChat.nowChatCallback.onNetworkConnected(timer)
    }

    fun onNetworkDisconnected(activity: AppCompatActivity) {
        if (isNetworkDisconnected) return
        isNetworkDisconnected = true
        // Any leftover timer is cancelled before a new one replaces it.
        networkTimer?.cancel()
        val timer = Timer(true)
        networkTimer = timer
        nowChat.nowChatCallback.onNetworkDisconnected(timer, activity)
    }

    fun onScreenBackgrounded() {
        // Stops listening and speaking, but keeps both objects for reuse.
        speechRecognizer?.cancel()
        textToSpeech?.stop()
    }

    // Voice

    fun uiStateChanged(): Observable<VoiceViewState> =
        voiceAllowedSubject.distinctUntilChanged()
            .map<VoiceViewState> { VoiceViewState.VoiceAllowed(it) }
            .mergeWith(voiceEventSubject)

    /**
     * Emits the permissions the screen must request; only onMicButtonClicked sends to it, and only
     * the microphone permission.
     */
    fun permissionsRequested(): Observable<Array<String>> = permissionsSubject

    /**
     * Starts listening, after asking for the microphone permission when it is missing. The first
     * use also checks that read-aloud data is installed.
     */
    fun onMicButtonClicked() {
        // Set before the checks below, so voice mode counts as on whatever happens to listening.
        isVoiceModeActive = true
        // The prompt is sent only while no TextToSpeech exists; once ttsDataAvailable creates one,
        // it is never sent again.
        if (!isTextToSpeechReady && textToSpeech == null) {
            voiceEventSubject.onNext(VoiceViewState.PromptForTTSData)
        }
        // Checked again on every tap, against the application context.
        val permission = ContextCompat.checkSelfPermission(nowChat.application, Manifest.permission.RECORD_AUDIO)
        if (permission == PackageManager.PERMISSION_GRANTED) {
            startListening()
        } else {
            // Without the permission, listening waits until the screen calls
            // onRecordAudioPermissionGranted.
            permissionsSubject.onNext(arrayOf(Manifest.permission.RECORD_AUDIO))
        }
    }

    fun onRecordAudioPermissionGranted() {
        startListening()
    }

    fun voiceInputWasHidden() {
        isVoiceModeActive = false
        // Cancelling leaves the recognizer in place for reuse; only onCleared destroys it.
        speechRecognizer?.cancel()
        textToSpeech?.stop()
    }

    /**
     * Called when read-aloud data is installed (or the user came back from installing it).
     */
    fun ttsDataAvailable(fromDownload: Boolean = false) {
        NowChatLog.d("ChatAndroidViewModel: TTS data available, after download: $fromDownload")
        // A later call keeps the engine that already exists instead of creating another one.
        if (textToSpeech != null) return
        // Initialization is asynchronous; until the callback reports SUCCESS, readAloud does
        // nothing.
        textToSpeech = TextToSpeech(nowChat.application) { status ->
            isTextToSpeechReady = status == TextToSpeech.SUCCESS
            if (isTextToSpeechReady) {
                // The engine uses the device's default locale, the same one the recognizer is
                // asked to use.
                textToSpeech?.language = Locale.getDefault()
            } else {
                NowChatLog.e("ChatAndroidViewModel: TextToSpeech failed to initialize: $status")
            }
        }
    }

    private fun startListening() {
        // With no recognition service, the user gets an error whose second argument is true, as
        // for any error that is not silence, and no recognizer is made.
        if (!SpeechRecognizer.isRecognitionAvailable(nowChat.application)) {
            voiceEventSubject.onNext(
                VoiceViewState.Error(nowChat.application.getString(R.string.err_voice_input), true)
            )
            return
        }
        textToSpeech?.stop()
        // The provider is called only once; later calls reuse that recognizer with its listener
        // already set.
        val recognizer = speechRecognizer ?: speechRecognizerProvider.get().also {
            it.setRecognitionListener(recognitionListener)
            speechRecognizer = it
        }
        voiceEventSubject.onNext(VoiceViewState.ShowVoiceInputView)
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                // Free-form model in the default locale, with partial results turned on so
                // onPartialResults gets text while the user is still speaking.
                putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
                putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            }
        )
    }

    /**
     * Turns the recognizer's callbacks into VoiceViewState events. It is initialized during
     * construction after the init block, which is safe because only startListening reads it and
     * construction never calls that.
     */
    private val recognitionListener = object : RecognitionListener {
        override fun onReadyForSpeech(params: Bundle?) {}

        override fun onBeginningOfSpeech() {}

        override fun onRmsChanged(rmsdB: Float) {
            // Every level change is forwarded without filtering.
            voiceEventSubject.onNext(VoiceViewState.AmplitudeChange(rmsdB))
        }

        override fun onBufferReceived(buffer: ByteArray?) {}

        override fun onEndOfSpeech() {}

        /**
         * Not hearing anything is not worth a message; other errors are shown to the user.
         */
        override fun onError(error: Int) {
            // Example: ERROR_SPEECH_TIMEOUT gives an Error with false as its second argument,
            // while ERROR_NETWORK gives true.
            val isSilence = error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT
            voiceEventSubject.onNext(
                VoiceViewState.Error(nowChat.application.getString(R.string.err_voice_input), !isSilence)
            )
        }

        override fun onResults(results: Bundle?) {
            // Only the first candidate in the list is used.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (text.isNullOrBlank()) {
                // A blank result is reported like a missed match, so the user sees no error for
                // it.
                onError(SpeechRecognizer.ERROR_NO_MATCH)
            } else {
                voiceEventSubject.onNext(VoiceViewState.TextReady(text))
            }
        }

        override fun onPartialResults(partialResults: Bundle?) {
            partialResults?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.let {
                voiceEventSubject.onNext(VoiceViewState.PartialTextReady(it))
            }
        }

        override fun onEvent(eventType: Int, params: Bundle?) {}
    }

    /**
     * In voice mode the newest message from the agent is read aloud, once.
     */
    private fun readAloud(viewModel: InlineViewModel) {
        // Three gates: voice mode must be on, the engine must be ready, and the message must not
        // have been spoken already.
        if (!isVoiceModeActive || !isTextToSpeechReady || viewModel.id == lastSpokenId) return
        // The user's own messages are not read back.
        if (viewModel.alignment == Alignment.END) return
        lastSpokenId = viewModel.id
        // The spoken text is the accessibility string, or else the string resource it points to; a
        // message with neither is skipped.
        val text = viewModel.accessibilityString
            ?: viewModel.accessibilityStringRes?.let { nowChat.application.getString(it) }
        if (text.isNullOrBlank()) return
        // QUEUE_ADD makes a new message wait for the current one instead of cutting it off; the id
        // string serves as the utterance id.
        textToSpeech?.speak(text, TextToSpeech.QUEUE_ADD, null, viewModel.id.toString())
    }

    override fun onCleared() {
        // Undoes everything construction set up: removes the forever-observers, disposes the Rx
        // subscriptions, clears the transformer and cancels the timer. It also releases and drops
        // both voice engines, so nothing holds them after the view model is gone.
        super.onCleared()
        menuItemsLiveData.removeObserver(sessionInformationObserver)
        viewModelListLiveData.removeObserver(readAloudObserver)
        compositeDisposable.dispose()
        chatTransformer.onCleared()
        networkTimer?.cancel()
        speechRecognizer?.destroy()
        speechRecognizer = null
        textToSpeech?.shutdown()
        textToSpeech = null
    }
}
