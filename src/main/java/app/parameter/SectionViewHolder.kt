/*
 * Binds one template page to a row that holds a nested list of its sections. The constructor
 * configures the shared section adapter and attaches it to the list once. Each bind decides
 * whether the page is a single-section page that is reference-only or custom-map-only. It hands
 * that flag to the adapter's setEditable and picks the matching layout manager. It then submits
 * the page's sections.
 */
package app.parameter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemParameterPageBinding
import app.injection.ParameterActionListener
import app.parameter.custommap.CustomMapViewModel

import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.adapter.VerticalLayoutManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

class SectionViewHolder(
    val binding: ItemParameterPageBinding,
    private val sectionAdapter: SectionAdapter,
    private val listener: ParameterActionListener?,
    val parameterViewModel: ParameterViewModel?,
    val sectionPredicate: CustomMapViewModel?,
    val lifecycleOwner: LifecycleOwner?,
    private val recycledViewPool: RecyclerView.RecycledViewPool?
): RecyclerView.ViewHolder(binding.root) {

  init {
    sectionAdapter.setTheme(listener)
    sectionAdapter.setListener(parameterViewModel)
    sectionAdapter.setActionHandler(sectionPredicate)
    sectionAdapter.setLifecycleOwner(lifecycleOwner)
    binding.apply {
      list.apply {
        layoutManager = LinearLayoutManager(binding.list.context)
        setRecycledViewPool(recycledViewPool)
        adapter = sectionAdapter
      }
    }
  }

  fun bind(item: Page) {
    binding.setPage(item)
    // A page holding a single section with a single reference input
    val isReferenceOnly =
        item.sections?.size == 1 &&
            item.sections?.get(0)?.inputs?.let { _inputs -> _inputs.size == 1 &&
                _inputs[0].type == InputType.REFERENCE } ?: false
    // Both checks need exactly one section. A null sections list or a missing predicate view model
    // makes this false. For example, a page with two sections gives false even if one of them is
    // map-only.
    val isCustomMapOnly = item.sections?.size == 1 && sectionPredicate?.isCustomMapOnlySection(item.sections?.getOrNull(0)) ?: false
    // The same flag that chooses the layout manager below is passed to the adapter.
    sectionAdapter.setEditable(isReferenceOnly || isCustomMapOnly)
    binding.apply {
      // Single-section reference or map pages build the manager with false, and every other page
      // uses true.
      if(isReferenceOnly || isCustomMapOnly) {
        list.apply {
          layoutManager =
              VerticalLayoutManager(binding.list.context, false)
          setRecycledViewPool(recycledViewPool)
          requestLayout()
        }
      }
      else {
        list.apply {
          layoutManager =
              VerticalLayoutManager(binding.list.context, true)
          setRecycledViewPool(recycledViewPool)
          requestLayout()
        }
      }
    }
    // The sections are submitted after the layout manager is set, so they lay out with the manager
    // chosen for this page.
    sectionAdapter.submitList(item.sections)
    binding.executePendingBindings()
  }
}
