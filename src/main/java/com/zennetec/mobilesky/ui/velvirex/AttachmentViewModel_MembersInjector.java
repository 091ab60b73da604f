/*
 * Static setters that Dagger's members injection uses for AttachmentViewModel, each writing one
 * field directly on the given instance. Being in the same package lets them reach the view model's
 * package-private fields.
 */
package com.zennetec.mobilesky.ui.velvirex;

import app.binding.AttachmentOptionsController;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.storage.FileStorage;

import java.io.File;

public abstract class AttachmentViewModel_MembersInjector implements dagger.MembersInjector<AttachmentViewModel> {
    public static void setAttachmentDownloader(AttachmentViewModel instance, AttachmentDownloader attachmentDownloader) {
        instance.attachmentDownloader = attachmentDownloader;
    }

    public static void setAttachmentUploader(AttachmentViewModel instance, AttachmentUploader attachmentUploader) {
        instance.attachmentUploader = attachmentUploader;
    }

    public static void setAttachmentFile(AttachmentViewModel instance, File attachmentFile) {
        instance.attachmentFile = attachmentFile;
    }

    /**
     * Writes the public field that getStore later returns.
     */
    public static void setAttachmentOptions(AttachmentViewModel instance, AttachmentOptionsController attachmentOptions) {
        instance.attachmentOptions = attachmentOptions;
    }

    public static void setSecureStorage(AttachmentViewModel instance, FileStorage secureStorage) {
        instance.secureStorage = secureStorage;
    }

    /**
     * The controller set here decides which storage namespace secureAttachment uses.
     */
    public static void setEnvironment(AttachmentViewModel instance, OfflineModeController environment) {
        instance.environment = environment;
    }
}
