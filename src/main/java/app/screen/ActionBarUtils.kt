/*
 * Sets the action bar's home button content description to a string resource formatted with the
 * given title.
 */
package app.screen

import android.content.Context
import androidx.appcompat.app.ActionBar
import com.zennetec.velvirex.R

class ActionBarUtils {
    companion object {
        @JvmStatic
        fun setBackButtonDescription(context: Context, actionBar: ActionBar, title: String) {
            val contentDescription: String = context.resources.getString(R.string.back_button_content_description, title)
            actionBar.setHomeActionContentDescription(contentDescription)
        }
    }
}
