/*
 * Runs a search screen whose toolbar text box drives three child panes (suggestions, autocomplete
 * and results) through a shared state view model. Edits go to the view model, and its LiveData
 * outputs (visible section, loading, active flag, button flags and latest suggestions) are
 * observed and applied to the child fragments, the toolbar buttons and the keyboard. Every id,
 * flag and placeholder is read again from the arguments bundle built by createScreen each time it
 * is needed. Voice and image input check runtime permissions, start an activity for a result, and
 * write the returned text into the box before searching it. The view model is created in
 * onCreateView, observed in onViewCreated, and the text listeners are attached in
 * onViewStateRestored.
 */
package com.zennetec.mobilesky.ui.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.rest.CameraPermissions
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.image_recognition.ImageUploadActivity
import com.zennetec.mobilesky.ui.search.autocomplete.GlobalSearchAutoCompleteFragment
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.nowchat.R
import com.zennetec.sdk.ApiVersion
import com.zennetec.sdk.analytics.AnalyticsManager
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.GlobalSearchSource
import com.zennetec.voice.VoiceInputModalActivity
import dagger.android.support.DaggerFragment
import app.databinding.AppToolbarBinding
import javax.inject.Inject
import search.SearchTypoListener
import app.search.GlobalSearchStateViewModel
import app.search.GlobalSearchSuggestionsQueryWrapper
import app.search.ParameterCustomMapViewModel
import app.search.SearchEditTextPadding
import logging.Logger
import app.ui.dialog.BasicErrorDialogFragment
import app.theme.ColorScheme
import org.parceler.Parcels
import javax.inject.Provider
import app.config.PermissionDelegate

/**
 * Implements the typo listener so the results fragment can push a corrected term back through
 * onTypoCorrected; the other interface lets outside code set the query, the search text and the
 * autocomplete term.
 */
