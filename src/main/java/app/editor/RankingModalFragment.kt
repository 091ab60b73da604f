package app.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.RankingModalBinding
import app.theme.ColorScheme
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The ranking modal: the pending input's choices in their current order; every drag applies the
 * new order to the input at once.
 */
class RankingModalFragment : DaggerFragment() {

    @Inject
    @JvmField
    var colorScheme: ColorScheme? = null

    @Inject
    @JvmField
    var viewModelFactory: ViewModelFactory? = null

    lateinit var binding: RankingModalBinding
    lateinit var viewModel: ParameterViewModel

    companion object {
        @JvmStatic
        fun newInstance(): RankingModalFragment {
            return RankingModalFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RankingModalBinding.inflate(inflater, container, false)
        binding.setViewModel(colorScheme)
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory!!).get(ParameterViewModel::class.java)
        setupToolbar()
        bindInput()
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let {
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.bannerView.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun bindInput() {
        val input = viewModel.getPendingInput() ?: return
        binding.setInput(input)
        binding.bannerView.setText(input.label)
        // The stored order wins; without one, the input's own order is shown.
        val stored = (viewModel.getInputValue(input) as? List<*>)?.filterIsInstance<Choice>()
        val choices = stored ?: input.orderedChoices
        val adapter = RankingAdapter(choices, colorScheme, object : ChoiceListener {
            override fun onChoicesChanged(updatedChoices: List<Choice>) {
                viewModel.setInputValue(input, updatedChoices)
            }
        }, input)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        ItemTouchHelper(RankingItemTouchCallback(adapter)).attachToRecyclerView(binding.recyclerView)
        binding.executePendingBindings()
    }
}
