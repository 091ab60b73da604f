/*
 * Maps the privacy settings interface onto two GD application config flags, copyPasteOn and
 * preventPasteFromNonGDApps, read fresh on every call; the photo, tracking and location answers
 * are fixed at false.
 */
package app.blackberry

import com.solmetro.gd.GDAndroid

class BlackBerryMAMPropertiesRepo : PrivacySettings {
    override fun isPhotoCollectionBlocked(): Boolean = false
    /**
     * File blocking uses the same flag as isGalleryCollectionBlocked.
     */
    override fun isFileCollectionBlocked(): Boolean = isPreventPasteFromNonGd()
    override fun isTrackingAllowed(): Boolean = false

    //the copyPasteOn setting of the GD application config
    override fun isCollectionAllowed(): Boolean {
        return GDAndroid.getInstance().applicationConfig["copyPasteOn"] as Boolean
    }

    fun isPreventPasteFromNonGd():Boolean{
        return GDAndroid.getInstance().applicationConfig["preventPasteFromNonGDApps"] as Boolean
    }
    override fun isLocationCollectionBlocked(): Boolean = false

    //follows the preventPasteFromNonGDApps setting
    override fun isGalleryCollectionBlocked(): Boolean = isPreventPasteFromNonGd()
}
