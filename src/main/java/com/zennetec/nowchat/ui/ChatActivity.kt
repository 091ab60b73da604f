/*
 * Runs the chat screen. onCreate checks that NowChat is initialized, injects dependencies, applies
 * any theme colors carried by the launching intent, gets ChatAndroidViewModel and binds the
 * layout. LiveData observers then drive the toolbar: chat-state changes rebuild it or raise one
 * error dialog, and the top-button, support-queue and live-agent streams reshape the options menu
 * kept in chatOptionsMenu. Selections from the toolbar listener and from the options menu both go
 * through onToolbarItemSelected. Results of activities started for controllers come back through
 * callbacks stored in the view model, and the companion builds launch intents and reads exit
 * codes.
 */
package com.zennetec.nowchat.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider

import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.ActivityChatBinding
import com.zennetec.nowchat.network.ChatState
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.TopButtons
import com.zennetec.nowchat.ui.models.ControlRequestCodes
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.ui.views.ContactSupportDialogFragment
import com.zennetec.nowchat.ui.views.EndConversationWarningDialogFragment
import com.zennetec.nowchat.utilities.ImageLoader
import com.zennetec.nowchat.utilities.setThrottledMenuItemClick
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import dagger.android.HasAndroidInjector

import javax.inject.Inject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Extra key that buildIntent writes ThemeColors under and configureThemeFromIntent reads them back
 * from.
 */
private const val THEME_KEY = "theme"

/**
 * Serves as the ControlHelper that starts activities for controllers and as the
 * ThemeManagerProvider that hands out the injected ThemingManager.
 */
