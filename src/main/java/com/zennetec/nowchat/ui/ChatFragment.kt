/*
 * Hosts the chat conversation screen. It binds a reverse-ordered RecyclerView of conversation
 * items, an anchored text input and button, a topic suggestion list, voice input views and status
 * banners to LiveData and Rx streams from ChatAndroidViewModel, and sends user actions back to
 * that view model. onAttach injects dependencies and onCreateView inflates and themes the binding.
 * onActivityCreated then gets the activity-scoped view model and runs the setup methods, which
 * need both. Scroll-following state lives in lockedToBottom, showNewMessageIndicatorOnLoad and
 * previousMessageId; the first two are carried across recreation in the saved bundle. Voice
 * permission and TTS data checks go out through the system and come back into the view model.
 */
package com.zennetec.nowchat.ui

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.chatAgentState.ChatAgentState
import com.zennetec.nowchat.databinding.FragmentChatBinding
import com.zennetec.nowchat.models.Topic
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.SyncState
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.AnchoredButtonControl
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputControlResult
import com.zennetec.nowchat.ui.controls.AnchoredTextInputControl.TextInputStatus
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.PicassoCircleTransform
import com.zennetec.nowchat.utilities.getDp
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject
import app.config.PermissionDelegate
import app.config.PermissionFacade
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions.RationaleCallbacks so that a denied permission rationale falls back
 * to clicking the anchored button, the same as a denied permission result.
 */
class ChatFragment : Fragment(), EasyPermissions.RationaleCallbacks {

    /**
     * setupList replaces this instance with one built once a context exists. The scroll listeners
     * and scrollToBottom read whichever instance is stored here.
     */
    private var layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
    private var listDataObserver: RecyclerView.AdapterDataObserver? = null
    private lateinit var binding: FragmentChatBinding
    /**
     * True while the list should follow new items. A drag clears it, and coming to rest at the
     * bottom sets it again. While it is false, inserted items do not auto-scroll and new message
     * ids can raise the new-messages indicator instead.
     */
    private var lockedToBottom: Boolean = true
    /**
     * Message id of the item at position 0 from the last list update. It is sent with submitted
     * text and chosen suggestions, and compared with the next update's id to detect a new message.
     */
    private var previousMessageId: String? = null
    /**
     * Set once the new-messages indicator has been shown while scrolled away, so the indicator
     * keeps showing on later updates and after recreation. Cleared when the user settles at the
     * bottom.
     */
    private var showNewMessageIndicatorOnLoad = false
    /**
     * Upload progress dialog. At most one is held at a time, and it is nulled on dismissal.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Holds the Rx subscriptions made during setup. It is cleared with the view and disposed with
     * the fragment.
     */
    private val compositeDisposable = CompositeDisposable()

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    internal lateinit var anchoredButtonControl: AnchoredButtonControl

    @Inject
    internal lateinit var textInputControl: AnchoredTextInputControl

    @Inject
    internal lateinit var adapter: ConversationAdapter

    @Inject
    internal lateinit var suggestionsAdapter: InlineTopicPickerListAdapter

    @Inject
    internal lateinit var themingManager: ThemingManager

    @Inject
    internal lateinit var newMessagesViewController: NewMessagesViewController

    @Inject
    internal lateinit var chatService: ChatService

    /**
     * Assigned in onActivityCreated, not injected, so it is only usable after that callback.
     */
    lateinit var permissionHelper: PermissionDelegate

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    /**
     * Must be assigned before onActivityCreated runs, because both the view model lookup and the
     * network-disconnect callback read it.
     */
    lateinit var fragmentActivity: FragmentActivity

    /**
     * Request code for the TTS data check activity. onActivityResult uses it to choose between
     * reporting available data and launching the install activity.
     */
    val TTS_AVAILABLE_REQUEST_CODE = 709
    /**
     * Request code for the TTS data install activity. Any result under it is reported to the view
     * model as data available.
     */
    val TTS_DOWNLOAD_REQUEST_CODE = 711

