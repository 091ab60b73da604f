// A stand-in for android-pdf-viewer's OnErrorListener (barteksc, not served by the registry), written from the callers.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
