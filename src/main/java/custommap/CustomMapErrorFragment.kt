/*
 * Shows an error screen and, when its arguments carry a wrapped empty-state model, swaps the
 * default layout for a view built by the injected factory. newInstance stores the model in the
 * argument bundle through Parceler, and onCreateView unwraps it again, marks the binding as an
 * error and wires the back image to the host activity's back press. The factory field is filled by
 * DaggerFragment's injection on attach, so it is ready before onCreateView runs.
 */
package custommap

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.EmptyStateViewFactory
import app.databinding.CustomMapErrorBinding
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import logging.Logger
import org.parceler.Parcels

internal class CustomMapErrorFragment : DaggerFragment() {

    private lateinit var binding: CustomMapErrorBinding

    @Inject
    lateinit var emptyStateViewFactory: EmptyStateViewFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CustomMapErrorBinding.inflate(inflater, container, false)
        binding.setError(true)
        showEmptyState()
        binding.imageView.setOnClickListener { view -> onBackClicked(view) }
        return binding.root
    }

    private fun showEmptyState() {
        val model = getEmptyStateModel()
        // With no model the inflated layout stays as it is; otherwise constraintRoot is hidden and
        // the container is cleared before adding, so exactly one generated view is shown.
        if (null != model) {
            binding.constraintRoot.visibility = View.GONE
            binding.container.removeAllViews()
            binding.container.addView(
                emptyStateViewFactory.createView(model, context, popOutEmptyStateTemplateViewModel(model))
            )
        }
    }

    /**
     * Listener handed to the factory; an action click only writes a debug log entry with the
     * clicked model.
     */
    private fun popOutEmptyStateTemplateViewModel(model: EmptyStateModel) =
            object : EmptyStateViewFactory.ActionClickListener {

                override fun onActionClicked(actionModel: ActionModel) {
                    Logger.debug("Action Button Clicked $actionModel")

                }
            }

    /**
     * Reads back the entry that newInstance stored under the same "emptyStateModel" key; the two
     * keys must stay identical.
     */
    private fun getEmptyStateModel(): EmptyStateModel? {
        return Parcels.unwrap(arguments?.getParcelable<Parcelable>("emptyStateModel"))
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    companion object Factory {
        fun newInstance(model: EmptyStateModel?): CustomMapErrorFragment {

            val fragment = CustomMapErrorFragment()
            val args = Bundle()

            // A null model leaves the bundle empty, so the fragment keeps its default layout.
            model?.let {
                args.putParcelable("emptyStateModel", Parcels.wrap(it))
            }


            fragment.arguments = args

            return fragment
        }
    }
}
