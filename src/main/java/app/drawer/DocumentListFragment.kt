/*
 * Shows a document as a swipe-refreshable list embedded in another screen, so the toolbar, tab and
 * header hooks of the list-template base class do nothing here. The companion factory packs the
 * document's identity, parameters and optional prebuilt model into cached arguments, attaches the
 * template listener and marks the fragment embedded. onCreateView then inflates the layout and
 * gives the binding's views to the base class through the getter overrides. It sets up the list,
 * refresh and footer, and loads content only on a fresh start.
 */
package app.drawer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.LayoutNewUpdateMessageBinding
import app.databinding.SwipeListBinding
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel.TemplateListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import org.parceler.Parcels

class DocumentListFragment : ListTemplateFragment() {
    companion object {
        @JvmStatic
        fun newInstance(
            documentId: String,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?,
            previousDocumentId: String?,
            isDynamic: Boolean,
            ordinal: Int,
            tempListener: TemplateListener
        ): DocumentListFragment =
            newInstanceWithModel(
                documentId,
                documentParams,
                documentContext,
                previousDocumentId,
                isDynamic,
                ordinal,
                tempListener
            )

        /**
         * Passing a non-null model stores it and sets IS_STATIC to true. newInstance never passes
         * a model, so its fragments always get IS_STATIC false.
         */
        @JvmStatic
        fun newInstanceWithModel(
            documentId: String,
            documentParams: List<ParamValue<*>>?,
            documentContext: String?,
            previousDocumentId: String?,
            isDynamic: Boolean,
            ordinal: Int,
            tempListener: TemplateListener,
            model: ListTemplateModel? = null
        ): DocumentListFragment =
            DocumentListFragment().apply {
                putArguments(
                    documentId,
                    documentParams,
                    documentContext,
                    previousDocumentId,
                    model,
                    isDynamic,
                    ordinal,
                    tempListener
                )
            }
    }

    /**
     * Assigned in onCreateView, and every container getter below reads it, so calling them before
     * the view exists throws an uninitialized-property error.
     */
    lateinit var binding: SwipeListBinding

    override fun getFooterContainer(): LinearLayout = binding.footerLayout
    override fun getErrorView(): LayoutNewUpdateMessageBinding = binding.toolbarInclude
    override fun getHeaderContainer(): FrameLayout = binding.emptyFrame
    override fun getRecyclerView(): RecyclerView = binding.itemList
    override fun getSwipeRefresh(): SwipeRefreshLayout = binding.refreshLayout

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_list_segment, container, false)
        // The layout names its variables the other way round: listState takes this fragment's
        // viewModel, and viewModel takes colorScheme.
        binding.apply {
            listState = this@DocumentListFragment.viewModel
            viewModel = colorScheme
            // Using the view lifecycle stops bound LiveData from updating views after they are
            // destroyed, even while the fragment stays alive.
            lifecycleOwner = viewLifecycleOwner
        }
        setupRecyclerView()
        setupSwipeRefresh()
        bindFooter()
        observeFavoriteState()
        // Content loads only on a fresh start, so a fragment recreated from saved state does not
        // trigger a refresh here.
        if (savedInstanceState == null) {
            refreshContent()
        }
        // Tapping the error view's label retries the same load as the first refresh.
        errorView.label.setOnClickListener { refreshContent() }
        return binding.root
    }

    /**
     * These base-class hooks are left empty because this fragment shows no toolbar, tabs or header
     * of its own.
     */
    override fun bindTabs(letters: List<String>) = Unit
    override fun removeTabsFrom(index: Int) = Unit
    override fun selectTab(index: Int) = Unit
    override fun setTabTitle(index: Int, label: String) = Unit
    override fun setToolbarTitleAndSubtitle(subtitle: String) = Unit
    override fun setupHeaderAdapter() = Unit
    override fun setupToolbar() = Unit
    override fun setupTabs() = Unit
    override fun updateToolbar() = Unit
    override fun bindHeader(model: ListTemplateModel) = Unit

    private fun putArguments(
        documentId: String,
        documentParams: List<ParamValue<*>>?,
        documentContext: String?,
        previousDocumentId: String?,
        templateModel: ListTemplateModel?,
        isDynamic: Boolean,
        ordinal: Int,
        templateListener: TemplateListener
    ) {
        // Arguments go through setCachedArguments rather than the fragment's arguments property.
        setCachedArguments(
            Bundle().apply {
                putString("DOCUMENT_ID", documentId)
                putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams))
                putString("DOCUMENT_CONTEXT", documentContext)
                putString("PREVIOUS_DOCUMENT_ID", previousDocumentId)
                putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel))
                // IS_STATIC only records whether a model was supplied, so a caller that passes
                // null gets false here.
                putBoolean("IS_STATIC", templateModel != null)
                putBoolean("ARG_IS_DYNAMIC", isDynamic)
                putInt("ARG_ORDINAL", ordinal)
            }
        )
        // The listener is kept on the instance rather than in the bundle, and the fragment is
        // marked embedded after the arguments are set.
        setTemplateListener(templateListener)
        markEmbedded()
    }
}
