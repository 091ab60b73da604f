/*
 * Flattens a list of topic categories into one RecyclerView list of header rows and topic rows.
 * Assigning topicList sorts each category's topics by display value, ignoring case. With more than
 * one category, each gets a header row followed by at most its first three topics, while a single
 * category is listed in full without a header. The row's isTopic flag decides both the view type
 * and the holder, and both holders forward taps to clickListener. Header rows keep the whole
 * sorted category so "See all" can pass it on.
 */
package com.zennetec.nowchat.ui.topicpicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.databinding.RowTopicPickerBinding
import com.zennetec.nowchat.databinding.RowTopicPickerCategoryBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.TopicPickerCategory

internal class TopicPickerListAdapter(val themingManager: ThemingManager): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owning fragment; reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickListener: (CategoryOrTopic) -> Unit
    companion object TopicType {
        const val CATEGORY_TYPE = 0
        const val TOPIC_TYPE = 1
        /**
         * Number of topics previewed under each header when several categories are shown, and the
         * count above which "See all" appears.
         */
        const val MIN_CATEGORY_SIZE = 3
    }

    /**
     * The flattened rows that are actually displayed; topicList only holds the input categories.
     */
    private val topicPickerList = mutableListOf<CategoryOrTopic>()

    internal var topicList: List<TopicPickerCategory> = mutableListOf()
        set(value) {
            field = value

            for(topicCategory in value) {
                val caseInsensitiveComparator = String.CASE_INSENSITIVE_ORDER

                // String.CASE_INSENSITIVE_ORDER on displayValue keeps "apple", "Banana", "cherry"
                // in that order instead of putting capitalized entries first.
                val topics = topicCategory?.topics?.sortedWith(Comparator { o1, o2 -> caseInsensitiveComparator.compare(o1.displayValue, o2.displayValue) }) as List<Option<String>>
                // The choice depends on the number of categories, not topics: two categories with
                // five topics each give 2 headers plus 3 topics each, 8 rows, while one category
                // with five topics gives 5 topic rows and no header.
                if (value.size > 1) {
                    // The header stores a new category holding the sorted topics, so "See all"
                    // passes them on in sorted order; a null label becomes empty header text.
                    topicPickerList.add(CategoryOrTopic.createCategory(topicCategory.label ?: "", TopicPickerCategory(topicCategory.label, topics)))
                    topics.take(MIN_CATEGORY_SIZE).forEach {
                        topicPickerList.add(CategoryOrTopic.createTopic(it.displayValue, it))
                    }
                } else {
                    topics.forEach {
                        topicPickerList.add(CategoryOrTopic.createTopic(it.displayValue, it))
                    }
                }
            }
        }

    override fun getItemCount(): Int {
        return topicPickerList.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = topicPickerList[position]
        // Rows are typed only by isTopic, which matches the two holders that onCreateViewHolder
        // creates.
        return if (item.isTopic) {
            TOPIC_TYPE
        } else {
            CATEGORY_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = topicPickerList[position]

        // These casts hold because onCreateViewHolder picked each holder from the same
        // isTopic-derived view type.
        when(item.isTopic) {
            true -> {
                (holder as TopicViewHolder).bind(
                    item,
                    clickListener
                )
            }
            false -> {
                (holder as TopicCategoryViewHolder).bind(
                    item,
                    clickListener
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than CATEGORY_TYPE gets a topic row.
            CATEGORY_TYPE -> {
                TopicCategoryViewHolder(
                    RowTopicPickerCategoryBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    themingManager
                )
            }
            else -> {
                TopicViewHolder(
                    RowTopicPickerBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }



    /**
     * Header row showing the category label, with the "See all" link as its only tap target.
     */
    private class TopicCategoryViewHolder(private val binding: RowTopicPickerCategoryBinding, private val themingManager: ThemingManager): RecyclerView.ViewHolder(binding.root) {
        fun bind(topicModel: CategoryOrTopic, clickListener: (CategoryOrTopic) -> Unit) {
            // "See all" is hidden when the preview already shows every topic, e.g. 3 topics with
            // MIN_CATEGORY_SIZE 3, and shown otherwise.
            if ((topicModel.topicPickerCategory?.topics?.size ?: 0) <= MIN_CATEGORY_SIZE) {
                binding.seeAllTextView.visibility = View.GONE
            } else {
                binding.seeAllTextView.visibility = View.VISIBLE
            }
            themingManager.themeLinkTextView(binding.seeAllTextView)

            binding.headerTextView.text = topicModel.category
            // The listener receives the header row itself, whose isTopic is false, so the fragment
            // treats the tap as opening the category.
            binding.seeAllTextView.setOnClickListener {
                clickListener(topicModel)
            }
        }
    }

    private class TopicViewHolder(private val binding: RowTopicPickerBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(topicModel: CategoryOrTopic, clickListener: (CategoryOrTopic) -> Unit) {

            binding.textView.text = topicModel.option?.displayValue

            // A click listener is attached only when the row carries an option.
            topicModel.option?.let {
                itemView.setOnClickListener {
                    clickListener(topicModel)
                }
            }
        }
    }

    /**
     * One row model for both kinds of row; its setters are private, so rows come only from the two
     * factories. createCategory fills category and topicPickerCategory, createTopic fills topic
     * and option, and isTopic tells which pair is set.
     */
    class CategoryOrTopic {
        var category:String? = null
            private set
        var topic:String? = null
            private set
        var isTopic:Boolean = false
            private set
        var option:Option<String>? = null
            private set
        internal var topicPickerCategory:TopicPickerCategory? = null
            private set
        companion object {
            internal fun createCategory(category:String, topicPickerCategory: TopicPickerCategory?): CategoryOrTopic {
                val catOrTopic = CategoryOrTopic()
                catOrTopic.category = category
                catOrTopic.isTopic = false
                catOrTopic.topicPickerCategory = topicPickerCategory
                return catOrTopic
            }
            /**
             * The adapter passes the option's display value as topic, and option is what the
             * fragment reports when the row is picked.
             */
            fun createTopic(topic:String, option: Option<String>): CategoryOrTopic {
                val catOrTopic = CategoryOrTopic()
                catOrTopic.topic = topic
                catOrTopic.isTopic = true
                catOrTopic.option = option
                return catOrTopic
            }
        }
    }
}
