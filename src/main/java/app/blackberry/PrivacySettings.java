/*
 * Declares boolean policy flags: overall collection and tracking permission, plus separate blocks
 * for location, gallery, photo and file data.
 */
package app.blackberry;

public interface PrivacySettings {
    boolean isCollectionAllowed();

    boolean isLocationCollectionBlocked();

    boolean isGalleryCollectionBlocked();

    boolean isPhotoCollectionBlocked();

    boolean isFileCollectionBlocked();

    boolean isTrackingAllowed();
}
