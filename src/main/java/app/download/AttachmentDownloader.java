package app.download;

import android.text.TextUtils;

import com.zennetec.storage.FileStorage;

import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logging.Logger;

/**
 * This component contains all the business logic of downloading an attachment.
 */
public class AttachmentDownloader {
    /**
     * Matches only a quoted filename after "attachment;", so an unquoted or "inline" disposition
     * yields no name and the caller keeps its own file name.
     */
    private static final Pattern FILENAME_PATTERN = Pattern.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

    private final FileDownloader client;
    private final FileStorage storage;

    /**
     * Creates the downloader.
     *
     * @param client  the client that performs the download
     * @param storage the FileStorage
     */
    public AttachmentDownloader(final FileDownloader client, final FileStorage storage) {
        new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        this.client = client;
        this.storage = storage;
    }

    /**
     * Falls back to the requested file name whenever the header is missing, carries no usable
     * name, or the rename fails, so the result always names an existing stored file.
     */
    private String resolveFileName(final String fileName, final String headerValue, final FileStorage storage) {
        if (TextUtils.isEmpty(headerValue)) {
            return fileName;
        }
        final String headerName = extractFileName(headerValue);
        if (TextUtils.isEmpty(headerName)) {
            return fileName;
        }
        // Strips any directory part so a header name like "../x/report.pdf" becomes "report.pdf"
        // and cannot place the file outside storage.
        final String realName = baseName(headerName);
        if (TextUtils.isEmpty(realName)) {
            return fileName;
        }
        try {
            // The download is first saved under the caller's file name and only then renamed to
            // the server's name.
            storage.moveFiles(new String[] {fileName}, new String[] {realName});
            return realName;
        } catch (FileNotFoundException e) {
            Logger.e(e);
        }
        return fileName;
    }

    private static String baseName(final String name) {
        // Cuts after the last '/' or '\\'; with neither present, lastIndexOf gives -1 and the
        // whole name is kept.
        final String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // "." and ".." would point at a directory rather than a file, so they count as no name.
        if (".".equals(base) || "..".equals(base)) {
            return null;
        }
        return base;
    }

    /**
     * Download the attachment with the sys_id : attachmentId. The callback is notified of progress, errors and the result.
     *
     * @param attachmentId the attachment sys_id
     */
    public void download(final String attachmentId, final String fileName, final ResultCallback<DownloadResult> callback) {
        downloadFile(attachmentId, fileName, callback, false);
    }

    /**
     * Same as download(String, String, ResultCallback), but allows to set whether this requests should be cached or not.
     *
     * @param attachmentId        the attachment sys_id
     * @param useHttpCacheIfAvail whether to use cache
     * @see AttachmentDownloader#download(String, String, ResultCallback)
     */
    public void downloadFile(final String attachmentId, final String fileName, final ResultCallback<DownloadResult> callback, final boolean useHttpCacheIfAvail) {
        client.download(attachmentId, new ResultCallback<Map<String, String>>() {

            @Override
            public void onProgress(final int progress) {
                callback.onProgress(progress);
            }

            @Override
            public void onError(final Exception e) {
                callback.onError(e);
            }

            @Override
            public void onSuccess(final Map<String, String> response) {
                // Header lookups here are case-sensitive map reads, so the keys must match the
                // client's spelling exactly.
                final String resultFileName = resolveFileName(fileName, response.get("Content-Disposition"), storage);
                callback.onSuccess(new DownloadResult(resultFileName, response.get("Content-type")));
            }
        }, useHttpCacheIfAvail, fileName);
    }

    /**
     * Extract the fileName from the Content-Disposition header.
     *
     * @param header the Content-Disposition header
     * @return fileName or null
     */
    public String extractFileName(final String header) {
        try {
            final Matcher matcher = FILENAME_PATTERN.matcher(header);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (IllegalStateException ignore) {}
        return null;
    }

    public class DownloadResult {
        public String fileName;
        public String contentType;

        public DownloadResult(String fileName, String contentType) {
            this.fileName = fileName;
            this.contentType = contentType;
        }
    }
}