class GlobalSearchFragment : DaggerFragment(), ParameterCustomMapViewModel,
    SearchTypoListener {
    /**
     * SearchSuggestions shows either the suggestions pane or the autocomplete pane, depending on
     * the API version; SearchResults shows the results pane.
     */
    enum class SearchSection {
        SearchSuggestions,
        SearchResults
    }
    /**
     * Stored in the arguments under LAUNCH_SEARCH_TYPE and read by launchInitialSearch; TEXT
     * starts nothing at launch.
     */
    enum class StartSearchType {
        TEXT,
        VOICE,
        IMAGE
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var permissionHelper: PermissionDelegate
    /**
     * Nullable, so every analytics call is made through ?. and is skipped when nothing was
     * injected.
     */
    @JvmField
    @Inject
    var analyticsTracker: AnalyticsManager? = null
    /**
     * A Provider, so the tracker is only obtained through get() when a voice search actually
     * starts.
     */
    @Inject
    lateinit var appseeAnalyticsTracker: Provider<AnalyticsTracker2>

    @Inject
    lateinit var themeColors: ColorScheme

    /**
     * Recomputes the text box padding from which trailing buttons (voice and image) are currently
     * visible.
     */
    @Inject
    lateinit var searchPaddingManager: SearchEditTextPadding

    /**
     * Decides whether the suggestions pane or the autocomplete pane is used, and whether a query
     * is scoped by the context config id or by the app id.
     */
    @Inject
    lateinit var apiVersion: ApiVersion

    /**
     * Assigned in initViewModel during onCreateView; any callback that reaches it earlier throws
     * because it is lateinit.
     */
    private lateinit var viewModel: GlobalSearchStateViewModel
    private lateinit var binding: AppToolbarBinding

    /**
     * Stays null if there was no context at view creation; every keyboard call goes through ?.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * These three are set in onAttachFragment when the matching child attaches; showSection does
     * nothing while any of them is still null.
     */
    private var suggestionsFragment: GlobalSearchSuggestionsFragment? = null
    private var autoCompleteFragment: GlobalSearchAutoCompleteFragment? = null
    private var resultsFragment: GlobalSearchResultsFragment? = null

    /**
     * Each edit sends the whole text to the view model, switches to the suggestions section and
     * sets loading only for non-empty text. For example, deleting back to "" submits an empty
     * query and sets loading false, which shows the voice and image buttons again if their flags
     * allow it.
     */
    private val searchTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Suggestions-capable API versions scope by the context config id and older ones by
            // the app id; either can be null when its argument was not stored.
            viewModel.submitQuery(
                s.toString(),
                if(apiVersion.supportsSearchSuggestions()) contextConfigId else appId
            )
            viewModel.setVisibleFragmentState(SearchSection.SearchSuggestions)
            viewModel.setLoading(s?.isNotEmpty() == true)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /**
     * Handles results from the voice and image activities by request code; any other code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == VOICE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        val translatedVoice = data.getStringExtra(VoiceInputModalActivity.EXTRA_TRANSLATION)
                        // A missing or blank transcription leaves both the box and the results
                        // unchanged.
                        if (translatedVoice != null && !translatedVoice.isBlank()) {
                            // setText runs the text watcher first, which requests the suggestions
                            // section; search then requests the results section, so results is the
                            // last section asked for.
                            binding.searchInput.setText(translatedVoice)
                            search(translatedVoice, false)
                        }
                    }
                }
                Activity.RESULT_CANCELED -> {
                    // On cancel, a long snackbar shows the activity's failure reason, or the
                    // generic voice-input error string when the activity supplied none.
                    val failureReason = data?.getStringExtra("failureReason")
                    val message = SnackbarBuilder.makeLongWithText(failureReason
                        ?: getString(com.zennetec.requestor.mam.blackberry.R.string.err_voice_input))
                    message.show(binding.root)
                }
            }
        } else if (requestCode == IMAGE_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The image activity returns its recognized text under the "label" extra.
                val uploadedImageText = data.getStringExtra("label")
                if (uploadedImageText != null && !uploadedImageText.isBlank()) {
                    binding.searchInput.setText(uploadedImageText)
                    search(uploadedImageText, false)
                }
            }
            if (resultCode == VOICE_REQUEST_CODE) {
                viewModel.setSearchActive(true)
            }
        }
    }

    /**
     * Each child is recognized by its container id, cached, and handed the ids it needs from the
     * arguments. A cast throws if another fragment type sits in one of these containers.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment.id == com.zennetec.requestor.mam.blackberry.R.id.fragment_global_search_suggestions) {
            val searchSuggestionsFragment = childFragment as GlobalSearchSuggestionsFragment
            suggestionsFragment = searchSuggestionsFragment
            searchSuggestionsFragment.setContextConfigId(contextConfigId)
        }
        if (childFragment.id == com.zennetec.requestor.mam.blackberry.R.id.fragment_global_search_auto_complete) {
            val searchAutoCompleteFragment = childFragment as GlobalSearchAutoCompleteFragment
            autoCompleteFragment = searchAutoCompleteFragment
            searchAutoCompleteFragment.setAppId(appId)
        }
        if (childFragment.id == com.zennetec.requestor.mam.blackberry.R.id.fragment_global_search_results) {
            val searchResultsFragment = childFragment as GlobalSearchResultsFragment
            resultsFragment = searchResultsFragment
            // The results fragment receives the sources, the app id as its search source and the
            // context app id as its session id, and this fragment as its typo listener.
            searchResultsFragment.sources = searchSources
            searchResultsFragment.searchSource = appId
            searchResultsFragment.searchSessionId = contextAppId
            searchResultsFragment.setSearchTypoListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the home (up) item.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If context is null here, inputMethodManager stays null and all keyboard calls become
        // no-ops.
        val context = context
        inputMethodManager = context?.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?

        binding = DataBindingUtil.inflate(inflater, com.zennetec.requestor.mam.blackberry.R.layout.fragment_global_search, container, false)
        binding.lifecycleOwner = this
        // The layout's viewModel variable receives the colour scheme, not the search state view
        // model.
        binding.viewModel = themeColors

        // Has to run before onViewCreated, because observeViewModel there reads viewModel.
        initViewModel()

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in onViewCreated is handled as an activity back press; when there
        // is no activity, the item falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            val activity: Activity? = activity
            if (activity != null) {
                activity.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Hides the keyboard on every pause, using the search box's window token.
        inputMethodManager?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Called after the system permission dialog; once voice permission is granted, the voice
        // activity starts straight away.
        if (requestCode == VOICE_PERMISSION_REQUEST) {
            if (permissionHelper.hasPermissions(VoiceInputModalActivity.getPermissions())) {
                startActivityForResult(
                    Intent(context, VoiceInputModalActivity::class.java),
                    VOICE_REQUEST_CODE
                )
            } else {
                // The error dialog appears only when the system says no rationale should be shown,
                // which is the case after a permanent denial; when a rationale is still expected,
                // nothing happens.
                if (!shouldShowRequestPermissionRationale(
                        VoiceInputModalActivity.getPermissions().first()
                    )
                ) {
                    Logger.d("can't voice search due to permission denied")

                    val errorDialogFragment = BasicErrorDialogFragment.create(
                        getString(com.zennetec.requestor.mam.blackberry.R.string.voice_permission_denied),
                        getString(R.string.ok)
                    )
                    activity?.let { errorDialogFragment.show(it.supportFragmentManager, "ERROR") }
                }
            }
        } else if (requestCode == IMAGE_PERMISSION_REQUEST) {
            // A denied camera permission leaves the screen unchanged, with no message.
            if (permissionHelper.hasPermissions(CameraPermissions.getRequiredPermissions())) {
                startActivityForResult(
                    Intent(context, ImageUploadActivity::class.java),
                    IMAGE_REQUEST_CODE
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity
        // The toolbar only becomes the action bar under an AppCompatActivity; otherwise no up
        // arrow is shown.
        if (activity is AppCompatActivity) {
            activity.setSupportActionBar(binding.toolbar)
            val actionBar = activity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // Observers are attached before the initial search, so state set by that search reaches
        // the UI.
        observeViewModel()
        launchInitialSearch()
    }

    private fun launchInitialSearch() {
        // Runs on every onViewCreated and the arguments persist, so a VOICE or IMAGE launch type
        // starts its activity again whenever the view is recreated. TEXT or a missing value does
        // nothing.
        if (arguments?.getSerializable(LAUNCH_SEARCH_TYPE) == StartSearchType.VOICE) {
            if (permissionHelper.hasPermissions(VoiceInputModalActivity.getPermissions())) {
                startActivityForResult(
                    Intent(context, VoiceInputModalActivity::class.java),
                    VOICE_REQUEST_CODE
                )
            } else {
                requestVoicePermission()
            }
        } else if (arguments?.getSerializable(LAUNCH_SEARCH_TYPE) == StartSearchType.IMAGE) {
            if (permissionHelper.hasPermissions(CameraPermissions.getRequiredPermissions())) {
                startActivityForResult(
                    Intent(context, ImageUploadActivity::class.java),
                    IMAGE_REQUEST_CODE
                )
            } else {
                // Camera permission is requested directly, while voice permission goes through the
                // helper together with a rationale message.
                requestPermissions(CameraPermissions.getRequiredPermissions(), IMAGE_PERMISSION_REQUEST)
            }
        }
    }

    /**
     * Follows onViewCreated for each new view, so the listeners are bound once per view instance.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.searchInput.hint = placeholder
        binding.backButton.setOnClickListener { view: View -> onClearClick(view) }
        // Only Enter triggers a search; all other keys are left to the EditText.
        binding.searchInput.setOnKeyListener { v, keyCode, event ->
            this.onSearchKey(v, keyCode, event)
        }
        binding.searchInput.addTextChangedListener(searchTextWatcher)
        binding.searchInput.setOnFocusChangeListener { v, hasFocus ->
            this.onSearchFocusChanged(v, hasFocus)
        }
    }

    private fun onSearchKey(v: View, keyCode: Int, event: KeyEvent): Boolean {

        // Searches on key release and consumes that event; the key-down event returns false.
        if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            search((v as EditText).text.toString(), false)
            return true
        }
        return false
    }

    /**
     * Only gaining focus acts: autocomplete is refreshed with the current text, the suggestions
     * section is requested and handleBack runs. Losing focus does nothing.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            autoCompleteFragment?.onSearchInputFocused(binding.searchInput.text.toString())
            viewModel.setVisibleFragmentState(SearchSection.SearchSuggestions)
            handleBack()
        }
    }

    /**
     * setText(null) runs the watcher with empty text, which submits an empty query; loading is
     * then forced false, and marking search active shows the keyboard through the searchActive
     * observer.
     */
    private fun onClearClick(v: View) {
        binding.searchInput.setText(null)
        viewModel.setSearchActive(true)
        viewModel.setLoading(false)
    }

    /**
     * Routes the latest suggestion data to whichever pane the API version uses; the other pane
     * receives nothing.
     */
    private fun updateSuggestions(latestResults: GlobalSearchSuggestionsQueryWrapper) {
        if(apiVersion.supportsSearchSuggestions()) {
            suggestionsFragment?.showSuggestions(latestResults)
        } else {
            autoCompleteFragment?.showSuggestions(latestResults)
        }
    }

    /**
     * Driven by the noResults LiveData: true shows the voice (menu) button. The click listener is
     * reattached on every emission, and padding is recalculated from both buttons' current
     * visibility.
     */
    private fun updateVoiceButton(noResults: Boolean) {
        binding.menuButton.visibility = if (noResults) View.VISIBLE else View.GONE
        binding.menuButton.setOnClickListener { view: View -> onVoiceButtonClick(view) }
        activity?.let {
            searchPaddingManager.applySearchEditTextPadding(it, binding.menuButton.visibility == View.VISIBLE, binding.searchButton.visibility == View.VISIBLE, binding.searchInput)
        }
    }

    private fun onVoiceButtonClick(view: View) {
        analyticsTracker?.trackSearchVoice()
        if (permissionHelper.hasPermissions(VoiceInputModalActivity.getPermissions())) {
            appseeAnalyticsTracker.get()?.trackEvent(AnalyticsTracker2.EventName.VOICE_SEARCH_START.eventName)
            startActivityForResult(
                Intent(context, VoiceInputModalActivity::class.java),
                VOICE_REQUEST_CODE
            )
        } else {
            requestVoicePermission()
        }
    }

    /**
     * Driven by the suggestionsVisible LiveData: true shows the image button, and padding is
     * recomputed the same way as for the voice button.
     */
    private fun updateImageButton(imageRecognitionEnabled: Boolean) {
        binding.searchButton.visibility = if (imageRecognitionEnabled) View.VISIBLE else View.GONE
        binding.searchButton.setOnClickListener { view: View -> onImageButtonClick(view) }
        activity?.let {
            searchPaddingManager.applySearchEditTextPadding(it, binding.menuButton.visibility == View.VISIBLE, binding.searchButton.visibility == View.VISIBLE, binding.searchInput)
        }
    }

    private fun onImageButtonClick(view: View) {
        if (permissionHelper.hasPermissions(CameraPermissions.getRequiredPermissions())) {
            startActivityForResult(
                Intent(context, ImageUploadActivity::class.java),
                IMAGE_REQUEST_CODE
            )
        } else {
            requestPermissions(CameraPermissions.getRequiredPermissions(), IMAGE_PERMISSION_REQUEST)
        }
    }

    private fun onKeyboardStateChanged(visibility: Boolean) {
        if (visibility) {
            showKeyboard()
        } else {
            hideKeyboard()
        }
    }

    /**
     * The box is made focusable in touch mode before requestFocus so that it can take focus, and
     * then the soft input is toggled with a forced show.
     */
    private fun showKeyboard() {
        binding.searchInput.isFocusableInTouchMode = true
        binding.searchInput.requestFocus()
        inputMethodManager?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
    }

    private fun hideKeyboard() {
        binding.searchInput.clearFocus()
        inputMethodManager?.hideSoftInputFromWindow(binding.searchInput.windowToken, 0)
    }

    /**
     * Returns early until all three children are attached, so a section requested before then is
     * not applied.
     */
    private fun showSection(searchSection: SearchSection) {
        val resultsFragment = resultsFragment ?: return
        val suggestionsFragment = suggestionsFragment ?: return
        val autoCompleteFragment = autoCompleteFragment ?: return
        when (searchSection) {
            SearchSection.SearchSuggestions -> {
                // Only one of the suggestions and autocomplete panes is ever shown, chosen by API
                // version; results is hidden in both cases.
                if(apiVersion.supportsSearchSuggestions()) {
                    childFragmentManager.beginTransaction()
                        .show(suggestionsFragment as Fragment).hide(autoCompleteFragment as Fragment)
                        .hide(resultsFragment as Fragment).commit()
                } else {
                    childFragmentManager.beginTransaction()
                        .show(autoCompleteFragment as Fragment).hide(suggestionsFragment as Fragment)
                        .hide(resultsFragment as Fragment).commit()
                }
            }
            SearchSection.SearchResults -> {
                childFragmentManager.beginTransaction().show(resultsFragment as Fragment)
                    .hide(suggestionsFragment as Fragment)
                    .hide(autoCompleteFragment as Fragment).commit()
                // Leaving search-active mode makes the searchActive observer hide the keyboard
                // while results are shown.
                viewModel.setSearchActive(false)
            }
        }
    }

    /**
     * When loading, the back button is shown and the voice and image buttons are hidden; otherwise
     * the reverse, limited by the argument flags. For example, typing "a" with voice enabled shows
     * back and hides voice; clearing the box reverses this.
     */
    private fun updateButtonVisibility(loading: Boolean) {
        binding.backButton.visibility = if (loading) View.VISIBLE else View.GONE
        binding.menuButton.visibility = if (!loading && isVoiceSearchEnabled) View.VISIBLE else View.GONE
        binding.searchButton.visibility =
            if (!loading && isImageRecognitionEnabled) View.VISIBLE else View.GONE
    }

    /**
     * An empty term is ignored. Otherwise the results section is requested even when the results
     * fragment is not attached, in which case the search call is skipped.
     */
    private fun search(term: String, typoCorrected: Boolean) {
        if (term.isEmpty()) {
            return
        }
        val resultsFragment = resultsFragment
        viewModel.setVisibleFragmentState(SearchSection.SearchResults)
        resultsFragment?.search(term, typoCorrected)
    }

    /**
     * Sources are stored as a Parcels-wrapped parcelable; createScreen omits them for an empty
     * list, so the getter then returns null.
     */
    private val searchSources: List<GlobalSearchSource>?
        get() {
            val args = arguments
            return if (args != null) {
                val sources = Parcels.unwrap<List<GlobalSearchSource>>(
                    args.getParcelable<Parcelable>(SEARCH_SOURCES)
                )
                if (sources != null) sources else null
            } else {
                null
            }
        }

    /**
     * Holds the searchSessionKey passed to createScreen, and is given to the results fragment as
     * its session id.
     */
    private val contextAppId: String?
        get() {
            val args = arguments
            return args?.getString(SEARCH_CONTEXT_APP_ID)
        }

    private val appId: String?
        get() {
            val args = arguments
            return args?.getString(SEARCH_APP_ID)
        }

    private val contextConfigId: String?
        get() {
            val args = arguments
            return args?.getString(SEARCH_CONTEXT_CONFIG_ID)
        }

    /**
     * A missing flag reads as false, which hides the voice button when not loading.
     */
    private val isVoiceSearchEnabled: Boolean
        get() {
            val args = arguments
            return args?.getBoolean(IS_VOICE_SEARCH_ENABLED) ?: false
        }
    private val isImageRecognitionEnabled: Boolean
        get() {
            val args = arguments
            return args?.getBoolean(IS_IMAGE_RECOGNITION_ENABLED) ?: false
        }

    private val placeholder: String?
        get() {
            val args = arguments
            return args?.getString(PLACEHOLDER)
        }

    /**
     * Goes through the permission helper with a rationale string; the result comes back in
     * onRequestPermissionsResult under VOICE_PERMISSION_REQUEST.
     */
    private fun requestVoicePermission() {
        val rationaleMessage =
            getString(R.string.voice_input_permissions)
        permissionHelper
            .requestPermissionsFromFragment(
                this, rationaleMessage,
                VoiceInputModalActivity.getPermissions(),
                VOICE_PERMISSION_REQUEST
            )
    }

    /**
     * Seeds the initial state: noResults from the voice flag and suggestionsVisible from the image
     * flag, which the observers turn into voice and image button visibility.
     */
    private fun initViewModel() {
        viewModel =
            ViewModelProvider(this, viewModelFactory).get(GlobalSearchStateViewModel::class.java)
        viewModel.setNoResults(isVoiceSearchEnabled)
        viewModel.setSuggestionsVisible(isImageRecognitionEnabled)
    }

    /**
     * Bound to viewLifecycleOwner, so the observers are dropped when the view is destroyed and
     * attached again for each new view.
     */
    private fun observeViewModel() {
        viewModel.visibleFragmentState.observe(
            viewLifecycleOwner,
            { searchSection: SearchSection -> this.showSection(searchSection) })
        viewModel.loading.observe(
            viewLifecycleOwner,
            { loading: Boolean -> this.updateButtonVisibility(loading) })
        viewModel.searchActive.observe(
            viewLifecycleOwner,
            { active: Boolean -> this.onKeyboardStateChanged(active) })
        viewModel.noResults.observe(
            viewLifecycleOwner,
            { visibility: Boolean -> this.updateVoiceButton(visibility) })
        viewModel.suggestionsVisible.observe(
            viewLifecycleOwner,
            { visibility: Boolean -> this.updateImageButton(visibility) })
        viewModel.latestResults.observe(
            viewLifecycleOwner,
            { latestResults: GlobalSearchSuggestionsQueryWrapper -> this.updateSuggestions(latestResults) })
    }

    companion object {
        /**
         * Request codes tell the activity results (voice, image) apart from the permission
         * results; each of the four values is distinct.
         */
        private const val VOICE_REQUEST_CODE = 123
        private const val IMAGE_REQUEST_CODE = 456
        private const val VOICE_PERMISSION_REQUEST = 321
        private const val IMAGE_PERMISSION_REQUEST = 654

        /**
         * These keys are shared by createScreen and the argument getters; renaming one side makes
         * the getters return null or false.
         */
        private const val LAUNCH_SEARCH_TYPE = "launch_search_type"
        private const val SEARCH_SOURCES = "key_search_sources"
        private const val SEARCH_APP_ID = "key_search_app_id"
        private const val SEARCH_CONTEXT_APP_ID = "key_search_context_app_id"
        private const val SEARCH_CONTEXT_CONFIG_ID = "key_search_context_config_id"
        private const val IS_VOICE_SEARCH_ENABLED = "is_voice_search_enabled"
        private const val IS_IMAGE_RECOGNITION_ENABLED = "is_image_recogntion_enabled"
        private const val PLACEHOLDER = "key_placeholder"

        /**
         * Optional values are left out when they are null (or when the source list is empty), so
         * their getters return null. The config id, launch type and both flags are always stored.
         */
        fun createScreen(
            globalSearchContextConfigId: String,
            appId: String?,
            globalSearchSources: List<GlobalSearchSource>,
            placeholder: String?,
            searchSessionKey: String?,
            isVoiceSearchEnabled: Boolean,
            isImageRecognitionEnabled: Boolean,
            startSearchType: StartSearchType
        ): StaticDestinationScreen {
            val args = Bundle()
            args.putString(SEARCH_CONTEXT_CONFIG_ID, globalSearchContextConfigId)
            if (appId != null) {
                args.putString(SEARCH_APP_ID, appId)
            }
            if (globalSearchSources.isNotEmpty()) {
                args.putParcelable(
                    SEARCH_SOURCES,
                    Parcels.wrap(globalSearchSources)
                )
            }
            if (placeholder != null) {
                args.putString(PLACEHOLDER, placeholder)
            }
            if (searchSessionKey != null) {
                args.putString(SEARCH_CONTEXT_APP_ID, searchSessionKey)
            }
            args.putSerializable(LAUNCH_SEARCH_TYPE, startSearchType)
            args.putBoolean(IS_VOICE_SEARCH_ENABLED, isVoiceSearchEnabled)
            args.putBoolean(IS_IMAGE_RECOGNITION_ENABLED, isImageRecognitionEnabled)
            return DestinationScreen.create(
                StaticDestinationScreen.StaticScreenType.GLOBAL_SEARCH,
                args
            )
        }

        /**
         * The bundle is expected to use the keys written by createScreen; newInstance does not
         * check them.
         */
        fun newInstance(args: Bundle): GlobalSearchFragment {
            val fragment = GlobalSearchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The watcher is detached while the text is set, so the new text does not submit a suggestion
     * query; loading is then set by hand from the term's emptiness, and search returns early for
     * an empty term.
     */
    override fun setQueryTerm(globalSearchQueryTerm: String) {
        binding.searchInput.removeTextChangedListener(searchTextWatcher)
        binding.searchInput.setText(globalSearchQueryTerm)
        viewModel.setVisibleFragmentState(SearchSection.SearchSuggestions)
        if (globalSearchQueryTerm.isEmpty()) {
            viewModel.setLoading(false)
        } else {
            viewModel.setLoading(true)
        }
        binding.searchInput.addTextChangedListener(searchTextWatcher)
        search(globalSearchQueryTerm, false)
    }

    /**
     * Same sequence as setQueryTerm, but the search is flagged as typo-corrected.
     */
    override fun onTypoCorrected(typoTerm: String) {
        binding.searchInput.removeTextChangedListener(searchTextWatcher)
        binding.searchInput.setText(typoTerm)
        viewModel.setVisibleFragmentState(SearchSection.SearchSuggestions)
        if (typoTerm.isEmpty()) {
            viewModel.setLoading(false)
        } else {
            viewModel.setLoading(true)
        }
        binding.searchInput.addTextChangedListener(searchTextWatcher)
        search(typoTerm, true)
    }

    override fun updateAutoComplete(globalSearchQueryTerm: String) {
        autoCompleteFragment?.updateQueryTerm(globalSearchQueryTerm)
    }

    /**
     * The watcher stays attached here, so this text does submit a query; the cursor is then moved
     * to the end.
     */
    override fun setSearchText(globalSearchQueryTerm: String) {
        binding.searchInput.setText(globalSearchQueryTerm)
        binding.searchInput.text?.let { binding.searchInput.setSelection(it.length) }
    }

    /**
     * With suggestions enabled, the first focus only turns them off; later focus events record a
     * text-search analytics event.
     */
    private fun handleBack() {
        if (viewModel.isSuggestionsEnabled()) {
            viewModel.setSuggestionsEnabled(false)
        } else {
            analyticsTracker?.trackSearchText()
        }
    }

}
