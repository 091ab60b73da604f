/*
 * Declares the typed binding for a QR scanner screen. It exposes the back, flash, close and
 * gallery buttons, the root layout and the camera preview as final fields. It also holds a
 * nullable scan view model that subclasses set through the abstract setter and callers read
 * through the getter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.params.input.qr.CameraSourcePreview;
import com.zennetec.mobilesky.ui.params.input.qr.GraphicOverlay;
import com.zennetec.mobilesky.ui.params.input.qr.QrScanViewModel;

public abstract class QrScannerBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView flashButton;

    @NonNull
    public final CameraSourcePreview cameraPreview;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatImageView galleryButton;

    public abstract void setViewModel(@Nullable QrScanViewModel viewModel);

    /**
     * The binding component, root view and local field count pass to ViewDataBinding unchanged,
     * and each stored view is assigned to the final field of the same name.
     */
    protected QrScannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView backButton, ConstraintLayout rootLayout, AppCompatImageView flashButton
        , CameraSourcePreview cameraPreview, AppCompatImageView closeButton, GraphicOverlay graphicOverlay
        , AppCompatImageView galleryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.flashButton = flashButton;
        this.cameraPreview = cameraPreview;
        this.closeButton = closeButton;
        this.galleryButton = galleryButton;
    }
    /**
     * Starts as null, so getViewModel can return null before a model is stored.
     */
    @Nullable
    @Bindable
    protected QrScanViewModel viewModel;

  public QrScanViewModel getViewModel() {
    return viewModel;
  }
}
