package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.barteksc.pdfviewer.PDFView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base binding for the PDF viewer. Its five bindable values describe the viewer's state.
 */
public abstract class ViewBindingBase2 extends ViewDataBinding {
    /**
     * These are Boolean rather than boolean, so each stays null until it is set.
     */
    @Bindable
    protected Boolean loading;
    @Bindable
    protected Boolean empty;
    @Bindable
    protected Boolean error;
    @Bindable
    protected Boolean visible;
    @Bindable
    protected String message;
    public final LinearLayout contentLayout;
    public final PDFView pdfView;
    public final TextView pageNumberView;
    public final ImageView previousButton;
    public final ImageView nextButton;
    public final ProgressBar loadingBar;
    public final FrameLayout pdfFrame;
    public final FrameLayout errorFrame;
    public final TextView titleView;
    public final TextView subtitleView;


    protected ViewBindingBase2(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, PDFView pdfView, TextView pageNumberView,
        ImageView previousButton, ImageView imageView,
        ImageView nextButton, ProgressBar loadingBar, FrameLayout pdfFrame, FrameLayout errorFrame,
        TextView titleView, TextView subtitleView) {
        // The imageView argument is accepted but not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.pdfView = pdfView;
        this.pageNumberView = pageNumberView;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.loadingBar = loadingBar;
        this.pdfFrame = pdfFrame;
        this.errorFrame = errorFrame;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    /**
     * Each setter is implemented by the concrete binding for the layout.
     */
    public abstract void setLoading(Boolean loading);

    public abstract void setEmpty(Boolean empty);

    public abstract void setError(Boolean error);

    public abstract void setVisible(Boolean visible);

    public abstract void setMessage(String message);

  public Boolean getLoading() {
    return loading;
  }

  public Boolean getEmpty() {
    return empty;
  }

  public Boolean getError() {
    return error;
  }

  public Boolean getVisible() {
    return visible;
  }

  public String getMessage() {
    return message;
  }
}
