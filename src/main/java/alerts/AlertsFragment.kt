/*
 * Shows a list of alerts passed in through the arguments bundle, one data-bound row each. A tapped
 * alert's redirection is sent to the selected tab's destination stack, tagged with the document
 * the alerts came from. Callers build the bundle with createArguments or createForAlert, which
 * wrap the list with Parceler, and the alerts getter unwraps it again on every read.
 */
package alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.FragmentStackManagerProvider
import app.databinding.BaseAlertBodyBinding
import app.databinding.ToolbarRecyclerBinding
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.actions.AlertModel
import org.parceler.Parcels

/**
 * Lists the alerts an action returned; an alert with a redirection opens its target when tapped.
 */
class AlertsFragment : Fragment() {

    private lateinit var binding: ToolbarRecyclerBinding

    /**
     * A missing arguments bundle or alerts entry yields an empty list, so the screen shows no rows
     * rather than failing.
     */
    private val alerts: List<AlertModel>
        get() = arguments?.getParcelable<android.os.Parcelable>(ARG_ALERTS)
            ?.let { Parcels.unwrap<List<AlertModel>>(it) } ?: emptyList()

    private val previousDocumentId: String?
        get() = arguments?.getString(ARG_PREVIOUS_DOCUMENT_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alerts, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter keeps the list unwrapped at this point and is built again on each view
        // creation.
        binding.recyclerView.adapter = AlertsAdapter(alerts, ::onAlertClicked)
    }

    private fun onAlertClicked(alert: AlertModel) {
        // An alert without a redirection does nothing on tap, and so does a tap when the activity
        // cannot give a destination stack.
        val redirection = alert.redirection ?: return
        (activity as? FragmentStackManagerProvider)?.navigatorProvider?.get()
            ?.pushRedirection(redirection, null, previousDocumentId)
    }

    private class AlertsAdapter(
        private val alerts: List<AlertModel>,
        private val onClick: (AlertModel) -> Unit
    ) : RecyclerView.Adapter<AlertsAdapter.AlertViewHolder>() {

        class AlertViewHolder(val binding: BaseAlertBodyBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder =
            AlertViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.row_alert_item, parent, false))

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            val alert = alerts[position]
            holder.binding.setAlert(alert)
            /**
             * Bindings run at once, so a recycled row shows this alert right away instead of
             * keeping the earlier one until the next frame.
             */
            holder.binding.executePendingBindings()
            holder.binding.root.setOnClickListener { onClick(alert) }
        }

        override fun getItemCount(): Int = alerts.size
    }

    companion object {
        const val TAG = "alerts_fragment"
        private const val ARG_ALERTS = "alerts"
        private const val ARG_PREVIOUS_DOCUMENT_ID = "previous_document_id"

        /**
         * Arguments of the ALERTS screen: the alerts and the document they came from.
         */
        @JvmStatic
        fun createArguments(alerts: List<AlertModel>, previousDocumentId: String?): Bundle = Bundle().apply {
            // The list is copied into an ArrayList, so later changes to the caller's list do not
            // reach the bundle.
            putParcelable(ARG_ALERTS, Parcels.wrap(ArrayList(alerts)))
            putString(ARG_PREVIOUS_DOCUMENT_ID, previousDocumentId)
        }

        @JvmStatic
        fun createForAlert(alert: AlertModel, previousDocumentId: String?): Bundle =
            createArguments(listOf(alert), previousDocumentId)
    }
}
