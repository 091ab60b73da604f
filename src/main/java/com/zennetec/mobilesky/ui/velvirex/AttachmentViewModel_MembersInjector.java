package com.zennetec.mobilesky.ui.velvirex;

import app.binding.AttachmentOptionsController;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.storage.FileStorage;

import java.io.File;

/**
 * Sets each injected field of AttachmentViewModel; the fields are package-private or public so
 * these static setters can reach them.
 */
public abstract class AttachmentViewModel_MembersInjector implements dagger.MembersInjector<AttachmentViewModel> {
    public static void setUploader(AttachmentViewModel instance, AttachmentDownloader uploader) {
        instance.uploader = uploader;
    }

    public static void setAttachmentLoader(AttachmentViewModel instance, AttachmentUploader attachmentLoader) {
        instance.attachmentLoader = attachmentLoader;
    }

    public static void setAttachmentFile(AttachmentViewModel instance, File attachmentFile) {
        instance.attachmentFile = attachmentFile;
    }

    public static void setFileCache(AttachmentViewModel instance, AttachmentOptionsController fileCache) {
        instance.fileCache = fileCache;
    }

    public static void setSecureStorage(AttachmentViewModel instance, FileStorage secureStorage) {
        instance.secureStorage = secureStorage;
    }

    public static void setEnvironment(AttachmentViewModel instance, OfflineModeController environment) {
        instance.environment = environment;
    }
}
