/*
 * Shows filter categories as toggle buttons in a RecyclerView and reports each accepted toggle to
 * a listener. The list lives in the companion object, so every adapter instance reads the same
 * data. updateCategories sorts the input by ordinal, diffs it against the current list, replaces
 * the shared contents and dispatches the diff to this adapter. A click in the view holder flips
 * the Category object in place and calls the FilterActionListener found by casting the context.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonRowBinding
import app.theme.ColorScheme
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category
import app.diff.CardDiffCallback

/**
 * Adapter for presenting filter categories and dispatching selection events.
 */
class CategoryAdapter(private val themeColors: ColorScheme, private var context: Context?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Categories used by the adapter for rendering, shared by all instances. */
    val categories: List<Category>
        get() = sharedCategories

    /**
     * Updates the category list and refreshes the UI.
     */
    fun updateCategories(categories: List<Category>) {
        // The input is sorted into a new list so the old contents stay intact for the diff.
        val sortedCategories = categories.sortedWith { category1, category2 -> category1.ordinal.compareTo(category2.ordinal) }
        val diffCallback = CardDiffCallback(sharedCategories, sortedCategories)
        // The diff runs before clear(), because the callback holds the shared list itself and
        // would otherwise compare against an empty list.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffCallback)
        sharedCategories.clear()
        sharedCategories.addAll(sortedCategories)

        // Sorte Kategorien nach ordinal Wert
        sharedCategories.sortWith { category1, category2 -> category1.ordinal.compareTo(category2.ordinal) }

        // Dispatched after the replacement so the rebinds read the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With no context, the holder is left without a new bind and keeps whatever it showed
        // before.
        val itemContext = context ?: return
        (holder as CategoryViewHolder).bind(itemContext, categories[position])
    }

    /**
     * The row_category_item layout must inflate to a ButtonRowBinding, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding =
                DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.row_category_item,
                        parent,
                        false
                )
        return CategoryViewHolder(binding as ButtonRowBinding, themeColors)
    }

    /** Holds the shared category list and looks up the filter listener. */
    companion object ListenerLocator {
        /**
         * A single list for all adapters; the view holders also read it to check the category
         * count.
         */
        private val sharedCategories = mutableListOf<Category>()

        /**
         * Finds a listener only when the context itself implements FilterActionListener; otherwise
         * returns null and clicks notify nobody.
         */
        fun findListener(context: Context): FilterActionListener? =
                context as? FilterActionListener
    }

    class CategoryViewHolder(
            private val binding: ButtonRowBinding,
            private val themeColors: ColorScheme
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind replaces the click listener, so it always refers to the item now shown.
         */
        fun bind(context: Context, item: Category) {
            binding.viewModel = themeColors
            binding.actionButton.text = item.title
            binding.actionButton.isSelected = item.isSelected
            binding.actionButton.setOnClickListener { view -> onCategoryClicked(item, context, view) }
        }

        private fun onCategoryClicked(item: Category, context: Context, view: View) {
            // Nothing toggles when there is at most one category, and the category whose id equals
            // R.string.id_all can be turned on but not off. E.g. with 3 categories and that one
            // selected, a tap is ignored; with it unselected, it becomes selected.
            val allowSelection =
                    sharedCategories.size > 1 &&
                            (item.categoryId != context.resources.getString(R.string.id_all) || !item.isSelected)

            if (allowSelection) {
                // The same object sits in the shared list, so the flag changes there too; the
                // button updates directly without an adapter notify.
                item.isSelected = !item.isSelected
                view.isSelected = item.isSelected
                findListener(context)?.onCategorySelected(item)
            }
        }
    }
}
