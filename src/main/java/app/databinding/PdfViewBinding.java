/*
 * Abstract binding for a PDF screen that exposes the PDF view and a toolbar binding. setViewModel
 * is left to subclasses, which store the scheme in the protected @Bindable field that getViewModel
 * reads.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.theme.ColorScheme;

import com.github.barteksc.pdfviewer.PDFView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class PdfViewBinding extends ViewDataBinding {
  public final PDFView pdfView;
  public final ToolbarSimpleBinding toolbarLayout;
  protected PdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount
    , PDFView pdfView
    , ToolbarSimpleBinding toolbar
    , TextView indicator
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdfView = pdfView;
    // The toolbar argument is kept under the name toolbarLayout.
    this.toolbarLayout = toolbar;
  }
  public abstract void setViewModel(@Nullable ColorScheme viewModel);
  @Bindable
  @Nullable
  protected ColorScheme mViewModel;

  public ColorScheme getViewModel() {
    return mViewModel;
  }
}
