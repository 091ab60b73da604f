/*
 * Lists the files attached to the view model's pending attachment input, in a screen with an up
 * button. The ParameterViewModel is shared with the activity, so this screen shows the attachment
 * map held there. attachmentsDataLive maps item names to their files, and getAttachItemName picks
 * which entry to list. Each row binding also receives the view model.
 */
package app.rest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ParameterAttachmentFileBinding
import app.databinding.ParameterAttachmentModalBinding
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import javax.inject.Inject

/**
 * The attachment modal of the view model's current attachment input: its attached files, each
 * removable. The view model is the one the activity already created.
 */
class AttachmentModalFragment @Inject constructor() : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ParameterAttachmentModalBinding
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance the activity and its
     * other fragments get, and it outlives this fragment.
     */
    lateinit var viewModel: ParameterViewModel

    companion object {
        @JvmStatic
        fun newInstance(): AttachmentModalFragment {
            return AttachmentModalFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ParameterAttachmentModalBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(ParameterViewModel::class.java)
        setupToolbar()

        val adapter = AttachedFileAdapter(viewModel)
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter
        // The title is read once, when the view is created. A later change of the pending input
        // does not update it.
        binding.toolbarBinding?.titleView?.text = viewModel.getPendingInput()?.label
        // The list follows the map. A null item name, or no entry for that name, shows an empty
        // list, and files stored under other keys are never listed.
        viewModel.attachmentsDataLive.observe(viewLifecycleOwner, Observer { attachments ->
            adapter.submit(viewModel.getAttachItemName()?.let { attachments[it] }.orEmpty())
        })
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is handled as a back press. Returning true keeps other handlers from seeing
        // it.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let {
            // The fragment asks for menu callbacks only when the host is an AppCompatActivity.
            // Only then does the up arrow reach onOptionsItemSelected.
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.toolbarBinding?.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Attached file rows; a row's remove click goes to the view model through its binding.
     */
    private class AttachedFileAdapter(private val viewModel: ParameterViewModel) :
        RecyclerView.Adapter<AttachedFileAdapter.FileViewHolder>() {

        /**
         * Replaced as a whole by submit. Rows index straight into it.
         */
        private var files: List<AttachedFile> = emptyList()

        fun submit(files: List<AttachedFile>) {
            this.files = files
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder =
            FileViewHolder(ParameterAttachmentFileBinding.inflateItem(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
            holder.binding.setAttachedFile(files[position])
            holder.binding.setParameter(viewModel)
            holder.binding.executePendingBindings()
        }

        override fun getItemCount(): Int = files.size

        class FileViewHolder(val binding: ParameterAttachmentFileBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
