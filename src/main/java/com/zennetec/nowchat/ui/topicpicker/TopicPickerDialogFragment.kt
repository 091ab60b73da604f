/*
 * Shows a picker of topic categories and topics, carrying the list in the fragment's arguments as
 * a JSON string built with Moshi. create encodes the list and the message id into a Bundle, and
 * show adds the fragment over the activity's content view on the back stack. In onViewCreated,
 * configureList decodes the list and hands it to the injected adapter, then registers the fragment
 * itself as the adapter's click callback through invoke. Tapping a topic reports the message id
 * and chosen option to the UI interaction handler and pops the back stack, while a category's "See
 * all" opens a picker for that one category. The injected fields are first read in onViewCreated,
 * so they must be set by then.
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
import com.zennetec.nowchat.databinding.FragmentTopicPickerBinding
import com.zennetec.nowchat.di.NetModule
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.TopicPickerCategory
import com.zennetec.nowchat.ui.topicpicker.TopicPickerListAdapter.CategoryOrTopic
import com.squareup.moshi.Types
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

/**
 * Implements (CategoryOrTopic) -> Unit so the instance itself can be assigned as the adapter's
 * clickListener.
 */
internal class TopicPickerDialogFragment: DaggerDialogFragment(), (CategoryOrTopic) -> Unit {
    private lateinit var binding: FragmentTopicPickerBinding

    @Inject
    internal lateinit var topicListAdapter: TopicPickerListAdapter

    @Inject
    lateinit var uiInteractionHandler: UIInteractionHandler

    @Inject
    internal lateinit var themingManager: ThemingManager

    internal companion object {
        const val KEY_TOPIC_OPTIONS = "topic_options"
        const val KEY_MESSAGE_ID = "message_id"
        /**
         * Built once and shared by create for encoding and getTopics for decoding, so both sides
         * use the same JSON shape.
         */
        private val moshi = NetModule.moshiBuilder.build()
        /**
         * The parameterized type is needed because List<TopicPickerCategory> loses its element
         * type at runtime, and without it Moshi could not decode the elements as
         * TopicPickerCategory.
         */
        private val moshiTopicPickerAdapter = moshi.adapter<List<TopicPickerCategory>>(
            Types.newParameterizedType(List::class.java, TopicPickerCategory::class.java)
        )

        internal fun create(messageId: String, topics: List<TopicPickerCategory>): TopicPickerDialogFragment {
            val dialogFragment = TopicPickerDialogFragment()
            val bundle = Bundle()
            // The topics are stored as JSON text so they can travel inside the Bundle and are
            // still there when the fragment is recreated.
            bundle.putString(KEY_TOPIC_OPTIONS, moshiTopicPickerAdapter.toJson(topics))
            bundle.putString(KEY_MESSAGE_ID, messageId)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        fun show(
            fragmentManager: FragmentManager,
            messageId: String,
            topics: List<TopicPickerCategory>
        ) {
            val fragment = create(messageId, topics)

            // Added as a normal fragment into android.R.id.content and put on the back stack, so
            // popBackStack from invoke or the close button removes it.
            fragmentManager
                .beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun configureList() {
        // Must be set before the adapter binds any row, because clickListener is lateinit and
        // every bind reads it.
        topicListAdapter.clickListener = this

        // Assigning topicList builds the adapter's flattened rows, so it happens before the
        // adapter is attached to the list.
        topicListAdapter.topicList = getTopics()

        binding.topicRecyclerView.adapter = topicListAdapter
        binding.topicRecyclerView.layoutManager = LinearLayoutManager(activity)

        binding.topicRecyclerView.addItemDecoration(
            TopicPickerDividerItemDecoration(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.zennetec.nowchat.R.drawable.topic_separator
                )
            )
        )
    }

    private fun getMessageId(): String {
        // Falls back to an empty string when the arguments or the key are absent, so the handler
        // never receives null.
        return arguments?.getString(KEY_MESSAGE_ID) ?: ""
    }

    private fun getTopics(): List<TopicPickerCategory> {
        val bundleString = arguments?.getString(KEY_TOPIC_OPTIONS)
        // Missing arguments and a null parse result both yield an empty list, which gives an empty
        // picker.
        return bundleString?.let {
            moshiTopicPickerAdapter.fromJson(it)
        } ?: listOf()
    }

    override fun invoke(categoryOrTopic: CategoryOrTopic) {
        when {
            // A topic row is a final choice: it is reported and the picker closes.
            categoryOrTopic.isTopic -> {
                uiInteractionHandler.handle(getMessageId(), categoryOrTopic.option)
                parentFragmentManager.popBackStack()
            }
            else -> {
                // Category rows reach here only through their "See all" link; listOfNotNull wraps
                // the category in a one-item list, or gives an empty list when the row carries no
                // category.
                CategoryTopicPickerDialogFragment.show(parentFragmentManager, getMessageId(), listOfNotNull(categoryOrTopic.topicPickerCategory))
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog's title bar; the layout brings its own toolbar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and is set here, before onViewCreated and configureList read it.
        binding = FragmentTopicPickerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        configureList()
        themingManager.themeToolbar(binding.toolbar)
        themingManager.themeToolbarButtonIcon(binding.closeButton.drawable)
    }
}
