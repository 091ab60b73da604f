/*
 * Holds one image parameter value and passes clear and new-data requests to a single listener. The
 * stored image and the relayed calls are separate: clearImage and setImageData leave the image
 * field unchanged, and both do nothing while no listener is set.
 */
package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;

public class ImageInputController {

    private ImageParamValue image;

    private ImageInputListener listener;

    ImageInputController() {}

    public ImageParamValue getImage() {
        return image;
    }

    /**
     * Replaces any earlier listener, so only the most recent one receives events.
     */
    protected void setListener(ImageInputListener listener) {
        this.listener = listener;
    }

    public void setImage(ImageParamValue image) {
        this.image = image;
    }

    public void clearImage() {
        if (listener != null) {
            listener.onImageCleared();
        }
    }

    public void setImageData(ImageParamValue.ImageData data) {
        if (listener != null) {
            listener.onImageDataSet(data);
        }
    }

    public interface ImageInputListener {
        void onImageDataSet(ImageParamValue.ImageData media);
        void onImageCleared();
    }

}
