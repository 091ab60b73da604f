/*
 * Binds one template section to a row that hosts a nested list of that section's inputs. The
 * constructor wires the shared input adapter once, with the listener, view models, lifecycle
 * owner, view pool and title callbacks. Each bind then picks a layout manager and container height
 * for the section. It passes the view model's inputs, the section's inputs and the stored input
 * values to that adapter. Finally it hands the adapter and the section's visible inputs to the
 * listener.
 */
package app.parameter

import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ItemSectionBinding
import app.injection.ParameterActionListener
import app.parameter.custommap.CustomMapViewModel

import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.adapter.VerticalLayoutManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section

class InputViewHolder(
    val binding: ItemSectionBinding,
    private val inputAdapter: ParameterInputAdapter,
    private val listener: ParameterActionListener?,
    val parameterViewModel: ParameterViewModel?,
    var sectionPredicate: CustomMapViewModel?,
    val lifecycleOwner: LifecycleOwner?,
    private var fillHeight: Boolean,
    private val recycledViewPool: RecyclerView.RecycledViewPool?
): RecyclerView.ViewHolder(binding.root) {

  init {
    inputAdapter.setActionHandler(listener)
    inputAdapter.setViewModel(parameterViewModel)
    inputAdapter.setMapManager(sectionPredicate)
    inputAdapter.setLifecycleOwner(lifecycleOwner)
    inputAdapter.setRecycledViewPool(recycledViewPool)
    // These callbacks let the nested adapter hide or show this row's section title from inside the
    // input list.
    inputAdapter.setHideParentSectionLabel({ binding.titleView.visibility = View.GONE })
    inputAdapter.setShowParentSectionLabel({ binding.titleView.visibility = View.VISIBLE })
    binding.apply {
      listView.apply {
        layoutManager = LinearLayoutManager(binding.listView.context)
        setRecycledViewPool(recycledViewPool)
        adapter = inputAdapter
      }
    }
  }

  fun bind(item: Section) {
    // This is recomputed on every bind because the holder is reused across sections. Without a
    // predicate view model, the section never fills the height.
    fillHeight = sectionPredicate?.isCustomMapOnlySection(item) ?: false
    binding.apply {
      // A custom-map-only section gets the manager built with false and a container that matches
      // the parent's height. Any other section gets true and a container that wraps its content.
      if (fillHeight) {
        listView.apply {
          layoutManager =
              VerticalLayoutManager(
                  binding.listView.context, false)
          setRecycledViewPool(recycledViewPool)
          requestLayout()
        }
        container.apply {
          layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
          requestLayout()
        }
      } else {
        listView.apply {
          layoutManager =
              VerticalLayoutManager(binding.listView.context, true)
          setRecycledViewPool(recycledViewPool)
          requestLayout()
        }
        container.apply {
          layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
          requestLayout()
        }
      }
    }
    binding.section = item
    val uiInputs: List<Input> = parameterViewModel?.getInputs() ?: emptyList()
    // A null anywhere along this chain falls back to the empty map passed below.
    val activeInputValues =
        parameterViewModel?.parameterTemplateLive?.value?.parameterData?.inputValues
    inputAdapter.submitInputs(
        uiInputs,
        item.inputs ?: emptyList(),
        activeInputValues ?: emptyMap())
    // Null and hidden inputs are dropped. If the section has no input list, the item carries null.
    listener?.onAction(InputAdapterItem(inputAdapter, item.inputs?.filterNotNull()?.filter { !it.hidden }))
    // This applies the new section to the binding at once rather than on the next frame, so the
    // row measures with the current data.
    binding.executePendingBindings()
  }
}
