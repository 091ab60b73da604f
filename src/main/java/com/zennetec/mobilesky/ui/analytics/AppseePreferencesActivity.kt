/*
 * Analytics consent screen. The view model fetches the settings, the tracker's consent helper
 * supplies the consent text, and the user's opt-in choice is recorded before the screen finishes.
 * onCreate must inflate the binding and create the view model before setupButtons, because that
 * method reads settingsFetched and writes to the binding. A button press records true or false,
 * the back button records null, and the home button finishes without recording anything.
 */
package com.zennetec.mobilesky.ui.analytics

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import dagger.android.support.DaggerAppCompatActivity
import analytics.AnalyticsOptInViewModel
import app.databinding.SummaryBinding
import javax.inject.Inject
import app.theme.ColorScheme
import com.zennetec.nowchat.viewmodel.ViewModelFactory

class AppseePreferencesActivity : DaggerAppCompatActivity() {
    private lateinit var viewModel: AnalyticsOptInViewModel
    @Inject lateinit var viewModelFactory: ViewModelFactory
    @Inject lateinit var appseeTrackerProvider: javax.inject.Provider<AnalyticsTracker2>
    @Inject lateinit var themedActivityHelper: ThemedActivityHelper
    @Inject lateinit var themeColors: ColorScheme

    /**
     * Assigned in onCreate before any other method uses it.
     */
    lateinit var binding: SummaryBinding

    companion object {
        private fun createIntent(context: Context): Intent {
            return Intent(context, AppseePreferencesActivity::class.java)
        }
        fun start(context: Context) {
            context.startActivity(createIntent(context))
        }
    }

    private fun initViewModel() {
        // The view model is scoped to this activity's store. fetchSettings is called on every
        // onCreate.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(AnalyticsOptInViewModel::class.java)
        viewModel.fetchSettings()
    }

    private fun finishWithResult(optIn: Boolean) {
        // The choice is recorded before finish, so it is stored even though the activity closes
        // straight away.
        viewModel.setOptIn(optIn)
        finish()
    }

    override fun onBackPressed() {
        // Null records that the user left without choosing, which is different from an explicit
        // true or false.
        viewModel.setOptIn(null)
        super.onBackPressed()
    }

    private fun setupButtons() {
        // Read once, at setup. For example, when it is false the negative button is hidden and the
        // positive button shows the notice text. In that case the only button present still
        // records an opt-in of true.
        val settingsFetched = viewModel.settingsFetched
        binding.serverRow.button.visibility = if (settingsFetched) View.VISIBLE else View.GONE
        binding.serverRow.button.text = resources.getText(R.string.consent_dialog_negative_btn_txt)
        binding.webRow.button.text = if (settingsFetched) {
            resources.getText(R.string.consent_dialog_positive_btn_txt)
        } else {
            resources.getText(R.string.consent_dialog_notice_btn_txt)
        }

        binding.webRow.button.setOnClickListener(this::onPositiveClick)
        binding.serverRow.button.setOnClickListener(this::onNegativeClick)
    }
    private fun onPositiveClick(view: View) {
        finishWithResult(true)
    }
    private fun onNegativeClick(view: View) {
        finishWithResult(false)
    }

    private fun showConsentText() {
        // The Provider is asked for the tracker each time this runs. If the text is empty, the
        // labels keep their layout defaults.
        val settingsMB = appseeTrackerProvider.get().getConsentHelper().getConsentText()
        if (settingsMB.isNotEmpty()) {
            // The consent text is shown as HTML, and LinkMovementMethod makes its links clickable.
            // networkLabel is then hidden, because this text takes its place.
            binding.serverLabel.text = Html.fromHtml(settingsMB, 0)
            binding.serverLabel.movementMethod = LinkMovementMethod.getInstance()
            binding.networkLabel.visibility = android.view.View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_appsee_preferences)
        initViewModel()
        // This binding variable receives the color scheme, not the view model.
        binding.setViewModel(themeColors)
        // OR-ing the flag adds the underline while keeping the paint flags the label already has.
        binding.networkLabel.setPaintFlags(binding.networkLabel.getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        setupButtons()
        showConsentText()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Go to the parent activity
            android.R.id.home -> {
                // Unlike the back button, this closes the screen without calling setOptIn.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
