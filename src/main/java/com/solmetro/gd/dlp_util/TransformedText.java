package com.solmetro.gd.dlp_util;

import android.text.method.TransformationMethod;
import android.widget.TextView;

/**
 * Returns the text of a TextView as displayed, with its transformation method applied.
 */
public class TransformedText {

    /**
     * Without a transformation method the raw text is returned, so callers always get the
     * displayed form, such as masked password characters.
     */
    private CharSequence getTransformedText(final TextView oController) {
        TransformationMethod lTransformMethod = oController.getTransformationMethod();
        return lTransformMethod != null
                ? lTransformMethod.getTransformation(oController.getText(), oController)
                : oController.getText();
    }

    /**
     * Public entry point; it only delegates to the private helper.
     */
    public CharSequence  getTransformed(final TextView oController) {
            return getTransformedText(oController);
    }

}
