/*
 * Fragment plus companion factories for the LINK_ROUTING destination. The factories pack a URI, an
 * internal link string or a wrapped push notification into a Bundle under distinct keys and return
 * a StaticDestinationScreen. createLinkRoutingFragment later receives that Bundle as the
 * fragment's arguments. onViewCreated reads the key back to pick which LinkRoutingViewModel open
 * call to make. The view model's events then drive the activity's DestinationStack: a screen
 * replaces this one, completion pops it, and a link error goes to DeepLinkDialogResult.
 */
package app.deeplink

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.FragmentStackManagerProvider
import app.blackberry.CustomTabsIntentBuilder
import app.blackberry.CustomTabsLauncher
import app.databinding.FragmentLinkRoutingBinding
import app.screen.ScreenFragmentFactory
import app.theme.ColorScheme
import com.zennetec.mobilesky.database.app.PushNotificationEntity
import com.zennetec.mobilesky.deeplink.DeepLinkDialogResult
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen.StaticScreenType
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import dagger.android.support.DaggerFragment
import logging.Logger
import org.parceler.Parcels
import javax.inject.Inject

/**
 * Link routing screen: resolves a deep link, an internal link or a tapped push notification to
 * the screen it names and puts that screen in its place on the stack. Shows progress while
 * resolving, and the link error dialog or an error message when it cannot.
 */
class DeepLinkDestinations : DaggerFragment() {

    @Inject
    lateinit var customTabsIntentBuilder: CustomTabsIntentBuilder

    @Inject
    lateinit var customTabsLauncher: CustomTabsLauncher

    @Inject
    lateinit var screenFragmentFactory: ScreenFragmentFactory

    @Inject
    lateinit var deepLinkDialogResult: DeepLinkDialogResult

    @Inject
    lateinit var sdkCore: ServiceNow

    @Inject
    lateinit var colorScheme: ColorScheme

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Inflated in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: FragmentLinkRoutingBinding
    private lateinit var viewModel: LinkRoutingViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_link_routing, container, false)
        // With the view's lifecycle owner set, LiveData bound in the layout updates only while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The injected factory supplies the view model's dependencies; because the view model is
        // keyed to this fragment, the same instance is returned while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LinkRoutingViewModel::class.java)
        binding.setItem(viewModel)

        viewModel.destinationScreen.observe(viewLifecycleOwner) { destination ->
            // The resolved screen takes this one's place, so back does not return to the spinner.
            getDestinationStack()?.replaceTop(destination)
                ?: Logger.log("No destination stack to open the linked screen in")
        }
        viewModel.completion.observe(viewLifecycleOwner) {
            // The link was handled without a screen to show.
            getDestinationStack()?.pop()
        }
        // Shown through the child fragment manager, which ties the dialog to this fragment.
        viewModel.linkError.observe(viewLifecycleOwner) { error ->
            deepLinkDialogResult.showDeepLinkError(error, childFragmentManager)
        }

        // The view model opens one link for its lifetime; a recreated view observes the same one.
        val args = arguments ?: return
        // The URI branch runs when neither the notification key nor the internal-link key is
        // present. fromUri stores its key even for a null uri, which then reaches openUri as null.
        when {
            // Checked first, so a Bundle carrying a notification is routed as one even if other
            // keys are also present.
            args.containsKey(ARG_PUSH_NOTIFICATION) -> {
                val entity = Parcels.unwrap<PushNotificationEntity>(args.getParcelable(ARG_PUSH_NOTIFICATION))
                if (entity != null) viewModel.openPushNotification(entity, requireContext())
            }
            // A null string under this key opens nothing, so none of the observers fire.
            args.containsKey(ARG_INTERNAL_LINK) -> args.getString(ARG_INTERNAL_LINK)?.let { viewModel.openInternalLink(it) }
            else -> viewModel.openUri(args.getParcelable(ARG_URI))
        }
    }

    /**
     * Null when the activity does not implement FragmentStackManagerProvider or supplies no
     * navigator; the observers above then skip navigation.
     */
    private fun getDestinationStack(): DestinationStack? =
        (activity as? FragmentStackManagerProvider)?.navigatorProvider?.get()

    companion object {
        private const val ARG_URI = "link_routing_uri"
        private const val ARG_INTERNAL_LINK = "link_routing_internal_link"
        private const val ARG_PUSH_NOTIFICATION = "link_routing_push_notification"

        @JvmStatic
        fun fromUri(uri: Uri?): DestinationScreen =
            createDestination(Bundle().apply { putParcelable(ARG_URI, uri) })

        // Gives the same result as fromUri, under another name.
        @JvmStatic
        fun getDestination(uri: Uri?): DestinationScreen = fromUri(uri)

        @JvmStatic
        fun fromUrl(url: String): DestinationScreen =
            createDestination(Bundle().apply { putString(ARG_INTERNAL_LINK, url) })

        // Parcels.wrap makes the entity storable in the Bundle, and onViewCreated unwraps it with
        // Parcels.unwrap.
        @JvmStatic
        fun fromNotification(entity: PushNotificationEntity): DestinationScreen =
            createDestination(Bundle().apply { putParcelable(ARG_PUSH_NOTIFICATION, Parcels.wrap(entity)) })

        /**
         * The fragment for a LINK_ROUTING destination, with the destination's arguments.
         */
        @JvmStatic
        fun createLinkRoutingFragment(args: Bundle?): Fragment =
            DeepLinkDestinations().apply { arguments = args }

        // Every factory funnels through here, so all link routing destinations share the
        // LINK_ROUTING type and differ only in their arguments.
        private fun createDestination(args: Bundle): DestinationScreen =
            StaticDestinationScreen(StaticScreenType.LINK_ROUTING, args)
    }
}
