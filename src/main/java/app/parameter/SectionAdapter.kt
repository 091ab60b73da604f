/*
 * Lists the sections of one parameter page, each shown as an InputViewHolder with its own
 * ParameterInputAdapter taken from the provider. Rows are diffed through SectionDiffCallback. The
 * setters only store values, including the editable flag, that are passed into each holder when it
 * is created, so they must be called before rows exist. Changes made afterwards do not reach
 * holders that were already created.
 */
package app.parameter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSectionBinding
import app.injection.ParameterActionListener
import app.parameter.custommap.CustomMapViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import javax.inject.Provider

class SectionAdapter(
    private val inputAdapterProvider: Provider<ParameterInputAdapter>,
) : ListAdapter<Section, InputViewHolder>(SectionDiffCallback) {
    private var theme: ParameterActionListener? = null
    private var listener: ParameterViewModel? = null
    private var actionHandler: CustomMapViewModel? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Defaults to false, so the inputs are built non-editable unless setEditable(true) is called
     * before the holders are created.
     */
    private var editable = false
    private var recycledViewPool: RecyclerView.RecycledViewPool? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): InputViewHolder {
        val binding = ItemSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return InputViewHolder(
            binding,
            inputAdapterProvider.get(),
            theme,
            listener,
            actionHandler,
            lifecycleOwner,
            editable,
            recycledViewPool,
        )
    }

    override fun onBindViewHolder(
        holder: InputViewHolder,
        position: Int,
    ) {
        // Binding only passes the section; theme, listener, editable and the view pool were fixed
        // when the holder was created.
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

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun setListener(listener: ParameterViewModel?) {
        this.listener = listener
    }
}
