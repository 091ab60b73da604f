/*
 * Records every bus event it receives as one line in a temp file in the application cache
 * directory, and also as a debug log message. The constructor opens the file, writes header text
 * and assigns column indices to known event classes, with several classes sharing one index; an
 * unseen class gets the next free index the first time it arrives. logBroadcast builds a row with
 * one column per index, holding the event itself in its own column and the class names of the
 * sticky events the registry currently holds in theirs. It then posts the file write to the
 * handler, so lines reach the file on the handler's thread in posting order. onStickyEvent and
 * onEvent both go through logBroadcast and differ only in the sticky flag, which changes the debug
 * message.
 */
package com.zennetec.analytics.internal.utils;

import android.os.Handler;

import com.zennetec.analytics.AnalyticsContext;
import com.zennetec.analytics.Logger;
import com.zennetec.analytics.StringUtils;
import com.zennetec.analytics.internal.layers.api.broadcasts.ApiUserBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.BaseBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ConfigurationsEvent;
import com.zennetec.analytics.internal.layers.api.broadcasts.EventBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ToggleBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.PauseBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.ResetBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.SessionBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.StopBroadcast;
import com.zennetec.analytics.internal.layers.api.broadcasts.TrackingLevelBroadcast;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.GestureSequence;
import com.zennetec.analytics.internal.layers.detection.action.touch_gesture_action.broadcasts.PointerEvent;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ElapsedTimeBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.PayloadBroadcast;
import com.zennetec.analytics.internal.layers.detection.broadcasts.ModeBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.LifecycleBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.sdk.broadcasts.SdkBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionCountBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateRequestBroadcast;
import com.zennetec.analytics.internal.layers.lifecycle.users.broadcasts.UserBroadcast;
import com.zennetec.analytics.internal.layers.network.broadcasts.UploadRequestEvent;
import com.zennetec.analytics.internal.layers.store.broadcasts.StoreChangedBroadcast;
import com.zennetec.analytics.internal.legacy.SessionTracker;
import com.zennetec.analytics.internal.legacy.internal.detectors.DetectionEventBase;
import com.zennetec.analytics.internal.utils.broadcasts.BusEvent;
import com.zennetec.analytics.internal.utils.broadcasts.EventBus;
import com.zennetec.analytics.internal.utils.broadcasts.StickyReceiver;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logger of incoming and outgoing broadcasts to a file in the application cache dir
 */

public final class BroadcastLogger implements StickyReceiver<BusEvent> {

    /**
     * Maps each event class to its column index; many classes share one index, so the number of
     * columns is nextClassId, not the map's size.
     */
    ConcurrentHashMap<Class, Integer> classIds = new ConcurrentHashMap<>();
    /**
     * Count of columns assigned so far; it also sizes the per-line column array, so it must be
     * advanced whenever a new index is handed out.
     */
    int nextClassId = 0;
    private final EventBus registry;
    /**
     * Writes are posted here rather than done inline, so the file output happens on the handler's
     * thread in the order lines were posted.
     */
    private Handler handler;
    /**
     * SimpleDateFormat is not thread-safe; it is used only inside the synchronized logBroadcast.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat(DetectionEventBase.decodeString(""));
    /**
     * Opened in the constructor; writeLine flushes after each line, and the header stays in the
     * buffer until that first flush.
     */
    BufferedWriter writer;

    /**
     * Needs AnalyticsContext.getApplication() to be set already; throws IOException if the temp
     * file cannot be created or the header cannot be written.
     */
    public BroadcastLogger(
            EventBus registry,
            Handler handler
    ) throws IOException {
        // createTempFile puts a unique part between the prefix and the suffix, so every logger
        // instance writes to a separate file.
        File file = File.createTempFile(
                SessionTracker.decodeString(""),
                DetectionEventBase.decodeString(""),
                AnalyticsContext.getApplication().getCacheDir());
        writer = new BufferedWriter(new FileWriter(file));
        // The header writes are interleaved with the index assignments; keep them in step when
        // adding or moving a group.
        writer.write(SessionTracker.decodeString(""));

        // Every class in this first group gets index 0, because nextClassId is only incremented
        // after the whole group.
        classIds.put(SessionBroadcast.class, nextClassId);
        classIds.put(EventBroadcast.class, nextClassId);
        classIds.put(PauseBroadcast.class, nextClassId);
        classIds.put(ResetBroadcast.class, nextClassId);
        classIds.put(StopBroadcast.class, nextClassId);
        classIds.put(BaseBroadcast.class, nextClassId);
        classIds.put(ToggleBroadcast.class, nextClassId);
        classIds.put(TrackingLevelBroadcast.class, nextClassId);
        classIds.put(ApiUserBroadcast.class, nextClassId);
        classIds.put(ConfigurationsEvent.class, nextClassId);
        nextClassId++;

        writer.write(DetectionEventBase.decodeString(""));
        // The groups that follow take indices 1 through 5 in order, and nextClassId ends at 6
        // after the constructor.
        classIds.put(SdkBroadcast.class, nextClassId);
        classIds.put(LifecycleBroadcast.class, nextClassId);
        nextClassId++;

        writer.write(SessionTracker.decodeString(""));
        classIds.put(UserBroadcast.class, nextClassId);
        nextClassId++;

        writer.write(
                DetectionEventBase.decodeString("")
        );
        classIds.put(SessionStateChangedBroadcast.class, nextClassId);
        classIds.put(SessionStateRequestBroadcast.class, nextClassId);
        nextClassId++;

        writer.write(SessionTracker.decodeString(""));
        classIds.put(SessionCountBroadcast.class, nextClassId);
        classIds.put(UploadRequestEvent.class, nextClassId);
        classIds.put(StoreChangedBroadcast.class, nextClassId);
        nextClassId++;

        writer.write(DetectionEventBase.decodeString(""));
        classIds.put(ElapsedTimeBroadcast.class, nextClassId);
        // These two detection broadcasts are fully qualified; this SessionBroadcast has the same
        // simple name as the imported API SessionBroadcast, which is in column 0.
        classIds.put(com.zennetec.analytics.internal.layers.detection.broadcasts.SessionBroadcast.class, nextClassId);
        classIds.put(GestureSequence.class, nextClassId);
        classIds.put(PointerEvent.class, nextClassId);
        classIds.put(ModeBroadcast.class, nextClassId);
        classIds.put(com.zennetec.analytics.internal.layers.detection.broadcasts.FlagBroadcast.class, nextClassId);
        classIds.put(PayloadBroadcast.class, nextClassId);
        nextClassId++;

        // Ends the header row before any event line is posted.
        writer.newLine();
        this.registry = registry;
        this.handler = handler;
    }

