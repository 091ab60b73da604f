/*
 * Shows a dialog listing contact-support options and keeps that list in step with the chat view
 * model. On attach, the dependencies are injected and the activity-scoped view model is fetched.
 * Each change of its support queue session context reloads options from the contact support
 * manager. Results arrive on the main thread, replace the shared contactOptions list and notify
 * the adapter. The AlertDialog built in onCreateDialog draws that list through the adapter, and a
 * tap on a row runs the matching option's click listener.
 */
package com.zennetec.nowchat.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogContactSupportCellBinding
import com.zennetec.nowchat.network.ContactSupportManager
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Dialog that shows various support options for contacting a human agent.
 */
internal class ContactSupportDialogFragment : DialogFragment() {

    @Inject @VisibleForTesting lateinit var fragmentActivity: FragmentActivity
    @Inject @VisibleForTesting lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject internal lateinit var contactSupportManager: ContactSupportManager
    @Inject internal lateinit var uiInteractionHandler: UIInteractionHandler
    @Inject internal lateinit var themingManager: ThemingManager

    private lateinit var chatAndroidViewModel: ChatAndroidViewModel
    /**
     * Both the adapter and the click listener read this list, and the refresh replaces its whole
     * contents on the main thread, so a row position in the dialog is also an index here.
     */
    val contactOptions: MutableList<ContactOption> = mutableListOf()

    /**
     * which is the tapped row position; getOrNull ignores a position past the end of the list, and
     * an option with a null clickListener makes the tap do nothing.
     */
    private val onClickListener = DialogInterface.OnClickListener { _, which ->
        contactOptions.getOrNull(which)?.clickListener?.invoke()
    }

    val adapter: BaseAdapter = object : BaseAdapter() {
        override fun getCount() = contactOptions.size
        override fun getItem(index: Int) = contactOptions.getOrNull(index)

        @SuppressLint("ViewHolder")
        override fun getView(index: Int, convertView: View?, parent: ViewGroup?) =
            contactOptions.getOrNull(index)?.run {
                // A new cell is inflated on every call and convertView is not reused. The cell is
                // themed as clickable only when the option has a listener.
                DialogContactSupportCellBinding.inflate(LayoutInflater.from(context), parent, false).apply {
                    textView.text = primaryText

                    themingManager.themeSupportOptionCell(this, clickListener != null)

                    // The sub-text collapses when secondaryText is null or empty: "" gives GONE
                    // and "Open now" gives VISIBLE.
                    subTextView.visibility = if (secondaryText?.isNotEmpty() == true) View.VISIBLE else View.GONE
                    subTextView.text = secondaryText
                }.root
            }

        // Every row reports id 0.
        override fun getItemId(index: Int) = 0L
    }

    private fun refreshContactOptions() {
        // The manager receives startLiveAgentChat to use for options. The work runs on the
        // computation scheduler, and results are delivered on the main thread, where the list and
        // the adapter are changed.
        contactSupportManager
            .getContactOptions(uiInteractionHandler::startLiveAgentChat)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { items ->
                contactOptions.clear()
                contactOptions.addAll(items)
                adapter.notifyDataSetChanged()
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        AndroidSupportInjection.inject(this)
        // The view model is scoped to the injected activity, so other fragments of that activity
        // share it. The observer follows this fragment's lifecycle, and one refresh also runs
        // straight away.
        chatAndroidViewModel = ViewModelProvider(fragmentActivity, viewModelFactory)
            .get(ChatAndroidViewModel::class.java).also {
                it.supportQueueSessionContextLiveData.observe(this) { refreshContactOptions() }
                refreshContactOptions()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        AndroidSupportInjection.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val builder = AlertDialog.Builder(requireContext())

        builder.setAdapter(adapter, onClickListener)
        // The title comes from the menu_contact_support string and is applied through the theming
        // manager rather than setTitle.
        builder.run { themingManager.themeAlertDialogTitle(this, getString(R.string.menu_contact_support)) }

        return builder.create().also {
            themingManager.themeAlertDialogBackground(it)
        }
    }

    /**
     * One dialog row. A null clickListener marks the cell as not clickable for theming and makes a
     * tap a no-op.
     */
    data class ContactOption(
        val primaryText: String?,
        val secondaryText: String?,
        val clickListener: (() -> Unit)? = null
    )

    companion object {
        private const val TAG = "ContactSupportDlgFgmt"
    }

}
