/*
 * Keeps a set of Graphic objects and draws each one whenever the view is drawn. add and clear may
 * run on any thread: they change the set under a lock and ask for a redraw with postInvalidate.
 * onDraw reads the set under the same lock on the UI thread.
 */
package com.zennetec.mobilesky.ui.params.input.qr;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Transparent view drawn over the camera preview; it draws the graphics added to it, for example
 * the outline of a detected code.
 */
public class GraphicOverlay extends View {

    private final Object lock = new Object();
    /**
     * Being a HashSet, adding the same graphic twice draws it once, and the drawing order is not
     * fixed.
     */
    private final Set<Graphic> graphics = new HashSet<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing holds the lock, so add and clear wait until the current frame's graphics are
        // drawn.
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /**
     * One item drawn on the overlay.
     */
    public abstract static class Graphic {
        public abstract void draw(Canvas canvas);
    }
}
