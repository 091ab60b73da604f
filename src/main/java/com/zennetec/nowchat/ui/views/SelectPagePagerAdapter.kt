/*
 * Splits a selection's options into pages of five and builds each page only when the ViewPager
 * asks for it. For each page it inflates the page layout and adds one cell per option to the
 * page's container. The page root is itself the key object, so isViewFromObject compares by
 * identity and destroyItem removes that same root. Each cell uses the configuration's layout, gets
 * its text through markdown and the optional theme, and reports a tap to itemSelected before a
 * single-choice tap also calls onClick.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.InlineControlOptionSelectPageBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.MarkdownUtils

/**
 * Pages of option cells for an OptionSelectView, [OPTIONS_PER_PAGE] options to a page. A tap on
 * a cell goes to the configuration; for a single choice it also calls onClick, since that tap
 * answers the question.
 */
internal class SelectPagePagerAdapter(
    private val context: Context,
    private val selectionConfiguration: SelectionConfiguration,
    private val themeManager: ThemingManager?,
    private val onClick: () -> Unit,
    private val markdownUtils: MarkdownUtils
) : PagerAdapter() {

    /**
     * chunked leaves the last page shorter: 12 options give pages of 5, 5 and 2, and no options
     * give zero pages.
     */
    private val pages: List<List<Option<out Any>>> = selectionConfiguration.options.chunked(OPTIONS_PER_PAGE)

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val page = InlineControlOptionSelectPageBinding.inflate(inflater, container, false)
        pages[position].forEach { option ->
            page.optionContainer.addView(createCell(inflater, page.optionContainer, option))
        }
        container.addView(page.root)
        return page.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    private fun createCell(inflater: LayoutInflater, parent: ViewGroup, option: Option<out Any>): View {
        val cell = inflater.inflate(selectionConfiguration.itemViewType, parent, false)
        // The single choice cell is the button itself; the multiple choice cell holds a checkbox
        // and a text.
        val textView = cell.findViewById<TextView>(R.id.itemButton) ?: cell as? TextView
        textView?.let {
            markdownUtils.showMarkdown(it, option.displayValue)
            themeManager?.themeButtonTextView(it)
        }
        // The checkbox copies option.selected only when the page is built, and it is made not
        // clickable so the tap reaches the cell's listener instead of toggling the box on its own.
        cell.findViewById<CheckBox>(R.id.checkbox)?.apply {
            isChecked = option.selected
            isClickable = false
        }
        cell.setOnClickListener { view ->
            selectionConfiguration.itemSelected(view, option)
            if (selectionConfiguration.type == SelectionConfiguration.SelectionType.SINGLE) {
                onClick()
            }
        }
        return cell
    }

    companion object {
        const val OPTIONS_PER_PAGE = 5
    }
}
