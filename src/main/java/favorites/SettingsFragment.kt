/*
 * Builds the settings hub from a data-bound layout whose state comes from NavigationMenuViewModel
 * and ImpersonationViewModel. Both are created in onCreate so they outlive view recreation. Most
 * rows push a static destination through the activity's navigator. Location tracking starts its
 * own activity, logout shows a confirmation dialog, and impersonation shows either a menu or a
 * search screen. The view model's openDestination events are pushed the same way. refresh runs on
 * resume and whenever the fragment is unhidden, so the security switch matches the stored PIN.
 */
package favorites

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.activity.FragmentStackManagerProvider
import app.di6.ImpersonateMenuFragment
import app.di6.ImpersonateSearchListFragment
import app.di6.ImpersonationViewModel
import app.databinding.GeneratedBindingBase
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen.StaticScreenType
import com.zennetec.mobilesky.ui.location.GeolocationSettingsActivity
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import ui.applist.SyncConfirmDialog
import javax.inject.Inject

/**
 * Settings hub: the user profile, offline and security switches, and a row for each settings
 * screen (security, offline, notification preferences, indoor navigation, analytics, location
 * tracking, preferences, legal), the notification inbox, impersonation (for users who may
 * impersonate) and logout.
 */
class SettingsFragment : DaggerFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var themeColors: ColorScheme

    private lateinit var binding: GeneratedBindingBase
    private lateinit var viewModel: NavigationMenuViewModel
    private lateinit var impersonationViewModel: ImpersonationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both view models are scoped to this fragment, so they persist across onCreateView calls
        // for as long as the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(NavigationMenuViewModel::class.java)
        impersonationViewModel = ViewModelProvider(this, viewModelFactory).get(ImpersonationViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // With the lifecycle owner set, LiveData used in the layout updates the views. Using the
        // view's lifecycle stops those updates when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setDetailState(viewModel)
        binding.setViewModelState(themeColors)

        openOnClick(R.id.security, StaticScreenType.SECURITY)
        openOnClick(R.id.offline_info, StaticScreenType.OFFLINE_SETTINGS)
        openOnClick(R.id.frame_preferences_notifications, StaticScreenType.SETTINGS_NOTIFICATION_PREFERENCES)
        openOnClick(R.id.tv_indoor_navigation, StaticScreenType.INDOOR_NAVIGATION)
        // The row and its arrow are shown or hidden together, and a null value counts as disabled.
        viewModel.indoorNavigationEnabled.observe(viewLifecycleOwner) { enabled ->
            val visibility = if (enabled == true) View.VISIBLE else View.GONE
            binding.root.findViewById<View>(R.id.tv_indoor_navigation).visibility = visibility
            binding.root.findViewById<View>(R.id.arrow_indoor_navigation).visibility = visibility
        }
        openOnClick(R.id.navigation_menu_constraint_layout_analytics, StaticScreenType.APPSEE_SETTINGS)
        openOnClick(R.id.frame_preferences, StaticScreenType.SETTINGS_PREFERENCES)
        openOnClick(R.id.frame_legal, StaticScreenType.SETTINGS_LEGAL)
        // Location tracking is a separate activity rather than a pushed screen; coming back from
        // it runs onResume and therefore a refresh.
        binding.root.findViewById<View>(R.id.geolocation_tracking).setOnClickListener {
            startActivity(Intent(requireContext(), GeolocationSettingsActivity::class.java))
        }

        // The notifications row (with the unread count) opens the notification inbox.
        binding.firstRowLayout.setOnClickListener {
            push(DestinationScreen.create(StaticScreenType.NOTIFICATIONS, null))
        }

        // Impersonation is offered to users who may impersonate; while impersonating, the row
        // opens the impersonation menu (another user, or end the impersonation).
        val impersonate = binding.root.findViewById<View>(R.id.impersonate_user)
        impersonationViewModel.canImpersonate.observe(viewLifecycleOwner) { canImpersonate ->
            impersonate.visibility = if (canImpersonate == true) View.VISIBLE else View.GONE
        }
        impersonate.setOnClickListener {
            // Read at click time. A null value is taken as not impersonating, which opens the
            // search list.
            if (impersonationViewModel.isImpersonating.value == true) {
                // Shown as a dialog on the child fragment manager, tagged with its class name.
                ImpersonateMenuFragment().show(childFragmentManager, ImpersonateMenuFragment::class.java.simpleName)
            } else {
                push(ImpersonateSearchListFragment.createDestination())
            }
        }

        // Logging out asks for confirmation first.
        binding.root.findViewById<View>(R.id.logout).setOnClickListener {
            SyncConfirmDialog.newInstance(
                getString(R.string.logout), getString(R.string.logout_confirm_message),
                getString(R.string.logout), getString(R.string.cancel)
            ).show(childFragmentManager, SyncConfirmDialog::class.java.simpleName)
        }

        // Five taps on the version show the debug section: the debug drawer switch (the drawer
        // records traces while on) and the debug screen.
        binding.root.findViewById<View>(R.id.tv_app_version).setOnClickListener { viewModel.onVersionClicked() }
        binding.root.findViewById<View>(R.id.debug_drawer_title).setOnClickListener { viewModel.onDebugDrawerClicked() }
        // invalidateAll re-evaluates every binding expression, which is how values read through
        // plain getters, such as isExtraSectionVisible, get refreshed.
        viewModel.debugDrawerShown.observe(viewLifecycleOwner) { binding.invalidateAll() }
        // A null value shows the off text.
        viewModel.debugDrawerOn.observe(viewLifecycleOwner) { on ->
            binding.root.findViewById<TextView>(R.id.debug_drawer_subtitle)
                .setText(if (on == true) R.string.debug_drawer_on else R.string.debug_drawer_off)
        }

        // Observed with the view lifecycle, so a recreated view does not pile up observers.
        viewModel.openDestination.observe(viewLifecycleOwner) { destination -> push(destination) }
        return binding.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // onResume does not run when a fragment is merely shown again after being hidden, so
            // the refresh is repeated here.
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Covers returning from another activity or from the back stack, for example after the PIN
        // was changed in the security screen.
        viewModel.refresh()
    }

    /**
     * Each row pushes a fresh destination, created at click time with no arguments.
     */
    private fun openOnClick(viewId: Int, screenType: StaticScreenType) {
        binding.root.findViewById<View>(viewId).setOnClickListener {
            push(DestinationScreen.create(screenType, null))
        }
    }

    private fun push(destination: DestinationScreen?) {
        // openDestination may deliver null, and then nothing is pushed. Nothing is pushed either
        // when the activity provides no navigator.
        if (destination == null) return
        (activity as? FragmentStackManagerProvider)?.navigatorProvider?.get()?.push(destination)
    }
}
