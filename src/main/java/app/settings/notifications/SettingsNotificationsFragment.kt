/*
 * Shows a notifications settings screen: a master switch above a list of notification categories,
 * driven by a view model. When the view is created it builds the inner adapter and subscribes to
 * two view-model streams. UI-state events update the progress area, the error text, the switch and
 * the category rows. Navigation events push a category detail screen onto the activity's
 * destination stack. The adapter keeps its own checked and enabled flags for the switch and
 * redraws row 0 when they change, while user toggles are sent back to the view model.
 */
package app.settings.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.notification.preferences.NotificationChannelPreferencesFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.utils.subscribeIoObserveMain
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.responces.Category
import dagger.android.support.DaggerFragment
import app.databinding.BaseErrorListBinding
import app.databinding.EnableNotificationsBindingBase
import javax.inject.Inject
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.theme.ColorScheme
import app.activity.FragmentStackManagerProvider

class SettingsNotificationsFragment : DaggerFragment() {

    @Inject lateinit var themeColors: ColorScheme
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Lazy because the factory is injected into the fragment, so the first access must come after
     * injection.
     */
    private val viewModel: NotificationSettingsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(NotificationSettingsViewModel::class.java)
    }
    /**
     * Holds both stream subscriptions made in observeUiState. It is cleared rather than disposed,
     * so it can take new subscriptions when the fragment creates another view.
     */
    private val disposables = CompositeDisposable()
    lateinit var binding: BaseErrorListBinding
    lateinit var adapter: CategoryAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Bind binding to data
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.fragment_settings_notifications, container, false
        )
        binding.setModel(themeColors)

        // A view model outlives configuration changes, so the notification state is only requested
        // when there is no saved instance state.
        if (savedInstanceState == null) {
            viewModel.loadNotificationState(getString(R.string.push_app_mobile_channel_name))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                requireActivity().onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupList()
        setupToolbar()
    }


    /**
     * The adapter starts with no categories, so only the switch row shows until CategoriesLoaded
     * arrives. observeUiState runs after the adapter exists because every state handler calls into
     * it.
     */
    private fun setupList() {
        adapter = CategoryAdapter(listOf())
        binding.recyclerView.setAdapter(adapter)
        observeUiState()
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.apply {
            setSupportActionBar(binding.toolbar.toolbar)
            binding.toolbar.title.text = getString(R.string.settings_notification_preferences)
            supportActionBar?.let {
                it.setHomeAsUpIndicator(com.zennetec.nowchat.R.drawable.ic_back_white)
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowHomeEnabled(true)
            }
        }
    }

    /**
     * map is used only to run the handler on the main thread for each event. The lambda passed to
     * subscribeBy is the error handler, so an error is logged and ends that stream.
     */
    private fun observeUiState() {
        viewModel.settingsUiState
                .subscribeIoObserveMain()
                .map { handleUiState(it) }
                .subscribeBy({ Timber.e(it, "Couldn't get uiState ${it.message}") })
                .disposeWith(disposables)
        viewModel.uiNavigationEvents
                .subscribeIoObserveMain()
                .map { handleNavigation(it) }
                .subscribeBy({ Timber.e(it, "Failure while navigating ${it.message}") })
                .disposeWith(disposables)
    }
    /**
     * Each state event calls one UI helper. Event types not listed here, such as CategoryClicked,
     * are ignored on this stream.
     */
    private fun handleUiState(event: NotificationSettingsEvent) {
        when (event) {
            is NotificationSettingsEvent.ChannelEnabled -> {
                Timber.d("Show switch checked state")
                showSwitchCheckedState()
            }
            is NotificationSettingsEvent.ChannelDisabled -> {
                Timber.d("Show switch not checked state")
                showSwitchNotCheckedState()
            }
            is NotificationSettingsEvent.Loading -> {
                Timber.d("Show loading state")
                showLoadingState()
            }
            is NotificationSettingsEvent.ResetCategories -> {
                Timber.d("Show hide progress bar state")
                hideProgressBar()
            }
            is NotificationSettingsEvent.CategoriesLoaded -> {
                Timber.d("Show categories")
                showCategories(event.categories)
            }
            is NotificationSettingsEvent.HideCategories -> {
                Timber.d("Hide categories")
                hideCategories()
            }
            is NotificationSettingsEvent.UpdateFailed -> {
                Timber.d("Show no network state")
                showNoNetworkState()
            }
            is NotificationSettingsEvent.SwitchEnabled -> {
                Timber.d("Show switch enabled state")
                enableSwitch()
            }
            is NotificationSettingsEvent.SwitchDisabled -> {
                Timber.d("Show switch disabled state")
                disableSwitch()
            }
            else -> {}
        }
    }

    /**
     * Only CategoryClicked leads to navigation; the id and name are passed on as fragment
     * arguments.
     */
    private fun handleNavigation(event: NotificationSettingsEvent) {
        when (event) {
            is NotificationSettingsEvent.CategoryClicked -> {
                openDetailFragment(event.categoryId, event.categoryName)
            }
            else -> {}
        }
    }

    /**
     * If the activity supplies no destination stack, the click does nothing.
     */
    private fun openDetailFragment(categoryId: String, categoryName: String) {
        getFragmentStackManager()?.let {
            val args = Bundle()
            args.putString(NotificationChannelPreferencesFragment.EXTRA_CATEGORY_ID, categoryId)
            args.putString(NotificationChannelPreferencesFragment.EXTRA_CATEGORY_NAME, categoryName)

            val fragment = NotificationChannelPreferencesFragment.createScreen(args)

            // Navigate
            it.push(fragment)
        }
    }
    /**
     * Returns null when the fragment is detached or when the host activity is not a
     * FragmentStackManagerProvider.
     */
    private fun getFragmentStackManager(): DestinationStack? {
        activity?.let {
            if (it is FragmentStackManagerProvider) {
                return it.navigatorProvider.get()
            }
        }
        return null
    }


    /**
     * Leaves only the switch row: the header and category rows are removed, the title text is
     * hidden and the switch is made usable again.
     */
    private fun hideCategories() {
        hideProgressBar()
        binding.titleText.visibility = View.INVISIBLE
        adapter.clearCategories()
        enableSwitch()
    }

    /**
     * The switch is enabled and checked before the category rows are inserted below it.
     */
    private fun showCategories(categories: List<Category>) {
        hideProgressBar()
        enableSwitch()
        ensureSwitchChecked()
        adapter.setCategories(categories)
    }

    private fun ensureSwitchChecked() {
        adapter.checkSwitch()
    }

    private fun enableSwitch() {
        adapter.enableSwitch()
    }
    private fun disableSwitch() {
        adapter.disableSwitch()
    }

    /**
     * toggleSwitch inverts the value that onSwitchToggled set optimistically. For example, the
     * user turns the switch on, so checked becomes true, and after the failure it goes back to
     * false. The switch stays disabled and the title text is shown.
     */
    private fun showNoNetworkState() {
        hideProgressBar()
        disableSwitch()
        adapter.toggleSwitch()
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * contentLayout acts as the progress area here: it is shown while loading and hidden again by
     * hideProgressBar.
     */
    private fun showLoadingState() {
        disableSwitch()
        binding.contentLayout.visibility = View.VISIBLE
        binding.titleText.visibility = View.INVISIBLE
    }
    private fun hideProgressBar() {
        binding.contentLayout.visibility = View.GONE
    }
    private fun showSwitchCheckedState() {
        adapter.checkSwitch()
    }
    private fun showSwitchNotCheckedState() {
        adapter.uncheckSwitch()
    }



    /**
     * Row layout: position 0 is the switch, position 1 is the header and positions 2 and up are
     * categories. leadingCount counts the switch row and trailingCount counts the header row.
     */
    open inner class CategoryAdapter(categories: List<Category>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var categories = categories
        private val leadingCount: Int = 1
        private val trailingCount: Int = 1
        private var switchChecked = false
        private var switchEnabled = false
        /**
         * Set when the adapter is attached. With itemAnimator set to null, the frequent row 0
         * updates are applied without change animations.
         */
        lateinit var recyclerView: RecyclerView

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            super.onAttachedToRecyclerView(recyclerView)
            this.recyclerView = recyclerView
            this.recyclerView.itemAnimator = null
        }

        /**
         * The view type is a layout resource id, so it is inflated directly and then matched to a
         * holder. Listeners are attached once here rather than on each bind.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(viewType, parent, false)

            return when (viewType) {
                R.layout.enable_notifications_switch -> {
                    val switchBinding = DataBindingUtil.bind<EnableNotificationsBindingBase>(view)!!
                    switchBinding.setThemeColors(themeColors)
                    SwitchViewHolder(switchBinding.root).apply {
                        switchView.setOnCheckedChangeListener { compoundButton, checked ->
                            onSwitchToggled(compoundButton, checked)
                        }
                    }
                }
                R.layout.notification_category_header -> HeaderViewHolder(view)
                R.layout.notification_category_list_item -> CategoryViewHolder(view).apply {
                    itemView.setOnClickListener { onCategoryClicked(this) }
                }
                else -> throw IllegalStateException("Invalid view type provided")
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> R.layout.enable_notifications_switch
                1 -> R.layout.notification_category_header
                else -> R.layout.notification_category_list_item
            }
        }

        /**
         * The header appears only when there are categories. An empty list gives 1 row (the switch
         * only); 3 categories give 1 + 1 + 3 = 5 rows.
         */
        override fun getItemCount(): Int {
            val baseNumberOfItems = listOf(leadingCount)
            val mainCategory = if (categories.isEmpty()) emptyList() else listOf(trailingCount, categories.size)
            val sizes = baseNumberOfItems + mainCategory
            return sizes.sum()
        }

        /**
         * A category's index is its position minus 2, so position 2 binds categories[0]. isChecked
         * is written only when it differs from the adapter flag.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryViewHolder -> {
                    holder.nameView.text = categories[position - leadingCount - trailingCount].name
                }
                is SwitchViewHolder -> {
                    if (holder.switchView.isChecked != switchChecked) {
                        holder.switchView.isChecked = switchChecked
                    }

                    holder.switchView.isEnabled = switchEnabled
                }
            }
        }

        /**
         * Inserts the header and the categories starting at position 1. The count is 0 + 1 + size,
         * so 3 categories insert 4 rows. The range counts every row after the switch, so the list
         * is expected to be empty beforehand.
         */
        fun setCategories(categories: List<Category>) {
            this.categories = categories
            notifyItemRangeInserted(leadingCount, leadingCount - 1 + trailingCount + categories.size)
        }

        /**
         * The size is taken before the list is replaced, so the removal range covers the header
         * and the old category rows.
         */
        fun clearCategories() {
            val currentSize = leadingCount - 1 + trailingCount + categories.size
            categories = listOf()
            notifyItemRangeRemoved(leadingCount, currentSize)
        }

        /**
         * Unlike the other setters, this one only notifies when the flag actually changes. The
         * update is posted, so row 0 is redrawn on a later main-thread pass rather than inside the
         * calling handler.
         */
        fun checkSwitch() {
            if (!switchChecked) {
                switchChecked = true
                binding.recyclerView.post { notifyItemChanged(0) }
            }
        }

        fun uncheckSwitch() {
            switchChecked = false
            binding.recyclerView.post { notifyItemChanged(0) }
        }

        /**
         * Used only for the failed-update path, where it reverses the user's last toggle.
         */
        fun toggleSwitch() {
            switchChecked = !switchChecked
            binding.recyclerView.post { notifyItemChanged(0) }
        }

        fun enableSwitch() {
            switchEnabled = true
            binding.recyclerView.post { notifyItemChanged(0) }
        }

        fun disableSwitch() {
            switchEnabled = false
            binding.recyclerView.post { notifyItemChanged(0) }
        }

        /**
         * isPressed separates user touches from changes made in code, such as the isChecked
         * assignment in onBindViewHolder. After a touch, the flag records the new value, the
         * switch is locked and the view model applies the change. The switch stays disabled until
         * a later event enables it.
         */
        private fun onSwitchToggled(compoundButton: CompoundButton, checked: Boolean) {
            if (compoundButton.isPressed) {
                // User toggled switch manually
                if (checked) {
                    checkSwitch()
                } else {
                    uncheckSwitch()
                }
                disableSwitch()
                viewModel.setAllNotifications(checked, getString(R.string.push_app_mobile_channel_name))
            }
        }

        private fun onCategoryClicked(holder: CategoryViewHolder){
            // Uses the same position-minus-2 mapping as onBindViewHolder to turn the row into a
            // category index.
            viewModel.onCategoryClicked(holder.adapterPosition - leadingCount - trailingCount)
        }

        inner class SwitchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val switchView: SwitchCompat = itemView.findViewById(R.id.notifications_enabled_switch)
        }
        inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_category_name)
        }
        inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    }
    companion object {
        @JvmStatic
        fun createDestinationScreen(): DestinationScreen {
            // Builds a static destination for this screen with no arguments.
            return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.SETTINGS_NOTIFICATION_PREFERENCES, null)
        }

        /**
         * When args is null, the arguments are left unset.
         */
        fun newInstance(args: Bundle?): SettingsNotificationsFragment {
            return SettingsNotificationsFragment().also {
                if (args != null) {
                    it.arguments = args
                }
            }
        }
    }
}
