/*
 * Compresses a video in place with VideoCompress's medium preset: startCompression writes output
 * to the renamed path with this object as listener. On success the original is deleted and the
 * output moved onto its path; on failure the original stays. Either way the callback gets the same
 * File object.
 */
package app.module;

import com.iamkdblue.videocompressor.VideoCompress;

import java.io.File;

public class VideoCompressionCallback implements VideoCompress.CompressListener {

    private File file;
    private File renamed;
    private FileCallback callback;

    VideoCompressionCallback(File file, File renamed, FileCallback callback) {
        this.file = file;
        this.renamed = renamed;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(float percent) {

    }

    @Override
    public void onFail() {
        callback.onFileReady(file);
    }

    @Override
    public void onSuccess(String path) {
        file.delete();
        renamed.renameTo(file);
        callback.onFileReady(file);
    }

    void startCompression() {
        VideoCompress.compressVideoMedium(file.getPath(), renamed.getPath(), this);
    }

    public interface FileCallback {
        void onFileReady(File compressed);
    }

}
