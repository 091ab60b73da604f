/*
 * Hosts the full-screen map picker. It inflates the template layout and binds it to
 * activity-scoped view models and the theme colors. It then sets up the toolbar and hands the
 * binding to CustomMapViewModel together with new listener and view factories. The steps in
 * onCreateView depend on one another in order, and on destroy the pending input is deselected.
 */
package app.parameter.custommap

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.databinding.ParameterCustomMapTemplateBinding
import app.theme.ColorScheme
import com.zennetec.mobilesky.parameter.ParameterViewModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import com.zennetec.nowchat.viewmodel.ViewModelFactory

/**
 * Full-screen map picker that always uses the ParameterCustomMapTemplateBinding layout.
 */
class ParameterCustomMapModalFragment : DaggerFragment() {
    companion object {
        private val TAG = ParameterCustomMapModalFragment::class.java.simpleName
        fun newInstance(): ParameterCustomMapModalFragment = ParameterCustomMapModalFragment()
        fun getTag(): String = TAG
    }

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    @Inject
    internal lateinit var themeColors: ColorScheme

    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var parameterCustomMapViewModel: CustomMapViewModel
    private lateinit var binding: ParameterCustomMapTemplateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view models must exist before the binding references one and before the toolbar
        // reads the pending input, and bindMap needs the inflated binding.
        initViewModels()
        inflateBinding(inflater, container)
        setupToolbar()
        bindMap()

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy of the fragment and deselects whatever input is still pending in
        // the activity-scoped view model.
        parameterViewModel.getPendingInput()?.let {
            parameterCustomMapViewModel.onInputDeselected(it)
        }
    }

    private fun initViewModels() {
        // Both view models come from the activity's store, so they are shared with other fragments
        // of that activity and outlive this one.
        parameterViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(ParameterViewModel::class.java)
        parameterCustomMapViewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(CustomMapViewModel::class.java)
    }

    private fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) {
        binding = ParameterCustomMapTemplateBinding.inflate(inflater, container, false)
        binding.parameter = parameterCustomMapViewModel
        binding.viewModel = themeColors
        binding.lifecycleOwner = viewLifecycleOwner
    }

    private fun setupToolbar() {
        // Without an AppCompatActivity host, no support action bar, title or back handler is set.
        if (activity is AppCompatActivity) {
            val activity = activity as AppCompatActivity
            setHasOptionsMenu(true)
            activity.setSupportActionBar(binding.toolbar.toolbar)
            binding.toolbar.titleTextView.text = parameterViewModel.getPendingInput()?.label

            binding.toolbar.backImageView.setOnClickListener { onBackClicked(it) }
        }
    }

    private fun bindMap() {
        // When no input is pending, the elvis return leaves bindMap before createViewModel is
        // called, so the map is never bound.
        parameterCustomMapViewModel.createViewModel(
            binding,
            parameterViewModel,
            parameterViewModel.getPendingInput() ?: return,
            MapViewListenerFactory(),
            CustomMapViewFactory()
        )
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }
}
