/*
 * Turns an incoming deep link URI into either an Intent to launch or a localized error message,
 * both exposed to observers as LiveData. openDeepLink asks the parser for a MobileDeepLink.
 * handleMobileDeepLink then resolves that link's custom-scheme link through
 * DeepLinkIntentGenerator. Every failure path ends in showErrorMessage. Each subscription is kept
 * in one CompositeDisposable, which onCleared clears.
 */
package app.deeplink

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.requestor.mam.blackberry.R
import io.reactivex.rxjava3.kotlin.subscribeBy
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import io.reactivex.rxjava3.disposables.CompositeDisposable

class DeepLinkViewModel(
        private val mobileDeepLinkParser: LocaleHelper,
        private val mobileDeepLinkIntentGenerator: DeepLinkIntentGenerator,
        private val resources: Resources
) : ViewModel() {
    private val errorMessage = SingleLiveEvent<String>()
    val errorMessageLiveData: LiveData<String> = errorMessage
    private val mutableIntent = MutableLiveData<Intent>()
    val intentLiveData: LiveData<Intent> = mutableIntent

    private val disposables = CompositeDisposable()

    fun openDeepLink(uri: Uri?) {
        // An empty result is treated the same as a parse error, so both cases show the
        // invalid-link message.
        mobileDeepLinkParser.parseMobileLink(uri)
                // onError, onComplete, onSuccess
                .subscribeBy(
                        { showErrorMessage(R.string.err_invalid_deep_link_message) },
                        { showErrorMessage(R.string.err_invalid_deep_link_message) },
                        ::handleMobileDeepLink
                )
                .disposeWith(disposables)
    }

    private fun handleMobileDeepLink(deepLink: MobileDeepLink) {
        // Each resolve outcome maps to exactly one output: Success posts the intent, while
        // NoApplication and InvalidLink post different messages.
        when (val resolveResult = mobileDeepLinkIntentGenerator.resolve(deepLink.customSchemeLink)) {
            is DeepLinkIntentGenerator.ResolveResult.Success -> mutableIntent.postValue(resolveResult.intent)
            DeepLinkIntentGenerator.ResolveResult.NoApplication -> showErrorMessage(R.string.err_no_application_available)
            DeepLinkIntentGenerator.ResolveResult.InvalidLink -> showErrorMessage(R.string.err_invalid_deep_link_message)
        }
    }

    private fun showErrorMessage(@StringRes resourceId: Int) {
        // postValue lets this run off the main thread, and the string is resolved here so
        // observers receive final text rather than a resource id.
        errorMessage.postValue(resources.getString(resourceId))
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
