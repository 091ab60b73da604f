/*
 * Shows a single switch bound to the swipe-from-edge preference. The stored value is read when the
 * view is built, and each toggle writes straight back. The screen's own toolbar is installed as
 * the support action bar on creation and again whenever the fragment is unhidden.
 */
package favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.databinding.BannerSettingsBinding
import app.theme.ColorScheme
import com.zennetec.mobilesky.utils.AppPreferences
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * Preferences settings: the swipe-from-edge switch, stored in [AppPreferences].
 */
class SettingsPreferencesFragment : DaggerFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SettingsPreferencesFragment = SettingsPreferencesFragment()
    }

    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var appPreferences: AppPreferences

    private lateinit var binding: BannerSettingsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings_preferences, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(themeColors)
        setupActionBar()

        // Set before the listener is attached, so the initial value is not written back to the
        // preferences.
        binding.switchCompat.isChecked = appPreferences.isSwipeFromEdgeEnabled
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            appPreferences.setSwipeFromEdgeEnabled(isChecked)
        }
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            setupActionBar()
        }
    }

    /**
     * Installed again on unhide because other settings screens replace the support action bar with
     * their own toolbar.
     */
    private fun setupActionBar() {
        (activity as? AppCompatActivity)?.setSupportActionBar(binding.bannerView.toolbar)
    }
}
