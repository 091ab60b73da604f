/*
 * A checked exception with a fixed message and no cause, so callers can tell it apart only by its
 * type.
 */
package com.zennetec.sdk.auth.glide;

/**
 * Raised when an attachment cannot be loaded because the file on the instance is encrypted.
 * Image loaders pass it as the cause of the load failure so views can mark the attachment as
 * encrypted instead of showing a generic error.
 */
public class EncryptedAttachmentException extends Exception {

    public EncryptedAttachmentException() {
        super("Attachment is encrypted");
    }
}