class ChatActivity :
    AppCompatActivity(),
    HasAndroidInjector,
    ControlHelper,
    ThemeManagerProvider {

    /**
     * Every injected field is filled by NowChat.getInjector()?.inject(this) in onCreate, before
     * super.onCreate runs; reading one before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Returned by androidInjector, so injection requests from this activity's fragments are
     * dispatched through it.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var nowChat: NowChat

    @Inject
    internal lateinit var themingManager: ThemingManager

    @Inject
    internal lateinit var contactSupportManager: ContactSupportManager

    /**
     * Set only by onRequestPermissionsResult for request code 1: true when the grant succeeded and
     * fine location is held, false when the first result is denied or the result array is empty.
     */
    val permissionLiveData = MutableLiveData<Boolean>()

    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    private lateinit var binding: ActivityChatBinding
    /**
     * Null until onCreateOptionsMenu runs; observers reach it through ?.let, so menu updates that
     * arrive before then are dropped. onPrepareOptionsMenu refreshes it after each invalidation.
     */
    private var chatOptionsMenu: Menu? = null
    /**
     * Collects support-queue update subscriptions so onDestroy can cancel them together.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Last chat state handled; it filters out repeated emissions and decides whether the
     * conversation button starts a chat at once or asks for confirmation first.
     */
    private var currentChatState: ChatState? = null

    /**
     * A missing extra, or one that is not ThemeColors, leaves the NowChat theme unchanged.
     */
    private fun configureThemeFromIntent() {
        intent.getSerializableExtra(THEME_KEY)?.let {
            val themeColors = it as? ThemeColors ?: return
            nowChat.setCustomThemeColors(themeColors)
        }
    }

    /**
     * Reads nowchat_up_drawable from the activity theme and recycles the TypedArray before
     * returning; null when the attribute is not set.
     */
    private fun getUpDrawable(): Drawable? {
        val typedValue = TypedValue()
        val attr = intArrayOf(R.attr.nowchat_up_drawable)

        return obtainStyledAttributes(typedValue.data, attr).let {
            val drawable = it.getDrawable(0)
            it.recycle()
            drawable
        }
    }

    /**
     * A state equal to the stored one is ignored, so LIVE_AGENT_CHAT emitted twice rebuilds the
     * toolbar only once. Null is stored like any other state but triggers nothing.
     */
    private fun handleCurrentChatStateUpdate(chatState: ChatState?) {
        if (currentChatState == chatState) {
            return
        }

        currentChatState = chatState

        if (currentChatState == ChatState.LIVE_AGENT_CHAT ||
            currentChatState == ChatState.NO_ACTIVE_CHAT
        ) {
            updateToolbar()
        }

        if (currentChatState == ChatState.ERROR) {
            // The tag lookup keeps repeated ERROR states, or a dialog restored after recreation,
            // from stacking a second error dialog.
            val dialogFragment =
                supportFragmentManager.findFragmentByTag("error_dialog") as? DialogFragment
            if (dialogFragment == null) {
                ErrorDialogFragment().show(supportFragmentManager, "error_dialog")
            }
        }
    }

    /**
     * Matches two kinds of ids: the XML menu items, and the contact items that removeMenuGroup
     * adds with their ContactType ordinal as the item id.
     */
    private fun onToolbarItemSelected(menuItem: MenuItem) {
        when (menuItem.itemId) {
            R.id.contact_support_menu_item -> {
                nowChat.nowChatCallback.trackAnalyticsEvent("Chat Contact Support")
                chatAndroidViewModel.refreshSupportQueue()
                ContactSupportDialogFragment().show(supportFragmentManager, "contact_support_fragment")
            }
            R.id.conversation_action_menu_item -> {
                // With no active chat the view model is told and a new conversation starts at
                // once; in any other state the user must confirm in the warning dialog first.
                if (currentChatState == ChatState.NO_ACTIVE_CHAT) {
                    chatAndroidViewModel.onConversationMenuButtonSelected()
                    uiInteractionHandler.newConversation()
                } else {
                    val dialog = EndConversationWarningDialogFragment()
                    // Runs only when the user confirms; dismissing the dialog leaves the
                    // conversation untouched.
                    dialog.onYesSelectedCallback = {
                        chatAndroidViewModel.onConversationMenuButtonSelected()
                    }
                    dialog.show(supportFragmentManager, "end_conversation_fragment")
                }
            }
            ContactType.Email.ordinal -> {
                // A false result from the view model means no email target was available and shows
                // a short toast instead.
                if (!chatAndroidViewModel.sendEmail(menuItem.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_email_available), Toast.LENGTH_SHORT).show()
                }
            }
            ContactType.Chat.ordinal -> {
                nowChat.nowChatCallback.trackAnalyticsEvent("Chat Contact Support")
                uiInteractionHandler.startLiveAgentChat()
            }
            ContactType.Phone.ordinal -> {
                // Same pattern as email: a false return shows the no-number toast.
                if (!chatAndroidViewModel.openPhone(menuItem.toString())) {
                    Toast.makeText(this, getString(R.string.err_no_number_available), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Clears the contact group and rebuilds it from contactMenuSettings; null settings leave the
     * group empty. Entries are skipped unless visible is true and both order and type are set, and
     * order.toInt() fixes their place in the menu.
     */
    private fun removeMenuGroup(liveAgentChatState: ChatAndroidViewModel.LiveAgentChatState) {
        // 2021 is the menu group id of the contact menu items
        chatOptionsMenu?.removeGroup(2021)
        liveAgentChatState.contactMenuSettings?.contactMenu?.forEach {
            if (it.visible != true || it.order == null || it.type == null) {
                return@forEach
            }
            when (it.type) {
                null, ContactType.Unknown -> NowChatLog.e("Contact Menu item has null or unknown type.")

                ContactType.Phone, ContactType.Email -> {
                        chatOptionsMenu?.add(
                            2021,
                            it.type!!.ordinal,
                            it.order!!.toInt(),
                            it.label
                        )
                    }
                ContactType.Chat -> {
                        // When enabled the live-agent title is appended to the label, so label
                        // "Chat" with title "Now" reads "Chat Now"; otherwise the no-agent text is
                        // used.
                        val isEnabled = liveAgentChatState is ChatAndroidViewModel.LiveAgentChatState.Enabled
                        if (isEnabled) {
                            chatOptionsMenu?.add(
                                2021,
                                it.type!!.ordinal,
                                it.order!!.toInt(),
                                "${it.label} ${liveAgentChatState.title}"
                            )
                        } else {
                            chatOptionsMenu?.add(
                                2021,
                                it.type!!.ordinal,
                                it.order!!.toInt(),
                                getString(R.string.live_agent_no_agent_available)
                            )
                        }
                        // Disabling the item leaves the no-agent entry visible but not selectable.
                        chatOptionsMenu?.findItem(ContactType.Chat.ordinal)?.isEnabled = isEnabled
                    }
                // These types are only logged and never added to the menu.
                ContactType.Link, ContactType.Text -> {
                        NowChatLog.e("Contact Menu Item of type ${it.type} has not been implemented.")
                    }
            }
        }
    }

    /**
     * Registers the menu observers; it must run after chatAndroidViewModel is assigned.
     */
    private fun setUpOptionMenuObservables() {
        chatAndroidViewModel.currentTopButtonsLiveData.observe(this) { topButtonsVm ->
            chatOptionsMenu?.let { currentChatMenu ->
                updateChatMenuItemEndConversation(currentChatMenu, topButtonsVm)
            }
        }

        chatAndroidViewModel.newConversationVisibilityLiveData.observe(this) { shouldBeVisible ->
            chatOptionsMenu?.let { currentChatMenu ->
                updateChatMenuItemStartNewConversation(currentChatMenu, shouldBeVisible)
            }
        }

        // The update subscribes on the io scheduler and is observed on the main thread; adding it
        // to compositeDisposable lets onDestroy cancel it.
        chatAndroidViewModel.supportQueueActionMessageLiveData.observe(this) { fetchedSupportQueue ->
            compositeDisposable.add(
                contactSupportManager.updateSupportQueue(fetchedSupportQueue)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        NowChatLog.d("Updated menu with support queue from system action")
                    }
            )
        }

        // Enabled with a new menu rebuilds the contact group; Disabled with a new menu hides the
        // contact-support item and rebuilds the group; either state without a new menu shows the
        // contact-support item; any other value changes nothing.
        chatAndroidViewModel.liveAgentChatStateLiveData
            .observe(this) { liveAgentChatState ->
                val isLiveAgentChatEnabled = liveAgentChatState is ChatAndroidViewModel.LiveAgentChatState.Enabled
                if (isLiveAgentChatEnabled) {
                    // Matching Enabled guarantees the value is non-null here.
                    if (liveAgentChatState!!.isNewMenu) {
                        removeMenuGroup(liveAgentChatState)
                    } else {
                        chatOptionsMenu?.findItem(R.id.contact_support_menu_item)?.isVisible = true
                    }
                } else {
                    if (liveAgentChatState is ChatAndroidViewModel.LiveAgentChatState.Disabled) {
                        if (liveAgentChatState.isNewMenu) {
                            chatOptionsMenu?.findItem(R.id.contact_support_menu_item)?.isVisible = false
                            removeMenuGroup(liveAgentChatState)
                        } else {
                            chatOptionsMenu?.findItem(R.id.contact_support_menu_item)?.isVisible = true
                        }
                    }
                }
            }
    }

    /**
     * Called from onCreate and again on every menuItems emission, so each call reinstalls the
     * toolbar as the support action bar.
     */
    private fun setupAppBar() {
        binding.toolbar.also {
            setSupportActionBar(it)
        }

        // The Up arrow appears only when another activity in the task sits below this one.
        if (!isTaskRoot) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        getUpDrawable()?.let {
            supportActionBar?.setHomeAsUpIndicator(it)
        }

        supportActionBar?.setDisplayShowTitleEnabled(false)

        updateToolbar()
    }

    /**
     * Title falls back to "New Conversation". Enabled uses the button config first, then the view
     * model's isConversationButtonEnd, then false. The icon is themed and drawn at alpha 255 when
     * enabled, 130 when not.
     */
    private fun updateChatMenuItemEndConversation(menu: Menu, topButtons: TopButtons?) {
        val newConversationButtonConfig = topButtons?.newConversation
        val chatMenuItemEndConversation = menu.findItem(R.id.conversation_action_menu_item)
        chatMenuItemEndConversation?.let { item ->
            item.title = newConversationButtonConfig?.displayText ?: "New Conversation"

            item.isEnabled =
                newConversationButtonConfig?.enabled
                    ?: chatAndroidViewModel.isConversationButtonEnd
                    ?: false
            val icon = ContextCompat.getDrawable(this, R.drawable.ic_new_chat_close)
            icon?.let {
                themingManager.themeToolbarButtonIcon(it)
                item.icon = icon
            }
            item.icon!!.alpha = if (item.isEnabled) 255 else 130
        }
    }

    /**
     * Writes the icon of the same item that updateChatMenuItemEndConversation changes, so
     * whichever observer fires last decides the icon.
     */
    private fun updateChatMenuItemStartNewConversation(menu: Menu, shouldBeVisible: Boolean) {
        val chatMenuItemNewConversation = menu.findItem(R.id.conversation_action_menu_item)
        chatMenuItemNewConversation?.let { newChatMenuItem ->
            val newIcon =
                if (shouldBeVisible)
                    ContextCompat.getDrawable(this, R.drawable.ic_new_chat)
                else
                    ContextCompat.getDrawable(this, R.drawable.ic_new_chat_close)
            newIcon?.let {
                themingManager.themeToolbarButtonIcon(it)
                newChatMenuItem.icon = it
            }
        }
    }

    /**
     * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again. Each call sets
     * the toolbar listener anew, replacing the earlier one.
     */
    private fun updateToolbar() {
        // Hide the logo.
        binding.logoImageView.visibility = View.GONE
        themingManager.themeToolbar(binding.toolbar)
        invalidateOptionsMenu()
        binding.toolbar.setThrottledMenuItemClick {
            onToolbarItemSelected(it)
        }
    }

    /**
     * Null, empty or whitespace-only titles all fall back to the virtual agent string.
     */
    private fun updateToolbarTitle(title: String?) {
        if (title.isNullOrEmpty() || title.isNullOrBlank()) {
            binding.titleTextView.text = getString(R.string.virtual_agent)
        } else {
            binding.titleTextView.text = title
        }
    }

    override fun androidInjector(): AndroidInjector<Any> {
        return dispatchingAndroidInjector
    }

    // for ControlHelper
    override fun startActivityForController(
        intent: Intent,
        resultCode: Int,
        func: (Int, Int, Intent?) -> Unit
    ) {
        // When nothing can handle the intent, the callback fires at once with RESULT_CANCELED and
        // null data, and nothing is stored.
        if (intent.resolveActivity(packageManager) == null) {
            func.invoke(resultCode, Activity.RESULT_CANCELED, null)
            return
        }
        startActivityForResult(intent, resultCode)
        // The callback is keyed by the request code passed as resultCode. Keeping it in the view
        // model preserves it across activity recreation.
        chatAndroidViewModel.startActivityRequestMap[resultCode] = func
    }

    /**
     * Removing the entry before invoking it means each stored callback fires at most once.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Check if this request should be handled by the ControlHelper
        chatAndroidViewModel.startActivityRequestMap.remove(requestCode)?.invoke(
            requestCode,
            resultCode,
            data
        )

        // The superclass sees the result only when resultCode matches no ControlRequestCodes
        // value.
        if (!ControlRequestCodes.values().map { it.value }.contains(resultCode)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Fragments on the back stack are popped first; only an empty stack reports a UserExit, sets
     * RESULT_OK and finishes.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            nowChat.nowChatCallback.trackAnalyticsEvent("Chat Exit")
            nowChat.nowChatCallback.onExit(NowChatExitCode.UserExit)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Order matters: the init check, then the Rx handler, then injection before super.onCreate,
     * then the theme before the status bar and the view model before the observers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        if (!NowChat.isInitialized()) {
            throw IllegalStateException("NowChat must be initialized")
        }

        // Sets the process-wide RxJava error handler, replacing any earlier one, so undelivered Rx
        // errors are logged rather than rethrown.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setErrorHandler {
            NowChatLog.e("Default Rx Error Handler logged exception, ${it.message}")
        }

        NowChat.getInjector()?.inject(this)

        super.onCreate(savedInstanceState)
        // Custom colors must be set before themeStatusBar reads them.
        configureThemeFromIntent()
        themingManager.themeStatusBar(window)
        chatAndroidViewModel =
            ViewModelProvider(this, viewModelFactory)[ChatAndroidViewModel::class.java]

        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupAppBar()

        chatAndroidViewModel.currentChatStateLiveData
            .observe(this) { chatState: ChatState? ->
                handleCurrentChatStateUpdate(chatState)
            }

        // Each menuItems emission rebuilds the app bar and sets the title from the branding header
        // label.
        chatAndroidViewModel.menuItemsLiveData
            .observe(this) { menuItems ->
                setupAppBar()
                invalidateOptionsMenu()

                // Change toolbar title programmatically.
                updateToolbarTitle(menuItems?.brandingSettings?.brandingProperties?.header_label)
            }

        // Finishes with RESULT_CANCELED and the exit code's int under CHAT_ERROR_CODE, which
        // exitCodeFromActivityResultIntent reads back.
        chatAndroidViewModel.exitChatSingleLiveEvent
            .observe(this) { exitCode: NowChatExitCode ->
                val resultData = Intent().apply {
                    putExtra(CHAT_ERROR_CODE, exitCode.code)
                }
                setResult(Activity.RESULT_CANCELED, resultData)
                nowChat.nowChatCallback.onExit(exitCode)
                finish()
            }
        setUpOptionMenuObservables()
    }

    /**
     * Keeps a reference to the inflated menu so the observers can change its items later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.chat_activity_menu, menu)
        chatOptionsMenu = menu
        binding.toolbar.let {
            themingManager.themeToolbar(it)
        }
        return true
    }

    /**
     * Disposing here cancels support-queue updates still in flight.
     */
    override fun onDestroy() {
        super.onDestroy()
        nowChat.nowChatCallback.trackAnalyticsEvent("Chat User Leave")
        compositeDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> { // Respond to the action bar's Up/Home button
                onBackPressed()
                true
            }
            // The toolbar's own click listener takes its items; chosen through the options menu
            // (the action bar's panel) they act the same.
            R.id.contact_support_menu_item, R.id.conversation_action_menu_item -> {
                onToolbarItemSelected(item)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Runs after each invalidation; it refreshes the stored menu and reports the current chat
     * state to the view model.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)
        chatOptionsMenu = menu
        chatAndroidViewModel.onMenuOptionClicked(currentChatState)
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            1 -> {
                // A grant while fine location is not held posts nothing at all, so observers get
                // neither true nor false.
                if ((grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        // postValue hands the value to observers on the main thread, so this works
                        // from any thread.
                        permissionLiveData.postValue(true)
                    }
                } else {
                    permissionLiveData.postValue(false)
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun getThemeManager(): ThemingManager
        = themingManager

    override fun onResume() {
        super.onResume()
        // Tells the host callback each time the screen comes back to the foreground.
        nowChat.nowChatCallback.onVisible()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the foreground starts an immediate unread-count poll.
        nowChat.unreadMessageCountPoller.pollImmediate()
    }

    companion object {
        const val CHAT_ERROR_CODE = "ChatErrorCode"
        /**
         * Used by start and checked by isChatActivityRequestCode, so callers can pick this
         * activity's result out in their own onActivityResult.
         */
        private const val CHAT_REQUEST_CODE = 46366

        @JvmStatic
        fun buildIntent(context: Context, theme: ThemeColors? = null): Intent {
            return Intent(context, ChatActivity::class.java).apply {
                // REORDER_TO_FRONT brings a running instance of this activity forward instead of
                // stacking a second one.
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                theme?.let { putExtra(THEME_KEY, it) }
            }
        }

        @JvmStatic
        fun exitCodeFromActivityResultIntent(data: Intent?): NowChatExitCode {
            // Null data passes null to fromInt; extras without the key give getInt's default of 0.
            val code = data?.extras?.getInt(CHAT_ERROR_CODE)
            return NowChatExitCode.fromInt(code)
        }

        /**
         * Launches without theme colors. An Activity context starts for a result under
         * CHAT_REQUEST_CODE; any other context starts the activity plainly and gets no result
         * back.
         */
        @JvmStatic
        fun start(
            context: Context,
        ) {
            val intent = buildIntent(context)

            if (context is Activity) {
                context.startActivityForResult(intent, CHAT_REQUEST_CODE)
            } else {
                context.startActivity(intent)
            }
        }

        @JvmStatic
        fun isChatActivityRequestCode(requestCode: Int) =
            requestCode == CHAT_REQUEST_CODE
    }
}
