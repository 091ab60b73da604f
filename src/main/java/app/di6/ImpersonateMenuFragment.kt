/*
 * Bottom sheet that offers two actions: end the current impersonation, or close and open the user
 * search list. After injection in onAttach, onCreateView inflates the layout and bindViewModel
 * connects the ImpersonationViewModel, theme colours and click handlers to the binding. Ending
 * impersonation goes through the view model, and its outcome comes back through
 * impersonationResult. On success the session is logged in again with a null token and the sheet
 * closes; on failure a snackbar is shown.
 */
package app.di6

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationStack
import com.zennetec.mobilesky.utils.SnackbarBuilder
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.ServiceNow
import dagger.android.support.AndroidSupportInjection
import app.databinding.DetailBinding
import app.activity.FragmentStackManagerProvider
import javax.inject.Inject
import app.support.FirebaseLogger
import app.theme.ColorScheme

class ImpersonateMenuFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var themeColors: ColorScheme
    @Inject
    lateinit var serviceNow: ServiceNow
    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    lateinit var impersonationViewModel: ImpersonationViewModel
    private lateinit var binding: DetailBinding

    /**
     * The injected fields are set before super.onAttach, so they are ready when the view is made.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Needs binding to be set, so it runs only from onCreateView after inflation. The view model
     * is scoped to this fragment, so it survives configuration changes for as long as the fragment
     * does.
     */
    private fun bindViewModel() {
        impersonationViewModel = ViewModelProvider(this, viewModelFactory).get(ImpersonationViewModel::class.java)

        binding.apply {
            lifecycleOwner = this@ImpersonateMenuFragment
            detail = impersonationViewModel
            template = themeColors

            subtitleView.setOnClickListener { onLogoutClick() }
            titleView.setOnClickListener { onCancelClick() }
        }

        // Observed with viewLifecycleOwner, so the observer goes away with the view and a
        // recreated view does not get a second one.
        impersonationViewModel.impersonationResult.observe(viewLifecycleOwner) { result ->
            onImpersonationResult(result)
        }
    }

    /**
     * Dismisses first and then pushes the search list. If the activity provides no stack manager,
     * the sheet just closes.
     */
    private fun onLogoutClick() {
        dismiss()
        getFragmentStackManager()?.apply {
            push(ImpersonateSearchListFragment.createDestination())
        }
    }

    private fun onCancelClick() {
        impersonationViewModel.endImpersonation()
    }

    private fun onImpersonationResult(result: Result<Unit>) {
        if (result.isSuccess) {
            firebaseLogger.log("Logout: Impersonation ended")

            serviceNow.loginWithToken(null, true)
            dismiss()
        }
        else {
            SnackbarBuilder.makeWithResId(R.string.impersonate_error, 0)
                .show(binding.root)
        }
    }

    /**
     * Returns null when the host activity is not a FragmentStackManagerProvider, including when
     * the fragment is detached and activity is null.
     */
    private fun getFragmentStackManager(): DestinationStack? {
        return when {
            activity is FragmentStackManagerProvider -> {
                (activity as FragmentStackManagerProvider)
                    .navigatorProvider.get()
            }
            else -> null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_impersonate_menu, container, false)

        bindViewModel()
        return binding.root
    }
}
