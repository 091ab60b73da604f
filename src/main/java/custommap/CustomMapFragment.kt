/*
 * Shows a map document screen by swapping child fragments in one container as the parent view
 * model's location state changes, and marks the activity-wide tabs view model as focused while the
 * fragment is attached. setupViews creates the view model that createViewModel, initFilters and
 * the observer in onViewCreated all read, so it has to run before them. initFilters then asks that
 * view model to load the template with the document values. Each state change either reuses a
 * child fragment found by its tag or adds a new one and pushes it on the child back stack under
 * that same tag.
 */
package custommap

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentCustomMapBinding
import app.indoor.PerformanceTraceTracker
import com.zennetec.mobilesky.ui.documents.templates.filters.DocumentFilterFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.MoreTabsViewModel
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.UrlModel
import logging.Logger

class CustomMapFragment : DocumentFilterFragment<ListTemplateItem>() {

    /**
     * This must be assigned before onCreate, which stops the open-applet trace through it; reading
     * an unassigned lateinit property throws.
     */
    lateinit var customMapPerformanceTracker: PerformanceTraceTracker

    private lateinit var binding: FragmentCustomMapBinding

    private lateinit var customMapParentFragmentViewModel: CustomMapViewModel

    private lateinit var tabsViewModel: MoreTabsViewModel

    override val identifier: String
        get() = AnalyticsTracker2.ScreenType.CUSTOM_MAP.value

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The view model is scoped to the activity, so other fragments of that activity share this
        // instance; onDetach clears the flag set here.
        tabsViewModel = ViewModelProvider(requireActivity()).get(MoreTabsViewModel::class.java)
        tabsViewModel.setFocused(true)
    }

    override fun onDetach() {
        super.onDetach()

        tabsViewModel.setFocused(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        customMapPerformanceTracker.stopOpenAppletTrace()
    }

    override fun createViewModel(): CustomMapViewModel {
        return customMapParentFragmentViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCustomMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupViews() {
        Logger.log("createViewModel")
        // This view model is scoped to this fragment and built with viewModelFactory; until this
        // line runs, createViewModel and every other reader of this lateinit field throw.
        customMapParentFragmentViewModel = ViewModelProvider(this, viewModelFactory)[CustomMapViewModel::class.java]
        val templateViewModel = ViewModelProvider(this, viewModelFactory)[CustomMapTemplateViewModel::class.java]
    }

    override fun initFilters() {
        super.initFilters()

        customMapParentFragmentViewModel.loadTemplate(documentId, getDocumentParams(), documentContext, favoriteId)
    }

    override fun getAnalyticsTracker(): AnalyticsTracker2? {
        return null
    }

    override fun refreshContent() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun observeViewModel() {
        Logger.log("observeViewModel")
        // The observer is bound to viewLifecycleOwner, so LiveData removes it when the view is
        // destroyed, and each new view registers it again.
        customMapParentFragmentViewModel.getMapState().observe(viewLifecycleOwner) { state: LocationState ->
            showFragmentForState(state)
        }
    }

    /**
     * LocatedState reuses or creates the map template, UnknownState hides the map from
     * accessibility and adds edit-location unless it is already present, and IdleState keeps an
     * existing edit-location or adds the error fragment.
     */
    private fun showFragmentForState(state: LocationState) {
        var fragment: Fragment? = null
        val containerId = R.id.customMapContainer
        var tag = ""
        if (state is LocationState.LocatedState) {
            tag = CustomMapTemplateFragment.TAG
            val locationFragment = childFragmentManager.findFragmentByTag(tag)
            if (locationFragment != null) {
                // Return to the map template that is already in the back stack
                locationFragment.view?.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                // Flag 0 pops every entry above the one named tag but keeps that entry. With a
                // back stack of template, then edit-location, this removes edit-location and shows
                // the template again.
                childFragmentManager.popBackStack(tag, 0)
                return
            }
            fragment = CustomMapTemplateFragment.newInstance(
                documentId,
                getDocumentParams(),
                documentContext,
                itemId
            )
        } else if (state == LocationState.UnknownState) {
            val mapContainer =
                childFragmentManager.findFragmentByTag(CustomMapTemplateFragment.TAG)
            // The map and its children are hidden from accessibility services while edit-location
            // sits above it; the LocatedState branch turns them back on.
            mapContainer?.view?.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            tag = CustomMapEditLocationFragment.TAG
            val childFragment = childFragmentManager.findFragmentByTag(tag)
            // The fragment is already showing, so a repeated UnknownState adds no duplicate.
            if (childFragment != null) {
                return
            }
            fragment = CustomMapEditLocationFragment.createFragment()
        } else if (state == LocationState.IdleState) {
            tag = CustomMapEditLocationFragment.TAG
            // In the idle state an existing edit-location fragment is left in place;
            // otherwise an error fragment is built from the current empty-state value, which may
            // be null.
            fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                return
            }
            fragment = CustomMapErrorFragment.Factory.newInstance(customMapParentFragmentViewModel.emptyStateLiveData.value)
        }
        Logger.log("Changing fragment to $fragment")
        // A state outside the three branches leaves fragment null, and the !! then throws. The tag
        // serves as both fragment tag and back stack name, which lets findFragmentByTag and
        // popBackStack(tag, 0) find this entry later.
        childFragmentManager.beginTransaction()
            .add(containerId, fragment!!, tag)
            .addToBackStack(tag)
            .commit()
    }

    override fun createUrlModel(url: String?): UrlModel? {
        return null
    }

    override fun onRedirect(url: String?, title: String?) {
        // not used
    }

    /**
     * Parameters are read back from the parcel wrapper stored by newInstance under the same key; a
     * document opened without parameters has none.
     */
    protected override fun getDocumentParams(): List<ParamValue<*>>? {
        return ParamValue.unwrapParcelList(getArgumentsBundle().getParcelable("DOCUMENT_PARAMS"))
    }

    override fun canHandleBack(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(
            documentId: String?,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?,
            itemId: String?
        ): Fragment {
            // Each value, null included, is stored under a fixed key; DOCUMENT_PARAMS holds the
            // wrapped list that getDocumentParams unwraps.
            val args = Bundle()
            args.putString("DOCUMENT_ID", documentId)
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams))
            args.putString("ITEM_ID", itemId)
            args.putString("DOCUMENT_CONTEXT", documentContext)
            val fragment = CustomMapFragment()
            fragment.setCachedArguments(args)
            return fragment
        }
    }
}
