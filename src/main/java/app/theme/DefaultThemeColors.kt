/*
 * Resolves the default color resources once, at construction, and returns the stored ints from the
 * ColorScheme getters.
 */
package app.theme

import android.content.Context
import androidx.core.content.ContextCompat
import com.zennetec.nowchat.R

class DefaultThemeColors (private val context: Context) : ColorScheme
{
    private val brand = ContextCompat.getColor(context, R.color.brand_color)
    private val primary = ContextCompat.getColor(context, R.color.primary_color)
    private val secondary = ContextCompat.getColor(context, R.color.secondary_color)
    private val destructive = ContextCompat.getColor(context, R.color.destructive_color)
    // Positive is read from a different module's R class than the other colors.
    private val positive = ContextCompat.getColor(context, com.zennetec.requestor.mam.blackberry.R.color.positive_color)
    // Tertiary reuses the brand resource, so getTertiaryColor and getBrandColor return the same
    // value.
    private val tertiary = ContextCompat.getColor(context, R.color.brand_color)

    override fun getBrandColor() = brand
    override fun getTertiaryColor() = tertiary
    override fun getDestructiveColor() = destructive
    override fun getPrimaryColor() = primary
    override fun getPositiveColor() = positive
    override fun getSecondaryColor() = secondary
}