    /**
     * Saved state is restored before setupList so that the scroll listeners start from the
     * restored lock flag. The view model must exist before any setup method, since each one
     * subscribes to it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val permissions = PermissionFacade(requireContext())
        permissionHelper = PermissionDelegate(permissions)

        // Scoped to the activity, so the same ChatAndroidViewModel instance outlives this
        // fragment's recreation.
        chatAndroidViewModel =
            ViewModelProvider(fragmentActivity, viewModelFactory).get(ChatAndroidViewModel::class.java)
        savedInstanceState?.let { state ->
            lockedToBottom = state.getBoolean(LOCKED_TO_BOTTOM_KEY)
            showNewMessageIndicatorOnLoad = state.getBoolean(SHOW_NEW_MESSAGES_INDICATOR_ON_LOAD)
        }

        // Tapping the new-messages button runs the same scroll to position 0 used by auto-follow.
        newMessagesViewController.configure(binding.newMessagesButton) { scrollToBottom() }

        setupList()
        setupLiveDataObservers()
        setupAnchoredControl()
        setupSuggestionList()
        setupProgressBar()
        setupPermissionListeners()
    }

    private fun setupSuggestionList() {
        binding.suggestionssRecyclerView.adapter = suggestionsAdapter
        binding.suggestionssRecyclerView.layoutManager = LinearLayoutManager(activity)
        val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If the drawable cannot be found, the decoration keeps its default divider.
        ContextCompat.getDrawable(requireContext(), R.drawable.topic_separator)?.let { drawable ->
            itemDecoration.setDrawable(drawable)
        }
        binding.suggestionssRecyclerView.addItemDecoration(itemDecoration)

        // Starts empty. topicsLiveData replaces the items whenever suggestions arrive.
        suggestionsAdapter.items = ArrayList()
        // Picking a topic clears typed text and sends an Option made of the topic name, or an
        // empty string if it has none, and its id. The message context is previousMessageId, or an
        // empty string before any message is known.
        suggestionsAdapter.topicSelectedListener = { topic: Topic ->
            textInputControl.clear()
            val selectedOption = Option(
                topic.topicName.orEmpty(),
                topic.topicId
            )
            chatAndroidViewModel.onSuggestionTopicSelected(previousMessageId.orEmpty(), selectedOption)
        }
    }

    private fun setupList() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.itemAnimator = ChatItemAnimator(resources.getInteger(R.integer.animation_duration))
        // Reverse layout puts position 0 at the bottom, so the bottom of the chat is position 0
        // throughout this class.
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        binding.recyclerView.layoutManager = layoutManager
        // Whenever items are inserted or changed, the list scrolls to the bottom, but only while
        // lockedToBottom is set.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                doScrollToBottom()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                doScrollToBottom()
            }

            private fun doScrollToBottom() {
                if (lockedToBottom) scrollToBottom()
            }
        })

        // Drives lockedToBottom from the user's scrolling. For example, dragging up sets it false.
        // When a later fling comes to rest where nothing remains below, it becomes true, the
        // on-load flag clears and the indicator hides. Settling alone changes nothing.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (isScrolledToBottom()) {
                            lockedToBottom = true
                            showNewMessageIndicatorOnLoad = false
                            newMessagesViewController.hide()
                        }
                    }

                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        lockedToBottom = false
                    }

                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // no-op
                    }
                }
            }
        })

        // When this listener fires its callback, more history is requested. The request only goes
        // out while the history sync state is NOT_COMPLETE.
        binding.recyclerView.addOnScrollListener(BoundaryScrollListener(layoutManager) {
            fetchConversationHistory()
        })
    }

    private fun setupLiveDataObservers() {
        // All LiveData observers use viewLifecycleOwner, so they stop with the view and are added
        // again with the next one.
        chatAndroidViewModel.sessionStateLiveData.observe(viewLifecycleOwner, { handleSessionContextUpdate(it) })
        chatAndroidViewModel.viewModelListLiveData.observe(viewLifecycleOwner, { viewModelList ->
            updateList(viewModelList)
            // The item at position 0, which the reversed layout draws at the bottom, decides
            // whether the new-messages indicator should appear.
            viewModelList?.firstOrNull()?.let(::showNewMessageIndicator)
        })
        chatAndroidViewModel.textInputVisibilityLiveData.observe(viewLifecycleOwner, { status ->
            textInputControl.updateTextInputVisibility(status)
        })

        chatAndroidViewModel.newConversationVisibilityLiveData.observe(viewLifecycleOwner, { shouldMakeVisible ->
            anchoredButtonControl.updateVisibility(shouldMakeVisible)
            // The anchored button's clicked state is reset each time it is made visible.
            if (shouldMakeVisible) {
                anchoredButtonControl.resetClicked()
            }
        })

        chatAndroidViewModel.topicsLiveData.observe(viewLifecycleOwner, { topicList ->
            suggestionsAdapter.items = topicList
        })

        chatAndroidViewModel.progressBarVisibilityLiveData.observe(viewLifecycleOwner, { visibility ->
            binding.progressBarContainer.visibility = visibility
        })

        chatAndroidViewModel.blockingViewVisibilityLiveData.observe(viewLifecycleOwner, { visibility ->
            binding.blockingView.visibility = visibility
        })

        chatAndroidViewModel.chatSubHeaderStateLiveData.observe(viewLifecycleOwner, { state ->
            handleNewChatSubHeaderState(state)
        })

        chatAndroidViewModel.textMaskingVisibilityLiveData.observe(viewLifecycleOwner, { type ->
            textInputControl.updateTextMaskVisibility(type)
        })

        // Voice UI events are moved to the main thread because every branch below touches views.
        val uiStateDisposable = chatAndroidViewModel.uiStateChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { viewState ->
                    when (viewState) {
                        is VoiceViewState.AmplitudeChange -> {
                            binding.sineVisualizerView.setAmplitude(viewState.rmsdB)
                        }
                        is VoiceViewState.PartialTextReady -> {
                            binding.voiceInput.setText(viewState.text)
                        }
                        is VoiceViewState.TextReady -> {
                            // Once the final text is recognized, the label goes back to the tap
                            // prompt and the text is submitted as voice input. The mic is made
                            // clickable again, having been disabled by showVoiceInput.
                            binding.voiceInput.setText(getString(R.string.tap_to_speak))
                            handleInputTextChange(
                                TextInputControlResult(viewState.text, true, false),
                                TextInputStatus.VOICE
                            )
                            binding.mic.isClickable = true
                        }
                        is VoiceViewState.ShowVoiceInputView -> {
                            // Acts only when the voice panel is not already visible. It passes
                            // false, so the panel appears without starting a new recording.
                            if (binding.voiceInput.visibility != View.VISIBLE) {
                                showVoiceInput(false)
                                textInputControl.showVoiceModeIsNotActive()
                            }
                        }
                        is VoiceViewState.VoiceAllowed -> {
                            NowChatLog.d("ChatFragment: Voice allowed? : ${viewState.allowed}")
                            if (viewState.allowed) {
                                NowChatLog.d("ChatFragment: Voice allowed? : ${viewState.allowed}")
                                textInputControl.inputModeChangeButton.visibility = View.VISIBLE
                            } else {
                                NowChatLog.d("ChatFragment: Voice allowed? : ${viewState.allowed}")
                                textInputControl.inputModeChangeButton.visibility = View.GONE
                            }
                        }
                        is VoiceViewState.PromptForTTSData -> {
                            NowChatLog.d("ChatFragment: Prompting user to download missing TTS data")
                            val install = Intent()
                            install.action = TextToSpeech.Engine.ACTION_CHECK_TTS_DATA
                            // The check action is started under the availability request code, so
                            // its result goes to the availability branch.
                            startActivityForResult(install, TTS_AVAILABLE_REQUEST_CODE)
                        }
                        is VoiceViewState.Hide -> {
                            hideVoiceInput()
                            textInputControl.showVoiceModeIsNotActive()
                        }
                        is VoiceViewState.Error -> {
                            // Clicks the input mode button, which takes the same path as a user
                            // tap on it. The error toast appears only when the state marks its
                            // message as user-facing.
                            textInputControl.inputModeChangeButton.performClick()
                            if (viewState.userFacingErrorMessage) {
                                Toast
                                    .makeText(context, viewState.errorMessage, Toast.LENGTH_LONG)
                                    .show()
                            }
                        }
                        else -> {
                            // Empty because we don't care about the other views
                        }
                    }
                }
            )

        compositeDisposable.add(uiStateDisposable)
        binding.mic.setOnClickListener {
            // Clears any text left from the last capture before the view model starts listening
            // again.
            binding.voiceInput.text = ""
            chatAndroidViewModel.onMicButtonClicked()
        }
    }

    private fun collectVoice() {
        chatAndroidViewModel.onRecordAudioPermissionGranted()
    }

    /**
     * Hides every voice view and clears its text, then tells the view model the panel is gone so
     * it can stop voice work.
     */
    private fun hideVoiceInput() {
        binding.voiceInput.text = ""
        binding.voiceInput.visibility = View.GONE
        binding.mic.visibility = View.GONE
        binding.sineVisualizerView.visibility = View.GONE
        chatAndroidViewModel.voiceInputWasHidden()
    }

