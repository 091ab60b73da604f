/*
 * Shows topics gathered from categories so the user can pick one for a message. show or create
 * serializes the categories to JSON with Moshi and stores them in the fragment's arguments along
 * with a message id. When the view is built, getTopics parses the JSON back and concatenate
 * flattens it into one option list for the adapter. Picking a topic passes the message id and the
 * option to the UI interaction handler, then pops the back stack.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.FragmentTopicPickerBinding
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import dagger.android.support.DaggerDialogFragment

import javax.inject.Inject

internal class CategoryTopicPickerDialogFragment : DaggerDialogFragment() {

    @Inject lateinit var topicPickerListAdapter: CategoryTopicPickerListAdapter
    @Inject internal lateinit var themingManager: ThemingManager
    @Inject internal lateinit var uiInteractionHandler: UIInteractionHandler

    private lateinit var binding: FragmentTopicPickerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTopicPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing pops the back stack, which undoes the back-stack transaction that show uses to
        // add this fragment.
        binding.closeButton.setOnClickListener { parentFragmentManager.popBackStack() }

        configureList()

        themingManager.themeToolbar(binding.toolbar)
        themingManager.themeToolbarButtonIcon(binding.closeButton.drawable)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The no-title feature is requested on the dialog window before any content is set on it.
        return dialog.apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
    }

    /**
     * Skips null categories and treats a category's null topics as empty, keeping topic order;
     * e.g. [A(topics=[x, y]), null, B(topics=null)] gives [x, y].
     */
    private fun concatenate(vararg lists: List<TopicPickerCategory?>): List<Option<String>> {
        return lists.asSequence()
            .flatMap { it.asSequence() }
            .filterNotNull()
            .flatMap { (it.topics ?: emptyList()).asSequence() }
            .toList()
    }

    private fun configureList() {
        binding.topicRecyclerView.apply {
            adapter = topicPickerListAdapter
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(TopicPickerDividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.topic_separator)))

            val topics = getTopics()

            topicPickerListAdapter.items = concatenate(topics)
            // Selection reports to the handler first, then pops the back stack twice, unwinding
            // two entries.
            topicPickerListAdapter.topicSelectedListener = { topic ->
                uiInteractionHandler.handle(getMessageId(), topic)
                parentFragmentManager.popBackStack()
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun getMessageId(): String {
        // An empty string, not null, comes back when the arguments or the key are absent.
        return arguments?.getString(KEY_MESSAGE_ID).orEmpty()
    }

    private fun getTopics(): List<TopicPickerCategory> {
        // Absent arguments, an absent key or a null parse result all give an empty list; malformed
        // JSON is not caught, so Moshi's exception propagates.
        return arguments?.getString(KEY_TOPIC_OPTIONS)?.let {
            moshiTopicPickerAdapter.fromJson(it)
        } ?: emptyList()
    }

    companion object {
        const val KEY_TOPIC_OPTIONS = "topic_options"
        const val KEY_MESSAGE_ID = "message_id"

        /**
         * One adapter for List<TopicPickerCategory> is built once and used by create to write and
         * getTopics to read, so both use the same JSON shape.
         */
        private val moshi = NetModule.moshiBuilder.build()
        private val moshiTopicPickerAdapter: JsonAdapter<List<TopicPickerCategory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, TopicPickerCategory::class.java))

        internal fun show(fragmentManager: FragmentManager, messageId: String, topics: List<TopicPickerCategory>) {
            val fragment = create(messageId, topics)

            // The fragment is added into the activity's content view in a back-stack transaction,
            // so popping the back stack removes it.
            fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
        }

        internal fun create(messageId: String, topics: List<TopicPickerCategory>): CategoryTopicPickerDialogFragment {
            return CategoryTopicPickerDialogFragment().apply {
                // Categories are stored as a JSON string because a Bundle has no direct slot for
                // this list.
                arguments = Bundle().apply {
                    putString(KEY_TOPIC_OPTIONS, moshiTopicPickerAdapter.toJson(topics))
                    putString(KEY_MESSAGE_ID, messageId)
                }
            }
        }
    }
}
