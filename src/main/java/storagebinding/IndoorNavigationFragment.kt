/*
 * Builds the indoor navigation settings screen from a data-bound layout wired to a
 * NavigationSettings view model and the injected color scheme. The view model comes from the
 * injected factory. A tap on the tertiary text clears the stored data, and every resume
 * recalculates the size shown.
 */
package storagebinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider

import app.databinding.IndoorNavigationSettingsBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R

import dagger.android.support.DaggerFragment

import javax.inject.Inject

/**
 * Settings screen for indoor navigation: shows the space the indoor maps take and clears them.
 */
class IndoorNavigationFragment : DaggerFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var colorScheme: ColorScheme

    private lateinit var binding: IndoorNavigationSettingsBinding
    private lateinit var viewModel: NavigationSettings

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = IndoorNavigationSettingsBinding.inflate(inflater, container, false)
        // Scoped to this fragment, so the same view model instance survives the view being
        // recreated while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelFactory)[NavigationSettings::class.java]
        // Required so the layout's LiveData bindings update, and so they stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setParameter(colorScheme)
        binding.setSettings(viewModel)
        binding.toolbar.title.setText(R.string.indoor_navigation)
        binding.tertiaryText.setOnClickListener { viewModel.clearCache() }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Recomputed on each resume so that space freed or used while another screen was shown is
        // reflected.
        viewModel.refresh()
    }

    companion object {
        @JvmStatic
        fun newInstance(): IndoorNavigationFragment = IndoorNavigationFragment()
    }
}
