package com.zennetec.nowchat.ui.controls.inline;

/**
 * The options that can be used by ImageInputControl.
 * IMAGE_FROM_CAMERA - lets the user take a photo with the camera
 * IMAGE_FROM_STORAGE - lets the user select an image from storage
 * FILE_FROM_STORAGE - lets the user select a file from storage
 */
public enum ImageInputOptions {
    /**
     * Order matters if any code relies on ordinal values; add new options at the end to keep
     * existing positions.
     */
    IMAGE_FROM_CAMERA,
    IMAGE_FROM_STORAGE,
    FILE_FROM_STORAGE

}
