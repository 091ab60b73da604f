/*
 * Edits a single string parameter held in an activity-scoped ParameterViewModel. onCreateView
 * inflates the binding, sets up the toolbar, obtains the view model and restores any in-progress
 * text from saved state. onViewCreated then runs bindInput, which fills the editor and mirrors
 * every edit into the view model's pending value. setUserInput only takes effect if it is called
 * before bindInput runs.
 */
package ui.parameter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.parameter.ParameterViewModel
import dagger.android.support.DaggerFragment
import app.databinding.ParameterStringModalBinding
import javax.inject.Inject
import app.theme.ColorScheme
import app.text.StringUtils

class ParameterFragment : DaggerFragment() {

    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: ParameterStringModalBinding
    lateinit var viewModel: ParameterViewModel

    /**
     * Text restored from saved state; when set, it takes precedence over the stored parameter
     * value in bindInput.
     */
    private var userInput : String? = null

    companion object {
        fun newInstance(): ParameterFragment {
            return ParameterFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ParameterStringModalBinding.inflate(inflater, container, false)
        binding.setItem(themeColors)

        setupToolbar()
        initViewModel()

        // Reads the same "user_input" key that onSaveInstanceState writes.
        savedInstanceState?.let {
            it.getString("user_input")?.let {
                setUserInput(it)
            }
        }

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow, enabled in setupToolbar, acts as back navigation.
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the text currently in the editor, so a configuration change keeps unsaved edits.
        outState.putString("user_input", binding.editText.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindInput()
    }


    fun setUserInput(input: String) {
        this.userInput = input
    }

    private fun setupToolbar() {
        (activity as AppCompatActivity?)?.let {
            // Needed for onOptionsItemSelected to receive the home item; skipped entirely when the
            // host is not an AppCompatActivity.
            setHasOptionsMenu(true)
            it.setSupportActionBar(binding.toolbar.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun bindInput() {
        // With no pending input, nothing is bound and no text listener is attached.
        val input = viewModel.getPendingInput() ?: return
        // A missing or unparsable maxLength means no limit, e.g. "20" gives 20 and "abc" gives
        // Int.MAX_VALUE.
        val maxLength = input.attributes?.maxLength?.let {
            StringUtils.parseIntOrNull(it)
        } ?: Int.MAX_VALUE

        binding.input = input
        binding.index = maxLength

        // a restored user input wins over the stored parameter value
        val inputStringValue = this.userInput ?: viewModel.getInputValue(input)?.toString() ?: ""
        // Seeds the pending value, so it matches the editor even if the user never types.
        viewModel.setPendingInputValue(inputStringValue)
        binding.editText.setText(inputStringValue)
        binding.editText.hint = input.placeholder

        // Attached after setText, so the initial fill does not fire it; every later edit
        // overwrites the pending value.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setPendingInputValue(binding.editText.text.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

    }

    private fun initViewModel() {
        // Scoped to the activity, so this fragment shares the view model instance with the
        // activity and its other fragments.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParameterViewModel::class.java)
    }

}
