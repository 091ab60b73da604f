/*
 * Seven read-only policy flags: two allow tracking and collection overall, four block single data
 * sources, and isRemembered reports data leakage protection.
 */
package config;

/**
 * What the device management policy lets the app collect and track.
 */
public interface Config {
    boolean isTrackingAllowed();

    boolean isCollectionAllowed();

    boolean isFileCollectionBlocked();

    boolean isGalleryCollectionBlocked();

    boolean isLocationCollectionBlocked();

    boolean isPhotoCollectionBlocked();

    /**
     * The container's data leakage protection is on: content stays in managed apps, so links to
     * the dialler or outside players are held back.
     */
    boolean isRemembered();
}
