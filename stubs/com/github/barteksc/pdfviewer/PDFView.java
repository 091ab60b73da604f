// A stand-in for android-pdf-viewer's PDFView (barteksc 2.x, not served by the registry), written from its callers
// (fromStream, the Configurator calls, recycle). Pages are rendered with android.graphics.pdf.PdfRenderer, fitted
// to the view width and stacked vertically with spacing; the view scrolls by swipe and double-tap zooms.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.OverScroller;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PDFView extends RelativeLayout {
    private static final String TAG = PDFView.class.getSimpleName();
    private static final float ZOOMED_SCALE = 2.5f;
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PDFView loader");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint();
    private final GestureDetector gestureDetector;
    private final OverScroller scroller;
    private final LruCache<Integer, Bitmap> pageBitmaps = new LruCache<Integer, Bitmap>(4) {
        @Override
        protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
            oldValue.recycle();
        }
    };

    private int loadGeneration;
    private Configurator waitingConfigurator;
    private File documentFile;
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private int[] pages = new int[0];
    private float[] pageWidths = new float[0];
    private float[] pageHeights = new float[0];
    private boolean swipeEnabled = true;
    private boolean doubletapEnabled = true;
    private int spacingPx;
    private int defaultPage;
    private OnRenderListener onRenderListener;
    private OnErrorListener onErrorListener;
    private float pageScale;
    private float zoom = 1f;
    private float offsetX;
    private float offsetY;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setWillNotDraw(false);
        scroller = new OverScroller(context);
        // Only one-finger drag, fling and double-tap are handled here; this stub has no pinch
        // zoom, unlike the library's PDFView, which also zooms by pinching.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!swipeEnabled) {
                    return false;
                }
                moveTo(offsetX - distanceX, offsetY - distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!swipeEnabled) {
                    return false;
                }
                scroller.fling((int) offsetX, (int) offsetY, (int) velocityX, (int) velocityY,
                        (int) minOffsetX(), 0, (int) minOffsetY(), 0);
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubletapEnabled) {
                    return false;
                }
                // Double-tap switches at once between 1 and 2.5 here; the library's PDFView
                // animates the zoom and steps from its minimum of 1 to a mid zoom of 1.75, then to
                // a maximum of 3, before resetting.
                float target = zoom > 1f ? 1f : ZOOMED_SCALE;
                // Keeps the tapped point under the finger while the zoom changes.
                float factor = target / zoom;
                zoom = target;
                moveTo(e.getX() - (e.getX() - offsetX) * factor, e.getY() - (e.getY() - offsetY) * factor);
                return true;
            }
        });
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public void recycle() {
        loadGeneration++;
        waitingConfigurator = null;
        pageBitmaps.evictAll();
        closeDocument();
        pages = new int[0];
        pageWidths = new float[0];
        pageHeights = new float[0];
        zoom = 1f;
        offsetX = 0;
        offsetY = 0;
        invalidate();
    }

    private void closeDocument() {
        if (renderer != null) {
            renderer.close();
            renderer = null;
        }
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
            }
            descriptor = null;
        }
        if (documentFile != null) {
            documentFile.delete();
            documentFile = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (waitingConfigurator != null && w > 0) {
            Configurator configurator = waitingConfigurator;
            waitingConfigurator = null;
            configurator.load();
        } else if (renderer != null && w != oldw) {
            layoutPages();
            invalidate();
        }
    }

    private void load(Configurator configurator) {
        recycle();
        swipeEnabled = configurator.enableSwipe;
        doubletapEnabled = configurator.enableDoubletap;
        bitmapPaint.setFilterBitmap(configurator.antialiasing);
        bitmapPaint.setAntiAlias(configurator.antialiasing);
        spacingPx = (int) (configurator.spacing * getResources().getDisplayMetrics().density);
        defaultPage = configurator.defaultPage;
        onRenderListener = configurator.onRenderListener;
        onErrorListener = configurator.onErrorListener;
        final int generation = loadGeneration;
        final InputStream stream = configurator.stream;
        final int[] userPages = configurator.pageNumbers;
        final File cacheDir = getContext().getCacheDir();
        LOADER.execute(() -> {
            File file = null;
            try {
                // PdfRenderer needs a seekable file, so the stream is copied to a private temporary file.
                file = File.createTempFile("pdfview", ".pdf", cacheDir);
                try (InputStream in = stream; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer pdf = new PdfRenderer(fd);
                final File loadedFile = file;
                mainHandler.post(() -> {
                    if (generation != loadGeneration) {
                        pdf.close();
                        closeQuietly(fd);
                        loadedFile.delete();
                        return;
                    }
                    onLoaded(loadedFile, fd, pdf, userPages);
                });
            } catch (Throwable t) {
                if (file != null) {
                    file.delete();
                }
                mainHandler.post(() -> {
                    if (generation == loadGeneration) {
                        recycle();
                        if (onErrorListener != null) {
                            onErrorListener.onError(t);
                        } else {
                            Log.e(TAG, "load pdf error", t);
                        }
                    }
                });
            }
        });
    }

    private static void closeQuietly(ParcelFileDescriptor fd) {
        try {
            fd.close();
        } catch (IOException ignored) {
        }
    }

    private void onLoaded(File file, ParcelFileDescriptor fd, PdfRenderer pdf, int[] userPages) {
        documentFile = file;
        descriptor = fd;
        renderer = pdf;
        int count = pdf.getPageCount();
        if (userPages != null && userPages.length > 0) {
            int n = 0;
            int[] kept = new int[userPages.length];
            for (int page : userPages) {
                if (page >= 0 && page < count) {
                    kept[n++] = page;
                }
            }
            pages = java.util.Arrays.copyOf(kept, n);
        } else {
            pages = new int[count];
            for (int i = 0; i < count; i++) {
                pages[i] = i;
            }
        }
        pageWidths = new float[pages.length];
        pageHeights = new float[pages.length];
        for (int i = 0; i < pages.length; i++) {
            try (PdfRenderer.Page page = pdf.openPage(pages[i])) {
                pageWidths[i] = page.getWidth();
                pageHeights[i] = page.getHeight();
            }
        }
        layoutPages();
        int start = Math.max(0, Math.min(defaultPage, pages.length - 1));
        float top = 0;
        for (int i = 0; i < start; i++) {
            top += scaledHeight(i) + spacingPx;
        }
        moveTo(0, -top);
        final int generation = loadGeneration;
        post(() -> {
            if (generation == loadGeneration && onRenderListener != null) {
                float width = pages.length > 0 ? pageWidths[0] * pageScale : 0;
                float height = pages.length > 0 ? scaledHeight(0) : 0;
                onRenderListener.onInitiallyRendered(pages.length, width, height);
            }
        });
    }

    private void layoutPages() {
        float maxWidth = 0;
        for (float w : pageWidths) {
            maxWidth = Math.max(maxWidth, w);
        }
        pageScale = maxWidth > 0 ? getWidth() / maxWidth : 1f;
        pageBitmaps.evictAll();
    }

    private float scaledHeight(int index) {
        return pageHeights[index] * pageScale;
    }

    private float documentHeight() {
        float total = 0;
        for (int i = 0; i < pages.length; i++) {
            total += scaledHeight(i);
        }
        return (total + Math.max(0, pages.length - 1) * spacingPx) * zoom;
    }

    private float minOffsetX() {
        return Math.min(0, getWidth() - getWidth() * zoom);
    }

    private float minOffsetY() {
        return Math.min(0, getHeight() - documentHeight());
    }

    private void moveTo(float x, float y) {
        offsetX = Math.max(minOffsetX(), Math.min(0, x));
        offsetY = Math.max(minOffsetY(), Math.min(0, y));
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (renderer == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || pages.length == 0) {
            return;
        }
        canvas.save();
        canvas.translate(offsetX, offsetY);
        canvas.scale(zoom, zoom);
        float top = 0;
        float visibleTop = -offsetY / zoom;
        float visibleBottom = visibleTop + getHeight() / zoom;
        for (int i = 0; i < pages.length; i++) {
            float height = scaledHeight(i);
            if (top + height >= visibleTop && top <= visibleBottom) {
                Bitmap bitmap = pageBitmap(i);
                if (bitmap != null) {
                    float left = (getWidth() - pageWidths[i] * pageScale) / 2f;
                    canvas.drawBitmap(bitmap, left, top, bitmapPaint);
                }
            }
            top += height + spacingPx;
        }
        canvas.restore();
    }

    /**
     * This stub renders each visible page whole, on the main thread, while drawing. The library's
     * PDFView renders parts of pages on a background thread and draws them as they arrive.
     */
    private Bitmap pageBitmap(int index) {
        Bitmap bitmap = pageBitmaps.get(index);
        if (bitmap != null) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(pageWidths[index] * pageScale));
        int height = Math.max(1, Math.round(scaledHeight(index)));
        try (PdfRenderer.Page page = renderer.openPage(pages[index])) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // PDF pages are transparent where nothing is drawn; paper is white.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot render page " + pages[index], e);
            return null;
        }
        pageBitmaps.put(index, bitmap);
        return bitmap;
    }

    public class Configurator {
        private final InputStream stream;
        private int[] pageNumbers;
        private boolean enableSwipe = true;
        private boolean enableDoubletap = true;
        private boolean annotationRendering;
        private boolean antialiasing = true;
        private int defaultPage;
        private int spacing;
        private OnRenderListener onRenderListener;
        private OnErrorListener onErrorListener;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator pages(int... pageNumbers) {
            this.pageNumbers = pageNumbers;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator enableDoubletap(boolean enableDoubletap) {
            this.enableDoubletap = enableDoubletap;
            return this;
        }

        /** PdfRenderer's display mode always draws annotations, so this only records the choice. */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            this.annotationRendering = annotationRendering;
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            this.antialiasing = antialiasing;
            return this;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        /** Spacing between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator onRender(OnRenderListener onRenderListener) {
            this.onRenderListener = onRenderListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public void load() {
            // The page size depends on the view width, so loading waits for the first layout.
            if (getWidth() == 0) {
                waitingConfigurator = this;
                return;
            }
            PDFView.this.load(this);
        }
    }
}
