/*
 * Binds the pending input of the activity-scoped ParameterViewModel to a choice list and writes
 * each pick back through setInputValue. onCreateView inflates the layout, applies the colour
 * scheme, fetches the view model, sets up the toolbar and then binds the input. DaggerFragment has
 * injected both fields by then.
 */
package choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ParameterModalBindingBase
import app.reportui2.ChoiceListAdapter
import app.reportui2.ChoiceSelectionListener
import app.reportui2.SingleChoiceAdapter
import app.theme.ColorScheme
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * The choice modal for the pending input: one choice for a single-select input, several for a
 * multi-select one. Each selection is applied to the input at once.
 */
class ChoiceModalFragment : DaggerFragment() {

    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ParameterModalBindingBase
    lateinit var viewModel: ParameterViewModel

    companion object {
        fun newInstance(): ChoiceModalFragment {
            return ChoiceModalFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ParameterModalBindingBase.inflate(inflater, container, false)
        binding.setViewModel(themeColors)
        // Scoped to the activity, so this fragment reads the same pending input as its host; a
        // fragment-scoped provider would give a separate instance.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParameterViewModel::class.java)
        setupToolbar()
        // Must run after viewModel is assigned, because it reads the pending input from it.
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
            // Runs only with an activity; the options menu flag is what routes the up arrow to
            // onOptionsItemSelected.
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.footer.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun bindInput() {
        // With no pending input, nothing is bound and the list gets no adapter.
        val input = viewModel.getPendingInput() ?: return
        val multiSelect = viewModel.isMultiSelect()
        binding.setInput(input)
        binding.setMultiSelect(multiSelect)
        binding.footer.setText(input.label)

        val choices = input.orderedChoices
        val value = viewModel.getInputValue(input)
        val listener = object : ChoiceSelectionListener {
            override fun selectChoice(choice: Choice) {
                viewModel.setInputValue(input, choice.value)
            }

            override fun setChoices(checkedChoices: List<Choice>) {
                // The checked set replaces the stored value as a list of choice values.
                viewModel.setInputValue(input, checkedChoices.map { it.value })
            }
        }
        binding.optionsList.layoutManager = LinearLayoutManager(requireContext())
        binding.optionsList.adapter = if (multiSelect) {
            // A stored list keeps its Strings; a single String counts as one selection.
            val values = (value as? List<*>)?.filterIsInstance<String>() ?: listOfNotNull(value as? String)
            // For stored ["a", "c"] and choices a, b, c, the adapter starts with a and c checked.
            ChoiceListAdapter(choices, listener, input, choices.filter { values.contains(it.value) })
        } else {
            // A missing or non-String value matches nothing, so no choice starts selected.
            SingleChoiceAdapter(choices, listener, input, choices.firstOrNull { it.value == value as? String })
        }
        binding.emptyText.visibility = if (choices.isEmpty()) View.VISIBLE else View.GONE
        // Applies the binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }
}
