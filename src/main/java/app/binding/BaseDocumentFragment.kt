/*
 * Document screens extend this class. Every argument getter reads through getArgumentsBundle,
 * which swaps the stored cache key for the bundle kept in the user session. The dialog, sheet,
 * permission and activity result callbacks it implements all forward to the view model that
 * createViewModel returns. onViewCreated attaches the fragment to that view model with its tag,
 * subclasses set viewModelFactory before building it, and wrapArguments and setCachedArguments put
 * a bundle into the cache.
 */
package app.binding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.screen.ActionBarUtils
import app.ui.AcknowledgeDialogFragment
import app.ui.CredentialsDialogFragment
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.ui.params.ParamValueSelectListener
import com.zennetec.mobilesky.ui.velvirex.BaseVelvirexFragment
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Base fragment for one document screen. The arguments are kept in the user session's bundle cache
 * and only their key is stored in the fragment's arguments, so large templates survive state saving.
 * Actions, write-backs and parameter values go to the view model from createViewModel.
 */
abstract class BaseDocumentFragment<T : BaseDocumentViewModel> : BaseVelvirexFragment<T>(),
    RedirectionConfirmDialog.RedirectionListener, ActionsBottomSheetDialog.ActionClickListener,
    WriteBackConfirmDialog.ConfirmListener, ParamValueSelectListener,
    AcknowledgeDialogFragment.AcknowledgementListener, CredentialsDialogFragment.CredentialsListener {

    /** Set by the subclass injector; subclasses build their view models with it. */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Only markEmbedded sets this, and subclasses may override isEmbedded to ignore it.
     */
    private var embedded = false

    /** Embedded screens sit inside another screen instead of filling a destination of their own. */
    protected open val isEmbedded: Boolean
        get() = embedded

    /** Analytics name of the screen; null when the screen does not name itself. */
    open val identifier: String?
        get() = null

    /**
     * Each of these getters looks the bundle up again, so they follow whatever the session cache
     * holds at that moment.
     */
    val documentId: String?
        get() = getArgumentsBundle().getString("DOCUMENT_ID")

    val documentContext: String?
        get() = getArgumentsBundle().getString("DOCUMENT_CONTEXT")

    val previousDocumentId: String?
        get() = getArgumentsBundle().getString("PREVIOUS_DOCUMENT_ID")

    val parentDocumentId: String?
        get() = getArgumentsBundle().getString("PARENT_DOCUMENT_ID")

    /**
     * The list is stored as one parcel and unwrapped on each read.
     */
    val parentParamValues: List<ParamValue<*>>?
        get() = ParamValue.unwrapParcelList(getArgumentsBundle().getParcelable("PARENT_PARAM_VALUES"))

    val masterItemId: String?
        get() = getArgumentsBundle().getString("MASTER_ITEM_ID")

    /** The item the screen opens on, as newInstance stored it under "ITEM_ID". */
    val itemId: String?
        get() = getArgumentsBundle().getString("ITEM_ID")

    protected open val favoriteId: String?
        get() = getArgumentsBundle().getString("FAVORITE_ID")

    /** The key the navigator added this fragment under. */
    val destinationKey: String?
        get() = tag

    /** True when the screen loads its document by id; static screens carry their template. */
    val isNonStatic: Boolean
        get() = !getArgumentsBundle().getBoolean("IS_STATIC")

    protected fun markEmbedded() {
        embedded = true
    }

    protected open fun getDocumentParams(): List<ParamValue<*>?>? =
        ParamValue.unwrapParcelList(getArgumentsBundle().getParcelable("DOCUMENT_PARAMS"))

    /**
     * A missing flag reads as false, so home-as-up stays off unless the arguments ask for it.
     */
    fun shouldShowHomeAsUp(): Boolean = getArgumentsBundle().getBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED")

    open fun shouldShowHeader(): Boolean = true

    open fun canHandleBack(): Boolean = false

    /**
     * The arguments loaded from the bundle cache, or the plain arguments when they were set
     * directly. A fragment without arguments gets a new empty bundle.
     */
    fun getArgumentsBundle(): Bundle {
        // Without arguments a fresh bundle is returned each time, so anything written to it is
        // lost.
        val args = arguments ?: return Bundle()
        // Arguments without a cache key were set directly and are returned as they are.
        val key = args.getString(BUNDLE_CACHE_KEY) ?: return args
        // A key missing from the session yields an empty bundle: every getter then returns null or
        // false, and isNonStatic returns true.
        return SkyNowApp.getUserSession().get(key) ?: Bundle()
    }

    fun setCachedArguments(args: Bundle) {
        // The arguments become just the cache key; Fragment.setArguments throws once the fragment
        // is added and its state saved, so this belongs before the fragment is added.
        arguments = wrapArguments(args)
    }

    fun setTitle(title: String?) {
        activity?.title = title
    }

    /** The toolbar's own title view shows the title; home-as-up follows the arguments. */
    fun configureActionBar(actionBar: ActionBar, titleView: TextView) {
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(shouldShowHomeAsUp())
    }

    /** Reads the screen title in the back button's accessibility text. */
    fun setBackButtonDescription(title: String?) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        // A null title becomes an empty description text.
        ActionBarUtils.setBackButtonDescription(requireContext(), actionBar, title.orEmpty())
    }

    fun performAction(action: ActionModel) {
        // Action requests are routed to the view model, as are all the callbacks below.
        createViewModel().runAction(action)
    }

    fun performActionWithParams(action: ActionModel, params: List<ParamValue<*>>?) {
        createViewModel().runActionWithParams(action, params)
    }

    /** A value from the sign sheet or the text prompt completes the pending action. */
    override fun onValueSelected(paramValue: ParamValue<*>?) {
        createViewModel().setParamValue(paramValue)
    }

    /** The acknowledgement was accepted: the pending action goes on. */
    override fun onAcknowledged() {
        createViewModel().closeActions()
    }

    /** The entered credentials are validated before the pending action is sent. */
    override fun onCredentialsEntered(credentials: String?) {
        createViewModel().onFileSelected(credentials)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs after the base class's view setup; attaching again on each new view points the view
        // model at the current fragment and its tag.
        super.onViewCreated(view, savedInstanceState)
        // The view model runs actions through an ActionManager bound to this fragment.
        createViewModel().attachHost(this, tag)
    }

    /** Results of screens the view model's actions started (forms, re-authentication) go back to them. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class sees the result first, then the view model.
        createViewModel().handleActivityResult(requestCode, resultCode, data)
    }

    /** The redirection (or the write-back confirmation) was confirmed, so the write-back runs without asking again. */
    override fun onWriteBack(action: ActionManager.WriteBackAction?) {
        createViewModel().writeBack(action, true)
    }

    /**
     * A pick without an action model is ignored.
     */
    override fun onActionSelected(actionModel: ActionModel?, action: ActionButtonModel?) {
        if (actionModel != null) {
            performAction(actionModel)
        }
    }

    override fun onSheetDismissed() {
        // Dismissing the sheet closes the pending actions, the same call an acknowledgement makes.
        createViewModel().closeActions()
    }

    /** Answers to the permissions the view model's ActionManager asked for (a location-gated action) go back to it. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base class handles the answer first, then the view model.
        createViewModel().onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        private const val BUNDLE_CACHE_KEY = "bundle_cache_key"

        /** Stores the arguments in the bundle cache and returns a bundle holding only their key. */
        @JvmStatic
        fun wrapArguments(args: Bundle): Bundle {
            val wrapped = Bundle()
            // The session generates the key and keeps the full bundle; only that key is parcelled
            // with the fragment's state.
            wrapped.putString(BUNDLE_CACHE_KEY, SkyNowApp.getUserSession().putAndGenerateKey(args))
            return wrapped
        }
    }
}
