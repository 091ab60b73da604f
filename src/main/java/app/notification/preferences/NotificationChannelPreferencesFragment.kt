/*
 * Shows the preferences of one notification category as a list of switches and passes the user's
 * toggles to the view model. The category id and name come from the argument bundle that the
 * companion attaches. On first creation the fragment asks NotificationPreferencesViewModel to load
 * that category. It then shows a progress bar, the list or an error layout for each UiState the
 * view model emits. The inner adapter binds each Preference to a row with a name and a switch, and
 * user toggles go to the view model together with the row position.
 */
package app.notification.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentNotificationPreferencesBindingBase
import app.databinding.ToggleBinding
import logging.Logger
import app.push.ActionLauncher
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.subscribeIoObserveMain
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.responces.Preference
import dagger.android.support.DaggerFragment
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.inject.Inject

internal class NotificationChannelPreferencesFragment : DaggerFragment() {
    @Inject
    lateinit var themeColors: ColorScheme

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var notificationAppseeTracker: ActionLauncher

    /**
     * Set in onCreateView; setupToolbar and the show methods read it, so they can only run once
     * the view has been inflated.
     */
    lateinit var binding: FragmentNotificationPreferencesBindingBase

    private val disposables = CompositeDisposable()

    /**
     * Created on first read, which happens in onViewCreated, so viewModelFactory must already be
     * injected by then; scoping it to this fragment keeps the same instance across recreation.
     */
    private val viewModel: NotificationPreferencesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationPreferencesViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onOptionsItemSelected would not receive the up arrow that setupToolbar
        // enables.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_notification_preferences, container, false)
        // Gives the layout's bindings the injected color scheme.
        binding.setItem(themeColors)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear ends the UI-state subscription with the view but keeps the container usable, so a
        // recreated view can add a new subscription.
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home id is the up arrow shown by setupToolbar; it is handled as a back press.
        if (item.itemId == android.R.id.home) {
            requireActivity().onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()

        setupToolbar()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The subscription is made before any load is requested. Each emitted state picks which of
        // the three views is visible, and unlisted states change nothing. An error is only logged,
        // and under Rx rules it also ends the stream.
        viewModel
            .observeUiState()
            .subscribeIoObserveMain()
            .subscribeBy(
                onError = { Logger.d("Couldn't listen for ui state ${it.message}") },
                onNext = { uiState ->
                    when (uiState) {
                        is UiState.Loading -> showLoading()
                        is UiState.ListReady -> showPreferences(uiState.list)
                        is UiState.Empty -> showEmptyState()
                        else -> { }
                    }
                },
            ).disposeWith(disposables)

        // On recreation the fragment-scoped view model is not asked to load again. If the
        // arguments carry no category id, nothing is loaded.
        if (savedInstanceState == null) {
            val categoryId = arguments?.getString(EXTRA_CATEGORY_ID)

            if (categoryId != null) {
                viewModel.loadCategoryPreferences(
                    categoryId,
                    getString(R.string.push_app_mobile_channel_name),
                )
            }
        }
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let { activity ->
            activity.setSupportActionBar(binding.shadowView.toolbar)
            // If EXTRA_CATEGORY_NAME is missing, the title text is set to null.
            binding.shadowView.title.text = arguments?.getString(EXTRA_CATEGORY_NAME)

            activity.supportActionBar?.apply {
                setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }
        }
    }

    /**
     * The empty state reuses the error layout and hides both the progress bar and the list.
     */
    private fun showEmptyState() {
        binding.progressBar.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
        binding.errorLayout.visibility = View.VISIBLE
    }

    /**
     * The first call builds the adapter around the given list. Later calls only redraw that same
     * adapter, which keeps reading the list it was first given.
     */
    private fun showPreferences(preferences: List<Preference>) {
        binding.progressBar.visibility = View.INVISIBLE
        binding.errorLayout.visibility = View.INVISIBLE

        if (binding.recyclerView.visibility != View.VISIBLE) {
            binding.recyclerView.visibility = View.VISIBLE
        }

        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.adapter =
                NotificationPreferenceAdapter(
                    preferences,
                )
        } else {
            (binding.recyclerView.adapter as NotificationPreferenceAdapter).notifyDataSetChanged()
        }
    }

    /**
     * Loading hides the list and the error layout so that only the progress bar shows.
     */
    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.errorLayout.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.INVISIBLE
    }

    /**
     * Inner so that rows can reach themeColors, the tracker and the fragment's view model.
     */
    inner class NotificationPreferenceAdapter(
        val data: List<Preference>,
    ) : RecyclerView.Adapter<NotificationPreferenceAdapter.PreferenceViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): PreferenceViewHolder {
            val layoutInflater = LayoutInflater.from(context)
            val binding =
                DataBindingUtil.inflate<ToggleBinding>(
                    layoutInflater,
                    R.layout.row_preference_switch,
                    parent,
                    false,
                )

            val preferenceViewHolder = PreferenceViewHolder(binding.root)
            preferenceViewHolder.viewHolderBinding = binding
            preferenceViewHolder.viewHolderBinding.viewModel = themeColors
            // The listener is attached once per holder and reads adapterPosition when the event
            // fires, so it follows whichever preference the holder is bound to at that moment.
            preferenceViewHolder.switchView.setOnCheckedChangeListener { button, checked ->
                // Only toggles made by the user count; setting the state while binding is ignored.
                if (button.isPressed) {
                    // Only switching a preference off is reported to the tracker, by the
                    // preference's name; switching it on is not.
                    if (!checked) {
                        notificationAppseeTracker.trackIndividualNotificationDisabled(
                            data[preferenceViewHolder.adapterPosition].name,
                        )
                    }

                    // The view model is told the new state and the row position, not an id, plus
                    // the channel name string used when loading.
                    viewModel.togglePreference(
                        checked,
                        preferenceViewHolder.adapterPosition,
                        getString(R.string.push_app_mobile_channel_name),
                    )
                }
            }

            return preferenceViewHolder
        }

        override fun onBindViewHolder(
            holder: PreferenceViewHolder,
            position: Int,
        ) {
            holder.nameView.text = data[position].name
            // Setting isChecked here fires the listener, but the button is not pressed then, so
            // the isPressed check ignores it.
            holder.switchView.isChecked = data[position].active
        }

        override fun getItemCount(): Int = data.size

        inner class PreferenceViewHolder(
            itemView: View,
        ) : RecyclerView.ViewHolder(itemView) {
            /**
             * These views are looked up by id and do not come from viewHolderBinding.
             */
            val nameView: TextView = itemView.findViewById(R.id.tv_preference_name)
            val switchView: SwitchCompat = itemView.findViewById(R.id.switch_enabled)
            lateinit var viewHolderBinding: ToggleBinding
        }
    }

    /**
     * Callers must put EXTRA_CATEGORY_ID in the bundle to get any preferences loaded, and
     * EXTRA_CATEGORY_NAME to get a toolbar title. createScreen wraps the bundle as a
     * NOTIFICATION_PREFERENCES destination, and newInstance attaches it to a new fragment.
     */
    companion object FragmentFactory {
        internal const val EXTRA_CATEGORY_ID = "EXTRA_CATEGORY_ID"
        internal const val EXTRA_CATEGORY_NAME = "EXTRA_CATEGORY_NAME"

        fun createScreen(args: Bundle): DestinationScreen =
            DestinationScreen.create(
                StaticDestinationScreen.StaticScreenType.NOTIFICATION_PREFERENCES,
                args,
            )

        fun newInstance(args: Bundle) =
            NotificationChannelPreferencesFragment().apply {
                arguments = args
            }
    }
}
