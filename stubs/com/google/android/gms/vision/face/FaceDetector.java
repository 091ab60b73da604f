// A stand-in for Play services vision's face.FaceDetector (play-services-vision is not served by the registry),
// written from vision/face/FaceDetectorProvider and glide/transform/FaceCenterCrop. The device's detector here is
// the framework's android.media.FaceDetector: each face's eye midpoint and eye distance give a square box.
package com.google.android.gms.vision.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;

public class FaceDetector {
    private static final int MAX_FACES = 10;
    private final boolean operational;

    private FaceDetector() {
        boolean available;
        try {
            // Here operational means the framework detector could be built; Play services instead
            // reports whether its downloaded face model is ready.
            new android.media.FaceDetector(2, 2, 1);
            available = true;
        } catch (Throwable t) {
            // No native detector (for example on a JVM without the framework libraries).
            available = false;
        }
        this.operational = available;
    }

    public boolean isOperational() {
        return operational;
    }

    public SparseArray<Face> detect(Frame frame) {
        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        SparseArray<Face> result = new SparseArray<>();
        Bitmap source = frame.getBitmap();
        if (!isOperational() || source == null || source.getWidth() < 2 || source.getHeight() < 1) {
            return result;
        }
        // The framework detector takes RGB_565 bitmaps of even width.
        int width = source.getWidth() & ~1;
        Bitmap bitmap = Bitmap.createBitmap(width, source.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(bitmap).drawBitmap(source, 0, 0, null);
        android.media.FaceDetector.Face[] found = new android.media.FaceDetector.Face[MAX_FACES];
        int count = new android.media.FaceDetector(width, bitmap.getHeight(), MAX_FACES).findFaces(bitmap, found);
        bitmap.recycle();
        PointF mid = new PointF();
        for (int i = 0; i < count; i++) {
            found[i].getMidPoint(mid);
            float half = found[i].eyesDistance();
            result.put(i, new Face(new PointF(mid.x - half, mid.y - half), 2 * half, 2 * half));
        }
        return result;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Each detect call looks at one frame on its own, so there is nothing to track. */
        public Builder setTrackingEnabled(boolean trackingEnabled) {
            return this;
        }

        public FaceDetector build() {
            return new FaceDetector();
        }
    }
}
