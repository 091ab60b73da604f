/*
 * Declares the state and views of a PDF media cell. A concrete binding implements the five setters
 * and updates the views. The getters here return the protected fields exactly as they were last
 * written, and nothing in this class writes them. The constructor keeps the mapped views as public
 * final fields, so callers can reach the thumbnail, download button, progress bar, error text,
 * page label and PDF view directly.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding for the PDF media cell (cell_media_pdf). Its five bindable values are the
 * visibility of the progress, error, download and thumbnail views and the page label text.
 */
public abstract class CellMediaPdfBinding extends ViewDataBinding {
    /**
     * These are Boolean rather than boolean, so each stays null until it is set.
     */
    @Bindable
    protected Boolean progressVisible;
    @Bindable
    protected Boolean errorVisible;
    @Bindable
    protected Boolean downloadVisible;
    @Bindable
    protected Boolean thumbnailVisible;
    /**
     * Text for pageLabelView; like the flags, it can be null.
     */
    @Bindable
    protected String pageLabel;
    /**
     * Each view field is assigned once in the constructor and never replaced.
     */
    public final FrameLayout thumbnailContainer;
    public final LinearLayout clickArea;
    public final ImageView thumbnail;
    public final ImageView downloadButton;
    public final ProgressBar progressBar;
    public final TextView errorView;
    public final TextView pageLabelView;
    public final FrameLayout container;
    public final PDFView pdfView;

    protected CellMediaPdfBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout thumbnailContainer, LinearLayout clickArea, ImageView thumbnail,
        ImageView downloadButton, ProgressBar progressBar, TextView errorView,
        TextView pageLabelView, FrameLayout container, PDFView pdfView) {
        // The base setup runs before any view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailContainer = thumbnailContainer;
        this.clickArea = clickArea;
        this.thumbnail = thumbnail;
        this.downloadButton = downloadButton;
        this.progressBar = progressBar;
        this.errorView = errorView;
        this.pageLabelView = pageLabelView;
        this.container = container;
        this.pdfView = pdfView;
    }

    /**
     * Each setter is implemented by the concrete binding for the layout.
     */
    public abstract void setProgressVisible(@Nullable Boolean progressVisible);

    public abstract void setErrorVisible(@Nullable Boolean errorVisible);

    public abstract void setDownloadVisible(@Nullable Boolean downloadVisible);

    public abstract void setThumbnailVisible(@Nullable Boolean thumbnailVisible);

    public abstract void setPageLabel(@Nullable String pageLabel);

    /**
     * Returns the stored object as it is, so callers must check for null before unboxing it to
     * boolean.
     */
    public Boolean getProgressVisible() {
        return progressVisible;
    }

    public Boolean getErrorVisible() {
        return errorVisible;
    }

    /**
     * Same rule as the other flag getters: the result can be null.
     */
    public Boolean getDownloadVisible() {
        return downloadVisible;
    }

    public Boolean getThumbnailVisible() {
        return thumbnailVisible;
    }

    /**
     * Returns the stored label, which may be null.
     */
    public String getPageLabel() {
        return pageLabel;
    }
}