    private fun setupPermissionListeners() {
        // Each permission array the view model asks for goes to the system request. A stream error
        // is only logged.
        val permissionsRequestDisposable = chatAndroidViewModel.permissionsRequested()
            .subscribeBy(
                onError = {
                    NowChatLog.e("ChatFragment: Failed to request permissions")
                },
                onNext = {
                    requestPermissions(it)
                }
            )
        compositeDisposable.add(permissionsRequestDisposable)
    }

    private fun setupProgressBar() {
        // Uses the view model's progress view when it supplies one, otherwise an indeterminate
        // ProgressBar.
        val progressBarView = chatAndroidViewModel.provideProgressBarView(requireContext()) ?: ProgressBar(requireContext()).apply {
            isIndeterminate = true
        }
        binding.progressBarContainer.addView(progressBarView)
    }

    private fun setupAnchoredControl() {
        val controlContainer = binding.anchoredControlContainer

        // configure attaches the input to the container and returns the stream of typing and
        // submit results handled by handleInputTextChange.
        val observable = textInputControl.configure(controlContainer)
        val textInputControlDisposable = observable.subscribeBy(
            onError = { NowChatLog.e("ChatFragment: failed to get result from text input control: " + it.message) },
            onNext = { result -> handleInputTextChange(result) }
        )

        // The mode button switches panels. DEFAULT hides voice input, while VOICE shows it and
        // starts listening at once.
        val modeButtonDisposable = textInputControl.inputModeChanged
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    NowChatLog.e("ChatFragment: Error receiving mic/keyboard button clicks " + it.message)
                },
                onNext = {
                    if (it === TextInputStatus.DEFAULT) {
                        hideVoiceInput()
                    } else if (it === TextInputStatus.VOICE) {
                        showVoiceInput(true)
                    }
                }
            )

        compositeDisposable.addAll(textInputControlDisposable, modeButtonDisposable)

        val buttonLabel = getString(R.string.start_new_conversation)
        // The button shares the container with the text input. Each emission of the returned
        // LiveData is treated as a press and forwarded to the view model.
        val buttonView = anchoredButtonControl.configure(binding.anchoredControlContainer, buttonLabel, true)

        buttonView.observe(viewLifecycleOwner, {
            chatAndroidViewModel.onAnchoredButtonSelected()
        })
    }

    private fun showVoiceInput(startVoiceMode: Boolean) {
        binding.voiceInput.visibility = View.VISIBLE
        binding.mic.visibility = View.VISIBLE
        binding.sineVisualizerView.visibility = View.VISIBLE
        // The mic stays unclickable until a TextReady state arrives.
        binding.mic.isClickable = false

        if (startVoiceMode) {
            chatAndroidViewModel.onMicButtonClicked()
        }
    }

    /**
     * Empty text is ignored. Submitted text clears the input and goes to the view model with its
     * status, which defaults to DEFAULT for typed text. Unsubmitted text flagged as searching asks
     * for topic suggestions instead. For example, "ord" with searching true and submitted false
     * calls fetchTopicSuggestions("ord").
     */
    private fun handleInputTextChange(
        result: TextInputControlResult,
        inputStatus: TextInputStatus = TextInputStatus.DEFAULT
    ) {
        val inputText = result.text
        NowChatLog.d("Text: $inputText; Submitted: ${if (result.submitted) "Yes" else "No"}")
        if (inputText.isNotEmpty()) {
            if (result.submitted) {
                textInputControl.clear()
                chatAndroidViewModel.onInputTextChanged(previousMessageId, inputText, inputStatus)
            } else if (result.isSearching &&
                result.text.isNotEmpty()
            ) {
                chatAndroidViewModel.fetchTopicSuggestions(result.text)
            }
        }
    }

    private fun handleNewChatSubHeaderState(state: ChatSubHeaderState) {
        // The network handler runs first and the agent handler second, so for a live agent on a
        // working network the agent handler's banner settings are applied last.
        handleOnNetworkBannerStateChange(state.networkState, state.chatAgentState)
        handleOnChatAgentStateChange(state.networkState, state.chatAgentState)
    }

    private fun handleOnChatAgentStateChange(networkState: NetworkState?, agentState: ChatAgentState) {
        // Does nothing unless the network state is success. For a live agent it shows the agent
        // banner, loads the avatar as a circle when a path exists, and sets the name when one
        // exists.
        if (networkState is NetworkState.NetworkSuccessState) {
            when (agentState) {
                ChatAgentState.VirtualAgentState -> {
                    binding.banners.chatBannerContainer.visibility = View.GONE
                }
                is ChatAgentState.LiveAgentState -> {
                    with(binding.banners) {
                        chatBannerContainer.visibility = View.VISIBLE
                        chatSubHeaderBanner.visibility = View.VISIBLE
                        networkStatusBanner.visibility = View.GONE

                        agentState.avatarPath?.let { avatarPath ->
                            imageLoader.loadImage(
                                liveAgentAvatar,
                                avatarPath,
                                null,
                                PicassoCircleTransform(),
                                null
                            )
                        }
                        agentState.avatarName?.let { avatarName ->
                            name.text = avatarName
                        }
                        // The subtext line is filled and shown only when the subtext has non-blank
                        // content, and hidden otherwise.
                        message.visibility = if(!agentState.subtext.isNullOrBlank()) {
                            message.text = agentState.subtext
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                    }
                }
            }
        }
    }

    private fun handleOnNetworkBannerStateChange(networkState: NetworkState?, agentState: ChatAgentState) {
        // On a network error, the banner container and the network banner show with the error
        // text. On success, the network banner hides and the container shows only for a live
        // agent. A null state leaves every banner as it is.
        when (networkState) {
            is NetworkState.NetworkErrorState -> {
                with(binding.banners) {
                    chatBannerContainer.visibility = View.VISIBLE
                    networkStatusBanner.visibility = View.VISIBLE
                    chatSubHeaderBanner.visibility = View.GONE
                }
                binding.banners.networkStatusText.text = networkState.errorText
            }
            NetworkState.NetworkSuccessState -> {
                with(binding.banners) {
                    chatBannerContainer.visibility = when (agentState) {
                        is ChatAgentState.LiveAgentState -> View.VISIBLE
                        ChatAgentState.VirtualAgentState -> View.GONE
                    }
                    networkStatusBanner.visibility = View.GONE
                    chatSubHeaderBanner.visibility = View.VISIBLE
                }
            }
            null -> {}
        }
    }

    private fun updateList(viewModels: List<InlineViewModel>?) {
        // A single-use observer announces, through accessibility, items inserted at the bottom
        // while the user is viewing the bottom.
        val dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Announces only when position 0 is the first visible item and the insert starts
                // there. Indices run from highest to lowest, so an insert at 0 with a count of 3
                // announces items 2, 1 and 0 in that order. getOrNull skips indices outside the
                // submitted list.
                if (layoutManager.findFirstVisibleItemPosition() == 0 && positionStart == 0) {
                    for (index in (positionStart + itemCount - 1) downTo positionStart) {
                        viewModels?.getOrNull(index)?.let { speakAccessibility(it) }
                    }
                }
                // This observer removes itself after its first insert callback, or is removed by
                // the next updateList call, so each call keeps a single-use observer for its list.
                adapter.unregisterAdapterDataObserver(this)
                if (listDataObserver === this) listDataObserver = null
            }
        }
        // Any observer still waiting from an earlier update is dropped, so only the newest list is
        // announced.
        listDataObserver?.let { adapter.unregisterAdapterDataObserver(it) }
        listDataObserver = dataObserver
        adapter.registerAdapterDataObserver(dataObserver)
        // Control items in the submitted list report clicks through onControlClick.
        adapter.submitListWithOnClickCallback(viewModels) {
            onControlClick()
        }
    }

    private fun onControlClick() {
        chatAndroidViewModel.onControlItemClicked()
    }

    private fun speakAccessibility(model: InlineViewModel) {
        // Returns quietly when the fragment is detached or accessibility is off.
        val c = context ?: return
        val am = c.getSystemService("accessibility") as AccessibilityManager
        if (!am.isEnabled) return
        val event = AccessibilityEvent.obtain()
        event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        event.className = ChatFragment::class.java.name
        event.packageName = c.packageName

        var charSequence: CharSequence? = model.accessibilityString
        // Falls back to the string resource when the model's text is null or empty. Nothing is
        // sent if both give nothing.
        if ((charSequence == null || charSequence.isEmpty()) && model.accessibilityStringRes != null) {
            charSequence = getContext()?.getString(model.accessibilityStringRes)
        }
        if (charSequence == null || charSequence.isEmpty()) return
        event.text.add(charSequence)
        am.sendAccessibilityEvent(event)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding assigned here is used by onActivityCreated and every setup method that runs
        // after it.
        binding = FragmentChatBinding.inflate(layoutInflater, container, false)
        themingManager.themeBackground(binding.root, ThemingManager.Companion.ViewBackgroundTheme.STANDARD)
        themingManager.themeButtonSecondary(binding.newMessagesButton)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each time the mic is laid out, its measured size is converted to dp and passed to the
        // visualizer drawn around it.
        binding.mic.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            binding.sineVisualizerView.micHeightDp = binding.mic.measuredHeight.getDp()
            binding.sineVisualizerView.micWidthDp = binding.mic.measuredWidth.getDp()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection fills the @Inject fields, which onCreateView needs right away for theming.
        AndroidSupportInjection.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing removes this view's subscriptions but leaves the container usable for the next
        // view's setup.
        compositeDisposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Subscriptions are cleared when the view is destroyed and set up again with the new view;
        // the container itself is disposed in onDestroy.
        compositeDisposable.dispose()
    }

    override fun onStop() {
        super.onStop()
        // Tells the view model the screen has left the foreground.
        chatAndroidViewModel.onScreenBackgrounded()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(LOCKED_TO_BOTTOM_KEY, lockedToBottom)
        outState.putBoolean(
            SHOW_NEW_MESSAGES_INDICATOR_ON_LOAD,
            showNewMessageIndicatorOnLoad && !isScrolledToBottom()
        )
    }

    private fun isScrolledToBottom(): Boolean {
        // With the reversed layout, direction 1 points toward position 0, so this is true when the
        // newest end is fully in view.
        return !binding.recyclerView.canScrollVertically(1)
    }

    private fun scrollToBottom() {
        // Posted so that it runs after the pending layout. If the first fully visible position is
        // 0 or 1, it jumps; otherwise it animates. For example, at position 15 it smooth-scrolls
        // to 0.
        binding.recyclerView?.post {
            NowChatLog.d("SCROLL: To the bottom with ye!")
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (first == 0 || first == 1) {
                binding.recyclerView?.scrollToPosition(0)
            } else {
                binding.recyclerView?.smoothScrollToPosition(0)
            }
        }
    }

    private fun showNewMessageIndicator(model: InlineViewModel) {
        val newMessageId = model.id.messageId
        // Only acts when the user has scrolled away. The indicator shows if it was already
        // flagged, or if a known previous id differs from the new one. The first update, when
        // previousMessageId is null, shows nothing. The id is recorded in every case.
        if (!lockedToBottom) {
            when {
                showNewMessageIndicatorOnLoad -> {
                    newMessagesViewController.show()
                    showNewMessageIndicatorOnLoad = true
                }
                previousMessageId != null &&
                    previousMessageId != newMessageId -> {
                    newMessagesViewController.show()
                    showNewMessageIndicatorOnLoad = true
                }
                else -> {

                }
            }
        }
        previousMessageId = newMessageId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A passing data check tells the view model TTS is ready. Any other result launches the
        // system install activity.
        if (requestCode == TTS_AVAILABLE_REQUEST_CODE) {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
                NowChatLog.d("ChatFragment: User has TTS data available")
                chatAndroidViewModel.ttsDataAvailable()
            } else {
                NowChatLog.d("ChatFragment: Need to install tts data")
                val install = Intent()
                install.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                startActivityForResult(install, TTS_DOWNLOAD_REQUEST_CODE)
            }
        } else if (requestCode == TTS_DOWNLOAD_REQUEST_CODE) {
            // Reports data available with true whatever result the install activity returns.
            chatAndroidViewModel.ttsDataAvailable(true)
        } else {
            NowChatLog.e("ChatFragment: Unhandled activity request code")
        }
    }

    private fun requestPermissions(permissions: Array<String>) {
        // Shows the voice input rationale string from the voice module's resources when asking for
        // the permissions.
        permissionHelper.requestPermissionsFromFragment(
            this,
            getString(com.zennetec.voice.R.string.voice_input_permissions),
            permissions,
            638
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        NowChatLog.d("ChatFragment: onRequestPermissionsResult: ")
        // Any single grant starts voice capture. If nothing was granted, including an empty
        // result, the anchored button is clicked instead.
        if (grantResults.contains(PackageManager.PERMISSION_GRANTED)) {
            collectVoice()
        } else {
            anchoredButtonControl.performClick()
        }
    }

    override fun onRationaleAccepted(requestCode: Int) {

    }

    override fun onRationaleDenied(requestCode: Int) {
        // Declining the rationale takes the same path as a denied permission.
        anchoredButtonControl.performClick()
    }

    private fun fetchConversationHistory() {
        // Asks for more history only when the current session reports NOT_COMPLETE. A null session
        // and other states do nothing.
        when (chatAndroidViewModel.sessionStateLiveData.value?.historySyncState) {
            SyncState.NOT_COMPLETE -> {
                chatAndroidViewModel.fetchConversationHistory()
            }
            else -> {}
        }
    }

    private fun handleSessionContextUpdate(sessionContext: SessionContext?) {
        // While a media upload is in progress, the progress dialog is shown. When no upload is in
        // progress, any open dialog is dismissed. Network state is handled on every update.
        if (sessionContext?.isMediaUploadInProgress == true) {
            // A dialog is created only when none is stored yet, and that dialog is dismissed
            // when the upload ends.
            progressDialog = progressDialog ?: ProgressDialog(context).apply {
                setMessage(getString(R.string.uploading))
                isIndeterminate = true
                show()
            }
        } else {
            progressDialog?.let { dialog ->
                dialog.dismiss()
                progressDialog = null
            }
        }
        updateNetworkConnectedListener(sessionContext)
    }

    private fun updateNetworkConnectedListener(sessionContext: SessionContext?) {
        // A missing session or connection state counts as CONNECTED, so it reports connected.
        val networkConnectionState = sessionContext?.networkConnectionState ?: NetworkConnectionState.CONNECTED
        if (networkConnectionState != NetworkConnectionState.CONNECTED) {
            // The host activity must be an AppCompatActivity for this cast.
            chatAndroidViewModel.onNetworkDisconnected(fragmentActivity as AppCompatActivity)
        } else {
            chatAndroidViewModel.onNetworkConnected()
        }
    }

    companion object {
        /**
         * Bundle keys used by onSaveInstanceState and read back in onActivityCreated.
         */
        private const val LOCKED_TO_BOTTOM_KEY = "lockedToBottom"
        private const val SHOW_NEW_MESSAGES_INDICATOR_ON_LOAD = "showNewMessagesViewOnLoad"
        private const val TAG = "ChatFragment"
        fun newInstance() = ChatFragment()
    }
}
