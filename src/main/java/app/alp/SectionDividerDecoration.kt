/*
 * Both divider drawables are loaded once when the decoration is built. getDivider then maps the
 * spacing code that the adapter reports for a child's position to one of the two drawables, or to
 * null.
 */
package app.alp

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.homepage.sections.SectionAdapter
import com.zennetec.mobilesky.utils.FlexibleDividerDecoration
import com.zennetec.requestor.mam.blackberry.R

/* Divider that picks its drawable from the spacing type the ALP section adapter reports for each child */
class SectionDividerDecoration(context: Context, orientation: Int) :
        FlexibleDividerDecoration(orientation) {

    private fun childPosition(view: RecyclerView, child: View): Int {
        // For a child that is not bound to an adapter item, RecyclerView returns NO_POSITION (-1),
        // and that value is passed on to getSectionSpacing.
        return view.getChildAdapterPosition(child)
    }

    private val sectionDivider: Drawable?
    private val sectionDividerWithBorder: Drawable?

    init {
        val res = context.resources

        // ResourcesCompat.getDrawable is declared nullable, which is why both fields are
        // Drawable?.
        sectionDivider = ResourcesCompat.getDrawable(res, R.drawable.shape_alp_section_divider, null)
        sectionDividerWithBorder = ResourcesCompat.getDrawable(res, R.drawable.shape_alp_section_divider_with_border, null)
    }

    override fun getDivider(parent: RecyclerView, child: View): Drawable? {

        // If the adapter is not a SectionAdapter, the code is null and the plain section divider
        // is used.
        val sectionDividerType = (parent.adapter as? SectionAdapter)?.getSectionSpacing(childPosition(parent, child))

        // 13: no divider, 14: divider with border line
        return when (sectionDividerType) {
            13 ->{
                // Returning null means this child gets no divider.
                null
            }
            14 ->{
                sectionDividerWithBorder
            }
            else ->{
                sectionDivider
            }
        }

    }

}
