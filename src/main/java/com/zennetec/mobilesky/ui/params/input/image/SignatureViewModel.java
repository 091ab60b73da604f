package com.zennetec.mobilesky.ui.params.input.image;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.ViewModel;

/**
 * State of the signature pad that the layout shows: whether anything has been drawn yet.
 */
public class SignatureViewModel extends ViewModel {
    public final ObservableBoolean isEmpty = new ObservableBoolean(true);

    void setEmpty(boolean empty) {
        isEmpty.set(empty);
    }
}
