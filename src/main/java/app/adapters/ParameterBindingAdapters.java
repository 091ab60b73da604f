/*
 * Static binding adapters for a parameter row: both look up the input's current value in the
 * parameter view model and treat a null input, model or value as empty.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue;
import com.zennetec.storage.FileStorage;

import app.account.GlideUtils;

import java.util.List;

/**
 * Binding adapters of the parameter rows (item_parameter_signature): they read the input's value
 * from the parameter view model.
 */
public final class ParameterBindingAdapters {

    private ParameterBindingAdapters() {
    }

    /** The cross that clears the input shows only while the input has a value. */
    public static void setCrossButton(ImageView view, @Nullable Input input,
                                      @Nullable ParameterViewModel parameterModel) {
        boolean hasValue = input != null && parameterModel != null
                && parameterModel.getInputValue(input) != null;
        // GONE rather than INVISIBLE, so the hidden cross takes no room in the row.
        view.setVisibility(hasValue ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the signed image, read from the storage, once the input's value holds one; otherwise
     * the view is left without an image (the layout gives it none).
     */
    public static void setSignatureImage(ImageView view, @Nullable Input input,
                                         @Nullable ParameterViewModel parameterModel,
                                         @Nullable FileStorage storage) {
        Object value = input != null && parameterModel != null ? parameterModel.getInputValue(input) : null;
        String fileKey = null;
        // Only the first image of an image value is shown; values of other types and empty image
        // lists leave no key.
        if (value instanceof ImageParamValue) {
            List<ImageParamValue.ImageData> images = ((ImageParamValue) value).getImageData();
            if (images != null && !images.isEmpty()) {
                fileKey = images.get(0).getFileKey();
            }
        }
        if (fileKey == null || storage == null || !storage.fileExists(fileKey)) {
            // Clearing here keeps a reused view from still showing an image from an earlier
            // binding.
            view.setImageDrawable(null);
            return;
        }
        try {
            GlideUtils.withContext(view.getContext())
                    .load(storage.openFile(fileKey))
                    .into(view);
        } catch (Exception e) {
            // Failures while opening or loading the file are only logged, leaving the view as it
            // was.
            timber.log.Timber.e(e);
        }
    }
}
