// A stand-in for android-pdf-viewer's OnRenderListener (barteksc 2.x, not served by the registry), written from the
// callers, which read the page count and the fitted page size.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages, float pageWidth, float pageHeight);
}