    /**
     * Runs on the handler's thread; an IOException is printed and swallowed, so a failed write
     * loses only that line.
     */
    private void writeLine(String line) {
        try {
            writer.write(line);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that index assignment, growth of nextClassId and use of dateFormat do not
     * interleave between threads delivering events.
     */
    protected synchronized void logBroadcast(BusEvent event, boolean isSticky) throws IOException {
        Class clazz = event.getClass();
        int index;
        // With the six preset groups, the first unseen class gets index 6 and nextClassId becomes
        // 7, so the array below has seven columns from then on.
        if (classIds.containsKey(clazz)) {
            index = classIds.get(clazz);
        } else {
            index = nextClassId++;
            classIds.put(clazz, index);
        }
        // Sized after any new index is added so that the event's index is in range; each slot
        // starts as an empty string so that unused columns join as empty fields.
        String[] stickyEventsByClass = new String[nextClassId];
        Arrays.fill(stickyEventsByClass, "");
        // Iterates over a copy of the keys, so classes added by another call during the loop are
        // not seen here. A sticky event equal to the one being logged is skipped so that it is not
        // also listed as a bystander.
        for (Class<? extends BusEvent> stickyClazz : CollectionUtils2.copySet(classIds.keySet())) {
            for (BusEvent stickyEvent : registry.getStickyEvents(stickyClazz)) {
                if (stickyEvent.equals(event)) {
                    continue;
                }
                int classIndex = classIds.get(stickyClazz);
                // Several sticky events in one column are concatenated, each as its simple class
                // name between two fixed strings.
                stickyEventsByClass[classIndex] += SessionTracker.decodeString("") + stickyEvent.getClass().getSimpleName() + DetectionEventBase.decodeString("");
            }
        }
        // The event's own column is rebuilt as a prefix chosen by isCanceled, the sanitized
        // toString, a separator, and then any sticky names already collected for that column, so
        // the current event always comes first.
        stickyEventsByClass[index] = (event.isCanceled() ? SessionTracker.decodeString("") : DetectionEventBase.decodeString("")) +
                sanitize(event.toString()) + SessionTracker.decodeString("") +
                stickyEventsByClass[index];

        // build log line
        String date = dateFormat.format(event.getTimestamp());
        // The thread name comes from the event, not from the thread running this method.
        String threadName = event.getThreadName();
        // Joining seven columns, for example, puts six separators between them, including between
        // empty ones.
        String listOfClassIndices = StringUtils.join(stickyEventsByClass, SessionTracker.decodeString(""));
        // Row layout: formatted timestamp, a fixed string, the thread name, a comma, then the
        // joined columns.
        String line = date + DetectionEventBase.decodeString("") + threadName + ',' + listOfClassIndices;

        // Objects.hash with one argument returns 31 plus the event's hashCode, so for an event
        // hashing to 5 the message starts with 36.
        int logHash = Objects.hash(event);
        String logMessage = logHash + DetectionEventBase.decodeString("") + event.toString();
        // Sticky deliveries get an extra suffix on the debug message; the file line itself does
        // not record the sticky flag.
        Logger.debug(
                SessionTracker.decodeString(""),
                isSticky ? logMessage + DetectionEventBase.decodeString("") : logMessage
        );


        // schedule write
        handler.post(() -> writeLine(line));
    }

    @Override
    public void onStickyEvent(BusEvent event) throws Exception {
        // Sticky deliveries are logged the same way as live ones, apart from the debug message
        // suffix.
        logBroadcast(event, true);
    }

    @Override
    public void onEvent(BusEvent event) throws Exception {
        logBroadcast(event, false);
    }

    /**
     * replaceAll treats each first argument as a regex and the second as a replacement string in
     * which $ and backslash are special; the two replacements are applied in this order.
     */
    public String sanitize(String string) {
        return string
                .replaceAll(SessionTracker.decodeString(""), DetectionEventBase.decodeString(""))
                .replaceAll(SessionTracker.decodeString(""), DetectionEventBase.decodeString(""));
    }
}
