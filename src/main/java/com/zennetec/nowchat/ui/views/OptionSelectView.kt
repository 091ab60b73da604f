/*
 * Builds a selection cell with a title, a ViewPager of option pages, dot indicators and a go
 * button, and fills it from a SelectionConfiguration in configure. Theming is used only when the
 * context is a ThemeManagerProvider; otherwise the styling calls are skipped. The pager adapter
 * receives onClick. In MULTIPLE mode the go button runs onClick and then submits the options
 * marked selected, and page changes move the dot indicator.
 */
package com.zennetec.nowchat.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.databinding.InlineControlSelectCellBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.ThemeManagerProvider
import com.zennetec.nowchat.utilities.MarkdownUtils
import javax.inject.Inject

class OptionSelectView : LinearLayout {

    private val binding: InlineControlSelectCellBinding
    @Inject
    protected lateinit var markdownUtils: MarkdownUtils

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Injection runs before configure can be called, so markdownUtils is set when it reaches
        // the adapter. If getInjector returns null, nothing is injected and reading markdownUtils
        // throws.
        NowChat.getInjector()?.inject(this)

        // With attachToRoot set to true, the inflated cell is added as children of this
        // LinearLayout.
        binding = InlineControlSelectCellBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun configure(selectionConfiguration: SelectionConfiguration, onClick: () -> Unit) {
        binding.textView.text = selectionConfiguration.title
        val themeManager = (context as? ThemeManagerProvider)?.themeManager
        themeManager?.themeBackground(
            binding.textView,
            ThemingManager.Companion.ViewBackgroundTheme.BOT_BACKGROUND
        )
        themeManager?.themeChatBubbleTextView(
            binding.textView,
            ThemingManager.Companion.ChatBubbleTheme.BOT_THEME
        )

        binding.selectViewPager.adapter = SelectPagePagerAdapter(
            context,
            selectionConfiguration,
            themeManager,
            onClick,
            markdownUtils
        )

        if (selectionConfiguration.type == SelectionConfiguration.SelectionType.MULTIPLE) {
            binding.goButtonTextView.visibility = VISIBLE
            binding.goButtonTextView.setOnClickListener {
                onClick()
                // The filter runs at tap time; for example, with three options where only the
                // first and third are selected, just those two are submitted.
                selectionConfiguration.itemsSubmitted(
                    selectionConfiguration.options.filter { it.selected }
                )
            }
        } else {
            binding.goButtonTextView.visibility = GONE
        }

        // The number of dots equals the adapter's page count, or zero when no adapter is set.
        binding.dotsView.configure(binding.selectViewPager.adapter?.count ?: 0)
        binding.selectViewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            // Only page selection matters here: the selected index moves the highlighted dot, and
            // the other two callbacks do nothing.
            override fun onPageSelected(position: Int) {
                binding.dotsView.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                // no-op
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                // no-op
            }
        })
    }
}
