package com.zennetec.sdk.rest.models.general.signature;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Acknowledgement model with an acknowledgement text and a button label.
 */
public class Acknowledgement {

    /**
     * The keys for this class start with a capital letter, unlike the snake_case keys in
     * UserModel.
     */
    @SerializedName("Text")
    String text;

    @SerializedName("ButtonLabel")
    String buttonLabel;


    /**
     * Returns a label text for the acknowledgement button.
     *
     * @return a label text for the acknowledgement button
     */
    public String getButtonLabel() {
        return buttonLabel;
    }

    /**
     * Returns an acknowledgement text.
     *
     * @return an acknowledgement text
     */
    public String getText() {
        return text;
    }

    /**
     * Hashes the same two fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(text, buttonLabel);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // getClass is compared rather than instanceof, so a subclass instance never equals an
        // Acknowledgement.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final Acknowledgement that = (Acknowledgement) obj;

        return Objects.equals(this.text, that.text) &&
               Objects.equals(this.buttonLabel, that.buttonLabel);
    }
}
