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
}
