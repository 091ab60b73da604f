/*
 * Hosts a full-screen search results list under a toolbar. createScreen packs the search term,
 * source id, config app id, title and context app id into a Bundle under private keys and wraps it
 * in a StaticDestinationScreen; newInstance attaches such a Bundle as the fragment's arguments.
 * The private getters read those values back from the arguments on each access. When the child
 * GlobalSearchResultsFragment attaches, the fragment copies the values onto it and turns on
 * autoSearch, and the toolbar's up button goes back.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.SingleViewBinding
import app.theme.ColorScheme
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen
import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment
import com.zennetec.requestor.mam.blackberry.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * These keys are shared by createScreen and the getters below, so renaming a key in only one place
 * makes its getter return null.
 */
private const val KEY_GLOBAL_SEARCH_TERM = "key_global_search_term"
private const val KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID = "key_selected_global_search_source_id"
private const val KEY_GLOBAL_SEARCH_CONFIG_APP_ID = "key_global_search_config_app_id"
private const val KEY_SEARCH_CONTEXT_APP_ID = "key_search_context_app_id"
private const val KEY_TITLE = "key_title"

class SearchSeeAllFragment : DaggerFragment() {
  companion object SearchSeeAllArgs {
    fun newInstance(args: Bundle): SearchSeeAllFragment {
      return SearchSeeAllFragment().apply {
        arguments = args
      }
    }

    fun createScreen(
      globalSearchTerm: String?,
      selectedGlobalSearchSourceId: String,
      globalSearchConfigAppId: String?,
      title: String?,
      contextSearchAppId: String?
    ): StaticDestinationScreen {
      val args = Bundle().apply {
        putString(KEY_GLOBAL_SEARCH_TERM, globalSearchTerm)
        putString(KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID, selectedGlobalSearchSourceId)
        putString(KEY_GLOBAL_SEARCH_CONFIG_APP_ID, globalSearchConfigAppId)
        putString(KEY_TITLE, title)
        putString(KEY_SEARCH_CONTEXT_APP_ID, contextSearchAppId)
      }
      return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.GLOBAL_SEARCH_SEE_ALL, args)
    }
  }

  /**
   * Each getter returns null when the fragment has no arguments or the key is absent.
   */
  private val globalSearchTerm: String?
    get() = arguments?.getString(KEY_GLOBAL_SEARCH_TERM)

  private val selectedGlobalSearchSourceId: String?
    get() = arguments?.getString(KEY_SELECTED_GLOBAL_SEARCH_SOURCE_ID)

  private val globalSearchConfigAppId: String?
    get() = arguments?.getString(KEY_GLOBAL_SEARCH_CONFIG_APP_ID)

  private val searchContextAppId: String?
    get() = arguments?.getString(KEY_SEARCH_CONTEXT_APP_ID)

  private val title: String?
    get() = arguments?.getString(KEY_TITLE)

  private lateinit var binding: SingleViewBinding
  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory
  @Inject
  lateinit var themeColors: ColorScheme

  private var globalSearchResultsFragment: GlobalSearchResultsFragment? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call, the fragment would not receive onOptionsItemSelected for the toolbar's up
    // button.
    setHasOptionsMenu(true)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate<SingleViewBinding>(inflater, R.layout.fragment_global_search_see_all, container, false).apply {
      viewModel = themeColors
    }
    setUpToolbar()
    return binding.root
  }

  /**
   * Only an AppCompatActivity host gets the toolbar as its action bar, but the title text is set
   * in either case.
   */
  private fun setUpToolbar() {
    (activity as? AppCompatActivity)?.let { activity ->
      activity.setSupportActionBar(binding.contentView.toolbar)
      activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }
    binding.contentView.title.text = title
  }

  override fun onAttachFragment(childFragment: Fragment) {
    super.onAttachFragment(childFragment)
    if (childFragment.id == R.id.fragment_global_search_results) {
      // The cast throws if a child with this id is not a GlobalSearchResultsFragment. The context
      // app id goes to searchSessionId, the source id to searchType and the config app id to
      // searchSource.
      globalSearchResultsFragment = (childFragment as GlobalSearchResultsFragment).apply {
        searchTerm = globalSearchTerm
        searchSessionId = searchContextAppId
        searchType = selectedGlobalSearchSourceId
        searchSource = globalSearchConfigAppId
        autoSearch = true
      }
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      // With no host activity, the call falls through to the superclass.
      activity?.let {
        it.onBackPressed()
        return true
      }
    }
    return super.onOptionsItemSelected(item)
  }
}
