/*
 * Shows the PIN settings screen and runs the create, verify and change flows by starting PIN
 * activities for a result. Each launch carries a PinRequest code, and onActivityResult maps the
 * returned code back to decide the next step. Changing a configured PIN chains two activities:
 * verify first, then create, then a confirmation snackbar. Turning the PIN on takes effect only
 * after a PIN is created.
 */
package com.zennetec.mobilesky.ui.pin

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.PinToggleBinding
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.pin.fragment.AuthPinActivity
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity
import com.zennetec.mobilesky.ui.pin.fragment.CreatePinActivity.PinIntentType
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/*
Shows the current state of the PIN settings and navigates to the screens that create, verify or change the PIN.
*/
class SecuritySettingsFragment : DaggerFragment() {

    /**
     * Request codes must stay distinct, because fromCode returns the first entry whose code
     * matches.
     */
    private enum class PinRequest(val code: Int) {
        REQUEST_CHANGE_PIN(333),
        REQUEST_VERIFY_THEN_CHANGE_PIN(444),
        REQUEST_CREATE_REQUIRED_PIN(555);

        companion object {
            /**
             * Linear search over the entries; an unknown code, such as one from another screen,
             * yields null and falls to the else branch in onActivityResult.
             */
            fun fromCode(code: Int): PinRequest? {
                for (request in PinRequest.values()) {
                    if (request.code == code) {
                        return request
                    }
                }
                return null
            }
        }
    }

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var themeColors: ColorScheme
    @set:Inject var themeHelper: ThemedActivityHelper? = null
    lateinit var viewModel: PinSettingsViewModel
    lateinit var binding: PinToggleBinding

    companion object {
        @JvmStatic
        fun securityDestination(): StaticDestinationScreen {
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SECURITY, null)
        }
    }

    private fun startVerifyPin(request: PinRequest) =
        AuthPinActivity.startForResult(this, false, request.code)

    /**
     * Every create flow, including the first required PIN, opens the screen with the CHANGE_PIN
     * intent type; only the request code tells the flows apart.
     */
    private fun startCreatePin(request: PinRequest) =
        CreatePinActivity.startForResult(this, PinIntentType.CHANGE_PIN, request.code)

    /**
     * Works as a toggle: an enabled PIN is turned off at once, while turning it on goes through
     * PIN creation and enablePin runs only on a successful result.
     */
    private fun onCreatePinClicked(view: View) {
        if (viewModel.isPinEnabled) viewModel.disablePin()
        else startCreatePin(PinRequest.REQUEST_CREATE_REQUIRED_PIN)
    }

    /**
     * A configured PIN must be verified before it can be replaced; with none configured, creation
     * starts directly.
     */
    private fun onChangePinClicked(view: View) {
        if (viewModel.isPinConfigured) startVerifyPin(PinRequest.REQUEST_VERIFY_THEN_CHANGE_PIN)
        else startCreatePin(PinRequest.REQUEST_CHANGE_PIN)
    }

    private fun setupToolbar() {
        // Needed so that onOptionsItemSelected receives the toolbar's home button.
        setHasOptionsMenu(true)
        // A host that is not an AppCompatActivity makes this cast throw; only a missing activity
        // is skipped.
        val activity = activity as AppCompatActivity?
        if (activity != null) {
            activity.setSupportActionBar(binding.footer.toolbar)
            binding.footer.title.setText(R.string.title_security_settings)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun showMessage(messageResId: Int) {
        val snackbar = SnackbarBuilder.makeShortWithResId(messageResId)
        snackbar.show(binding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Must be assigned before inflation, because the binding reads it as pinState.
        viewModel = ViewModelProvider(this, viewModelFactory).get(PinSettingsViewModel::class.java)
        binding = DataBindingUtil.inflate<PinToggleBinding>(
            inflater, R.layout.activity_security_settings, container, false
        ).apply {
            // Lets the binding observe LiveData in the view model and theme for updates.
            lifecycleOwner = this@SecuritySettingsFragment
            pinState = viewModel
            model = themeColors
            subtitle.setOnClickListener(this@SecuritySettingsFragment::onCreatePinClicked)
            label.setOnClickListener(this@SecuritySettingsFragment::onChangePinClicked)
        }
        setupToolbar()
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are not handled here, so a cancelled verification never
        // opens the create screen and a cancelled creation leaves the PIN off.
        if (resultCode == RESULT_OK) {
            when (PinRequest.fromCode(requestCode)) {
                PinRequest.REQUEST_VERIFY_THEN_CHANGE_PIN -> { // finished verifying current pin to change it
                    // Second step of the change flow; its result comes back under
                    // REQUEST_CHANGE_PIN and shows the saved message.
                    startCreatePin(PinRequest.REQUEST_CHANGE_PIN)
                    return
                }
                PinRequest.REQUEST_CREATE_REQUIRED_PIN -> { // finished creating first pin
                    viewModel.enablePin()
                    return
                }
                PinRequest.REQUEST_CHANGE_PIN -> { // finished creating/changing pin
                    showMessage(R.string.pin_code_saved)
                    return
                }
                else -> {/* Will default to super.onActivityResult(..) with no match*/}
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button simply acts like a back press.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }
}
