/*
 * Captures a crash or a coded event as a name, a message, an optional throwable and a stack
 * snapshot of the live threads, and turns them into org.json objects. Both constructors go through
 * init, which takes Thread.getAllStackTraces, adds the Android main looper's thread when it is
 * absent, and wraps each thread in a ThreadSnapshot. The throwable is encoded with its whole cause
 * chain, with one frameToJson object per stack frame.
 */
package com.zennetec.analytics.internal.legacy;

import com.zennetec.analytics.StringUtils;

import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CrashReport implements com.zennetec.analytics.JsonSerializable {
    private String name;
    private String message;
    private Throwable throwable;
    private List<ThreadSnapshot> threads;
    /**
     * Read by CrashHandler2.handleReport to choose between submitting on the calling thread and
     * deferring through MainThreadRunner.
     */
    private boolean immediate;

    /**
     * The name is a decoded prefix followed by the decimal code. Because includeAllThreads is
     * false, no thread snapshot is marked.
     */
    public CrashReport(final int code, final boolean immediateFlag) {
        final String builder = new StringBuilder().insert(0, ReportStrings.decodeLegacy("")).append(code).toString();

        init(builder, null, null, false, immediateFlag);
    }

    /**
     * Native frames stop after class, method and a flag. Otherwise the file name is added only
     * when it is not blank, and the line only when it is zero or more, so a frame whose line
     * number is negative (unknown) omits it.
     */
    final JSONObject frameToJson(final StackTraceElement frame) throws JSONException {
        final JSONObject frameJson = new JSONObject();
        frameJson.put(ReportStrings.decodeLegacy(""), frame.getClassName());
        frameJson.put(ResourceStrings.decodeResource(""), frame.getMethodName());

        if (frame.isNativeMethod()) {
            frameJson.put(ReportStrings.decodeLegacy(""), true);
            return frameJson;
        }

        if (!StringUtils.isBlank(frame.getFileName())) {
            String fileKey = ResourceStrings.decodeResource("");
            frameJson.put(fileKey, frame.getFileName());
            if (frame.getLineNumber() >= 0) {
                fileKey = ReportStrings.decodeLegacy("");
                frameJson.put(fileKey, frame.getLineNumber());
            }
        }
        return frameJson;
    }

    /**
     * Each cause is nested inside its effect's object, so A caused by B caused by C gives three
     * levels. A null message leaves its key out, because org.json's put removes a key that is
     * given null.
     */
    private JSONObject throwableToJson(final Throwable thrown) throws JSONException {
        final JSONObject result = new JSONObject();
        final JSONArray trace = new JSONArray();
        for (final StackTraceElement element : thrown.getStackTrace()) {
            trace.put(frameToJson(element));
        }
        result.put(ReportStrings.decodeLegacy(""), trace);
        result.put(ResourceStrings.decodeResource(""), thrown.getMessage());
        result.put(ReportStrings.decodeLegacy(""), thrown.getClass().getName());
        Throwable cause = thrown.getCause();
        if (cause != null) {
            result.put(ResourceStrings.decodeResource(""), throwableToJson(cause));
        }
        return result;
    }

    private void init(final String name, final String message, final Throwable throwable, final boolean includeAllThreads, final boolean immediate) {
        int threadIdx;
        this.name = name;
        this.message = message;
        this.throwable = throwable;
        this.threads = new ArrayList<>();
        this.immediate = immediate;
        final Map<Thread, StackTraceElement[]> allThreads = Thread.getAllStackTraces();
        try {
            // A failure to reach the main looper's thread is reported and ignored, so the other
            // threads are still captured.
            final Thread mainThread = Looper.getMainLooper().getThread();
            if (!allThreads.containsKey(mainThread)) {
                final StackTraceElement[] stack = mainThread.getStackTrace();
                allThreads.put(mainThread, stack);
            }
        } catch (final Throwable t) {
            final String msg = ResourceStrings.decodeResource("");
            ErrorReporter.report(t, msg);
        }
        for (final Thread thread : allThreads.keySet()) {
            // threadIdx acts as a flag. It stays 1 only when includeAllThreads is true and the
            // thread is the one building the report, which in uncaughtException is the crashing
            // thread.
            threadIdx = 1;
            boolean isCurrent = thread.equals(Thread.currentThread());
            StackTraceElement[] stackTrace = allThreads.get(thread);
            if (isCurrent) {
                final StackTraceElement[] fixed = trimStackTrace(stackTrace);
                stackTrace = fixed;
            }
            if (!includeAllThreads || !isCurrent) {
                threadIdx = 0;
            }
            final ThreadSnapshot threadReport = new ThreadSnapshot(this, thread.getId(), thread.getName(), threadIdx != 0, stackTrace);
            threads.add(threadReport);
        }
    }

    /**
     * Walks from the oldest frame toward the newest and keeps frames until the first CrashHandler2
     * or TimedEvent frame, then reverses to newest-first order. For a trace such as
     * [getStackTrace, CrashReport.init, CrashHandler2.uncaughtException,
     * dispatchUncaughtException], only dispatchUncaughtException remains. When neither class
     * appears, the whole trace is kept, and null passes through unchanged.
     */
    private StackTraceElement[] trimStackTrace(final StackTraceElement[] steTemp) {
        if (steTemp != null) {
            final List<StackTraceElement> tempList = new ArrayList<StackTraceElement>();
            for (int idx = steTemp.length - 1; idx >= 0; --idx) {
                final String className = steTemp[idx].getClassName();
                if (className.equals(CrashHandler2.class.getName()) || className.equals(TimedEvent.class.getName())) {
                    break;
                }
                tempList.add(steTemp[idx]);
            }
            Collections.reverse(tempList);
            return tempList.toArray(new StackTraceElement[tempList.size()]);
        }
        return steTemp;
    }

    public String getMessage() {
        return message;
    }

    public void setThrowable(final Throwable t) {
        throwable = t;
    }

    public void setName(final String n) {
        name = n;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setMessage(final String m) {
        message = m;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        final JSONObject crashReportData = new JSONObject();
        crashReportData.put(ReportStrings.decodeLegacy(""), name);
        crashReportData.put(ResourceStrings.decodeResource(""), message);
        crashReportData.put(ReportStrings.decodeLegacy(""), throwable == null ? null : throwableToJson(throwable));
        // The timestamp is taken when toJson runs, not when the report was built, so two calls
        // give two different times.
        crashReportData.put(ResourceStrings.decodeResource(""), TimeUtils.TimeSource.now());
        crashReportData.put(ReportStrings.decodeLegacy(""), immediate);

        JSONArray jsonarray = new JSONArray();
        for (final ThreadSnapshot thread : threads) {
            jsonarray = jsonarray.put(thread.toJson());
        }
        crashReportData.put(ResourceStrings.decodeResource(""), jsonarray);
        return crashReportData;
    }

    public String getName() {
        return name;
    }

    public boolean isImmediate() {
        return immediate;
    }

    /**
     * includeAllThreads is true here, so the constructing thread's snapshot is marked, and
     * immediate follows MainThreadRunner.isAsyncEnabled() at the moment of construction.
     */
    public CrashReport(final Throwable exception) {
        final String eName = exception.getClass().getName();
        final String eMessage = exception.getMessage();
        final boolean asyncEnabled = MainThreadRunner.isAsyncEnabled();

        init(eName, eMessage, exception, true, asyncEnabled);
    }
}
