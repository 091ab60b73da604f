/*
 * Replaces the framework PdfRenderer with a shadow that scans the PDF's raw text when it is
 * constructed. It counts page objects and records each page's width and height in points. openPage
 * then creates Page objects whose shadows carry that index and size. Rendering fills the bitmap
 * white and close does nothing, so page layout follows the document while its content is never
 * drawn.
 */
package testsupport;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the device's PDF renderer (test scope; registered in robolectric.properties, so the tests and the
 * start command share it): the framework's PdfRenderer needs the platform's native PDF library, which Robolectric
 * lacks. This one reads the page count and each page's size (its MediaBox, in points) from the PDF itself and
 * renders every page as a plain white page. Only the members the app's PDF view calls.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    /**
     * The lookahead rejects a following letter, so /Type /Pages (the page tree node) does not
     * count as a page, while /Type/Page>> does.
     */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    /**
     * Captures the four numbers of a MediaBox: lower-left x and y, then upper-right x and y,
     * signed and possibly fractional.
     */
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s+(-?[\\d.]+)\\s*]");

    @RealObject private PdfRenderer realRenderer;
    /**
     * One [width, height] pair per page in document order, filled only by the constructor.
     */
    private final List<int[]> pageSizes = new ArrayList<>();

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        // The descriptor stays open: the caller closes it.
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), StandardCharsets.ISO_8859_1);
        // The file is decoded as ISO-8859-1, one character per byte, so binary streams cannot
        // break the decode. Anything that does not start with the PDF header is rejected.
        if (!pdf.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        // Each page is an object of type /Page; its size is the MediaBox it names (US Letter when it names none).
        for (String object : pdf.split("endobj")) {
            // Splitting on endobj leaves each object's text in its own chunk. Only a MediaBox
            // inside the page object itself is used, so one inherited from the page tree yields
            // the default size.
            if (PAGE.matcher(object).find()) {
                Matcher box = MEDIA_BOX.matcher(object);
                // The size is upper-right minus lower-left, rounded: [0 0 595.28 841.89] gives 595
                // × 842.
                pageSizes.add(box.find()
                        ? new int[]{Math.round(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))),
                                Math.round(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)))}
                        : new int[]{612, 792});
            }
        }
    }

    @Implementation
    protected int getPageCount() {
        return pageSizes.size();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // Valid indices run from 0 to getPageCount() - 1.
        if (index < 0 || index >= pageSizes.size()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        // Shadow.newInstance runs the shadowed Page constructor, which does nothing, so the index
        // and size are set on its shadow right after.
        PdfRenderer.Page page = Shadow.newInstance(PdfRenderer.Page.class,
                new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{realRenderer, index});
        ShadowPage shadow = Shadow.extract(page);
        shadow.index = index;
        shadow.size = pageSizes.get(index);
        return page;
    }

    /**
     * Nothing to release: the descriptor belongs to the caller, and pages hold no native state.
     */
    @Implementation
    protected void close() {
    }

    /** A page of the document: its size, and a render that paints the destination white. */
    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private int index;
        private int[] size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return size[0];
        }

        @Implementation
        protected int getHeight() {
            return size[1];
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            // Clip, transform and mode are ignored; the whole bitmap is painted white.
            destination.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {
        }
    }
}
