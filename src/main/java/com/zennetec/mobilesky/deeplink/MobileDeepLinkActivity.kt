/*
 * Hands a deep-link Uri to DeepLinkViewModel and reacts to what it publishes. An emitted intent is
 * started and the activity closes. An emitted error message appears in an AlertDialog whose OK
 * button closes the activity. The Uri comes from a Parceler-wrapped extra set by start, or else
 * from the intent's data, so the activity handles both kinds of launch.
 */
package com.zennetec.mobilesky.deeplink

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.deeplink.DeepLinkViewModel
import com.zennetec.nowchat.R
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject
import org.parceler.Parcels
import com.zennetec.nowchat.viewmodel.ViewModelFactory

class MobileDeepLinkActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: DeepLinkViewModel
    private fun loadDeepLink() {
        viewModel.openDeepLink(getDeepLinkUri())
    }

    private fun getDeepLinkUri(): Uri? {
        // The extra is unwrapped through Parceler and cast to Uri. When that yields null, the
        // elvis falls back to intent.data, and a null from there is passed to openDeepLink as it
        // is.
        return Parcels.unwrap<Any>(intent.getParcelableExtra<Parcelable>(EXTRA_DEEP_LINK_URI)) as Uri?
            ?: intent.data
    }

    private fun observeViewModel() {
        // The view model supplies the error text as is, so a null message shows a dialog with only
        // a title.
        viewModel.errorMessageLiveData.observe(this) { showErrorDialog(it) }
        // Each emitted intent starts the next activity and closes this one.
        viewModel.intentLiveData.observe(this) { launchIntent(this, it) }
    }

    private fun showErrorDialog(message: String?) {
        AlertDialog.Builder(this)
            .setTitle(getString(com.zennetec.requestor.mam.blackberry.R.string.err_deep_link_alert_title))
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                onErrorDismissed(
                    this,
                    dialogInterface
                )
            }
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this activity's ViewModelStore and built by the injected
        // factory.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(
            DeepLinkViewModel::class.java
        )
        // Loading starts before the observers attach. LiveData hands its latest value to an
        // observer once it becomes active, so a result posted in between is still delivered.
        loadDeepLink()
        observeViewModel()
    }

    companion object {
        private const val EXTRA_DEEP_LINK_URI: String = "extra_deep_link_uri"

        /**
         * This is called from the dialog's OK button, and ending the activity is the only response
         * to an error.
         */
        private fun onErrorDismissed(activity: MobileDeepLinkActivity, dialog: DialogInterface) {
            activity.finish()
        }

        private fun launchIntent(context: MobileDeepLinkActivity, intent: Intent) {
            context.startActivity(intent)
            context.finish()
        }

        /**
         * This is the public entry point. The Uri is wrapped under EXTRA_DEEP_LINK_URI, which
         * getDeepLinkUri checks before intent.data.
         */
        fun start(context: Context, deepLinkUri: Uri) {
            val deepLinkIntent = createIntent(context, deepLinkUri)
            context.startActivity(deepLinkIntent)
        }

        private fun createIntent(context: Context, deepLinkUri: Uri): Intent {
            val intent = Intent(context, MobileDeepLinkActivity::class.java).apply {
                putExtra(EXTRA_DEEP_LINK_URI, Parcels.wrap(deepLinkUri))
            }
            return intent
        }
    }
}
