// A stand-in for net.gotev:uploadservice 3.x UploadService (not served by the registry), written from the caller
// (com.zennetec.sdk.utils.FileUploader): runs queued uploads on background threads through HTTP_STACK, shows a
// progress notification when the request has a notification config, calls the request's delegate on the main
// thread, and stops an upload by id.
package net.gotev.uploadservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import net.gotev.uploadservice.okhttp.OkHttpStack;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class UploadService {
    private static final String DEFAULT_CHANNEL = "UploadServiceDefaultChannel";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Unbounded here, one thread per running upload, unlike the library's pool, which is capped at
     * UPLOAD_POOL_SIZE (the processor count by default).
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "UploadService");
        thread.setDaemon(true);
        return thread;
    });
    private static final Map<String, Task> TASKS = new ConcurrentHashMap<>();
    private static final AtomicInteger NOTIFICATION_IDS = new AtomicInteger(1234);
    private static final long PROGRESS_REPORT_INTERVAL = 166;

    public static String NAMESPACE = "net.gotev";
    /**
     * Defaults to the okhttp stack in this stub, where the library defaults to HurlStack, which is
     * built on HttpURLConnection.
     */
    public static HttpStack HTTP_STACK = new OkHttpStack();

    private UploadService() {
    }

    public static synchronized void stopUpload(String uploadId) {
        Task task = TASKS.get(uploadId);
        if (task != null) {
            task.shouldContinue = false;
        }
    }

    static synchronized void start(BinaryUploadRequest request) {
        if (TASKS.containsKey(request.uploadId)) {
            return;
        }
        Task task = new Task(request);
        TASKS.put(request.uploadId, task);
        EXECUTOR.execute(task);
    }

    private static final class Task implements Runnable {
        private final BinaryUploadRequest request;
        private final int notificationId = NOTIFICATION_IDS.incrementAndGet();
        private final ArrayList<String> uploaded = new ArrayList<>();
        private final NotificationManager notificationManager;
        private volatile boolean shouldContinue = true;
        private long lastReport;

        Task(BinaryUploadRequest request) {
            this.request = request;
            this.notificationManager = (NotificationManager) request.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Override
        public void run() {
            final long total = request.file.length();
            notifyProgress(0, total);
            ServerResponse response = null;
            Exception error = null;
            try {
                response = HTTP_STACK.upload(request.method, request.serverUrl, request.headers, request.file,
                        (bytes, all) -> {
                            long now = System.currentTimeMillis();
                            if (shouldContinue && now - lastReport >= PROGRESS_REPORT_INTERVAL) {
                                lastReport = now;
                                notifyProgress(bytes, all);
                            }
                            return shouldContinue;
                        });
            } catch (Exception e) {
                error = e;
            } finally {
                TASKS.remove(request.uploadId);
            }
            UploadStatusDelegate delegate = request.delegate;
            if (!shouldContinue) {
                if (notificationManager != null && request.notificationConfig != null) {
                    notificationManager.cancel(notificationId);
                }
                // Cancelled and failed uploads both report zero bytes sent here, while the library
                // reports the bytes sent before the stop or failure.
                UploadInfo info = info(0, total);
                post(() -> delegate.onCancelled(request.context, info));
            } else if (error != null) {
                UploadInfo info = info(0, total);
                Exception exception = error;
                post(() -> delegate.onError(request.context, info, null, exception));
            } else {
                boolean success = response.getHttpCode() >= 200 && response.getHttpCode() < 400;
                if (success) {
                    uploaded.add(request.file.getAbsolutePath());
                }
                UploadInfo info = info(total, total);
                ServerResponse answer = response;
                post(() -> {
                    if (success) {
                        delegate.onCompleted(request.context, info, answer);
                    } else {
                        delegate.onError(request.context, info, answer, null);
                    }
                });
            }
        }

        private UploadInfo info(long bytes, long total) {
            return new UploadInfo(request.uploadId, bytes, total, uploaded, notificationId);
        }

        private void post(Runnable r) {
            if (request.delegate != null) {
                MAIN.post(r);
            }
        }

        private void notifyProgress(long bytes, long total) {
            UploadInfo info = info(bytes, total);
            post(() -> request.delegate.onProgress(request.context, info));
            UploadNotificationConfig config = request.notificationConfig;
            if (config == null || notificationManager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 26 && notificationManager.getNotificationChannel(DEFAULT_CHANNEL) == null) {
                notificationManager.createNotificationChannel(
                        new NotificationChannel(DEFAULT_CHANNEL, "Upload Service channel", NotificationManager.IMPORTANCE_LOW));
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(request.context, DEFAULT_CHANNEL)
                    .setSmallIcon(android.R.drawable.ic_menu_upload)
                    .setContentTitle("Upload")
                    .setContentIntent(config.getClickIntent())
                    .setOngoing(true)
                    .setOnlyAlertOnce(true)
                    .setProgress(100, info.getProgressPercent(), false);
            notificationManager.notify(notificationId, builder.build());
        }
    }
}
