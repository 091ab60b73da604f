/*
 * Lists parameter pages, each shown as a SectionViewHolder with its own SectionAdapter taken from
 * the provider. The setters only store collaborators, which are handed to each holder when it is
 * created. They therefore need to be called before rows exist, because earlier holders keep the
 * values they got. submitList drops pages that have no visible input and sorts the rest by order,
 * asks the listener to reload, and then passes the result to ListAdapter diffing through
 * PageDiffCallback.
 */
package app.parameter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemParameterPageBinding
import app.injection.ParameterActionListener
import app.parameter.custommap.CustomMapViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import javax.inject.Provider

internal class PageAdapter(
    private val sectionAdapterProvider: Provider<SectionAdapter>,
) : ListAdapter<Page, SectionViewHolder>(PageDiffCallback) {
    private var theme: ParameterActionListener? = null
    private var listener: ParameterViewModel? = null
    private var actionHandler: CustomMapViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): SectionViewHolder {
        val binding =
            ItemParameterPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        // Collaborators are given once here, and onBindViewHolder only passes the page, so later
        // setter calls do not reach holders that already exist.
        return SectionViewHolder(
            binding,
            sectionAdapterProvider.get(),
            theme,
            listener,
            actionHandler,
            lifecycleOwner,
            recycledViewPool,
        )
    }

    override fun onBindViewHolder(
        holder: SectionViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    fun setTheme(theme: ParameterActionListener?) {
        this.theme = theme
    }

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }

    fun setActionHandler(actionHandler: CustomMapViewModel?) {
        this.actionHandler = actionHandler
    }

    fun setListener(listener: ParameterViewModel?) {
        this.listener = listener
    }

    fun setRecycledViewPool(recycledViewPool: RecyclerView.RecycledViewPool?) {
        this.recycledViewPool = recycledViewPool
    }

    // Pages without any visible input are dropped; the rest are shown in their declared order.
    override fun submitList(list: MutableList<Page>?) {
        // Example: pages with order 2 and 1 plus a page whose inputs are all hidden become [order
        // 1, order 2]. A null list submits null, which clears the list. triggerReload runs before
        // the submit even then.
        val visiblePages = list?.filterNotNull()?.filter { countVisibleInputs(it) != 0 }?.sortedWith(PageOrderComparator())
        listener?.triggerReload()
        super.submitList(visiblePages)
    }

    /**
     * Searches the last committed, already filtered list, so a dropped or unknown page id gives
     * null instead of -1.
     */
    fun findPagePosition(pageId: String): Int? =
        currentList
            .indexOfFirst { page -> page.id == pageId }
            .takeIf { it >= 0 }

    /**
     * Null sections, input lists and inputs are skipped, and a null hidden counts as visible.
     * Example: section A with inputs hidden=true and hidden=null, plus section B with null inputs,
     * gives 1.
     */
    private fun countVisibleInputs(page: Page) =
        page.sections?.filterNotNull()?.flatMap { it.inputs ?: listOf() }?.filterNotNull()?.count { !(it.hidden ?: false) } ?: 0

    /**
     * compareValues puts a null order before any number. sortedWith is stable, so pages with equal
     * orders keep their incoming order.
     */
    private class PageOrderComparator : Comparator<Page> {
        override fun compare(
            first: Page?,
            second: Page?,
        ) = compareValues(first?.order, second?.order)
    }
}
