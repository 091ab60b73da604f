/*
 * Captures a crash, either a thrown exception or a signal number, with a stack snapshot of each
 * live thread taken at construction, and turns it into JSON. Both constructors go through
 * initialize, which stores name, message and throwable and builds one ThreadSnapshot per thread.
 * toJson serializes those fields, the throwable and its cause chain via throwableToJson and
 * frameToJson, and the thread list. Errors while sampling threads are logged, not thrown, so a
 * report may hold fewer threads.
 */
package com.zennetec.analytics;

import android.os.Looper;

import com.zennetec.analytics.internal.layers.detection.CrashDetector;
import com.zennetec.analytics.internal.legacy.internal.detectors.base.BaseDetector;
import com.zennetec.analytics.internal.utils.expirable.Expirable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReport implements JsonSerializable {
    private String name;
    private String message;
    private Throwable throwable;
    private boolean onMainThread;
    private List<ThreadSnapshot> threads;

    /**
     * Uses the exception's class name as the report name, and passes crashed as true so the
     * current thread's snapshot is flagged.
     */
    public CrashReport(Throwable throwable) {
        initialize(throwable.getClass().getName(), throwable.getMessage(), throwable, true,
                HandlerUtils.isOnMainThread());
    }

    /**
     * A signal report has no message or throwable, and crashed is false, so no snapshot is
     * flagged; the name is a decoded prefix followed by signum.
     */
    public CrashReport(int signum, boolean isOnMainThread) {
        initialize(new StringBuilder().insert(0, Expirable.decode("")).append(signum).toString(), null, null, false, isOnMainThread);
    }

    final JSONObject frameToJson(StackTraceElement frame) throws JSONException {
        JSONObject json = new JSONObject();

        json.put(BaseDetector.decode(""), frame.getClassName());
        json.put(Expirable.decode(""), frame.getMethodName());

        // A native frame gets only a flag; a file name, and then a line, is added only for a
        // non-native frame that reports a file.
        if(frame.isNativeMethod()){
            json.put(BaseDetector.decode(""), true);
        }else if(!StringUtils.isEmpty(frame.getFileName())){
            json.put(Expirable.decode(""), frame.getFileName());

            if (frame.getLineNumber() >= 0){
                // we want to avoid pushing -2 as line number
                json.put(BaseDetector.decode(""), frame.getLineNumber());
            }
        }
        return json;
    }

    private JSONObject throwableToJson(Throwable th) throws JSONException {
        JSONObject json = new JSONObject();

        JSONArray callstackJson = new JSONArray();

        for(StackTraceElement stackFrame : th.getStackTrace()){
            callstackJson.put(frameToJson(stackFrame));
        }

        json.put(BaseDetector.decode(""), callstackJson);
        json.put(Expirable.decode(""), th.getMessage());
        json.put(BaseDetector.decode(""), th.getClass().getName());

        Throwable cause = th.getCause();
        // Recurses down the cause chain, nesting each cause's JSON inside its parent's.
        if (cause != null) {
            json.put(Expirable.decode(""),
                    throwableToJson(cause));
        }

        return json;
    }

    private void initialize(String name, String message, Throwable throwable, boolean crashed,
                            boolean isOnMainThread) {
        this.name = name;
        this.message = message;
        this.throwable = throwable;
        this.threads = new ArrayList<>();
        this.onMainThread = isOnMainThread;

        try {
            Map<Thread, StackTraceElement[]> allThreads = Thread.getAllStackTraces();

            // add the main thread if it is missing from the snapshot
            try {
                Thread current = Looper.getMainLooper().getThread();
                if (!allThreads.containsKey(current)) {
                    allThreads.put(current, current.getStackTrace());
                }
            } catch (Throwable e) {
                // A failure finding the main thread is only logged; the loop below still records
                // the threads already sampled.
                SdkLogger.logError(e, Expirable.decode(""));
            }

            for (Thread thread : allThreads.keySet()) {
                boolean isCurrentThread = thread.equals(Thread.currentThread());

                StackTraceElement[] stack = allThreads.get(thread);

                if (isCurrentThread) {
                    stack = trimStackTrace(stack);
                }

                // A snapshot is flagged as crashed only under the Throwable constructor, and only
                // for the thread building the report.
                threads.add(new ThreadSnapshot(this,
                        thread.getId(),
                        thread.getName(),
                        crashed && isCurrentThread,
                        stack));
            }
        } catch (Throwable t) {
            SdkLogger.logError(t, BaseDetector.decode(""));
        }
    }

    /**
     * Walks from the outermost frame inward, keeping frames until it meets a CrashDetector or
     * CallerTracker frame, then reverses to restore innermost-first order. Example:
     * [CrashReport.<init>, CrashDetector.reportCrash, App.onClick, Looper.loop] keeps Looper.loop
     * and App.onClick and returns [App.onClick, Looper.loop]. If neither class appears, the whole
     * trace is kept; null is returned unchanged.
     */
    private StackTraceElement[] trimStackTrace(StackTraceElement[] trace) {
        if (trace != null) {

            List<StackTraceElement> stackList = new ArrayList<>();

            // trim stack trace to remove any extra crash frames after the offending caller
            int i = trace.length - 1;
            for (; i >= 0; i--) {

                if (trace[i].getClassName().equals(CrashDetector.class.getName())) { break; }

                if (trace[i].getClassName().equals(CallerTracker.class.getName())) { break; }

                stackList.add(trace[i]);
            }
            Collections.reverse(stackList);

            trace = stackList.toArray(new StackTraceElement[stackList.size()]);
        }

        return trace;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The setters change fields after construction; the thread snapshots taken at construction are
     * not rebuilt.
     */
    public void setThrowable(Throwable exception) {
        this.throwable = exception;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so a signal report, having
     * no message or throwable, omits those keys.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();

        json.put(BaseDetector.decode(""), name);
        json.put(Expirable.decode(""), message);
        json.put(BaseDetector.decode(""), throwable == null ? null : throwableToJson(throwable));
        json.put(Expirable.decode(""), CrashContext.Details.get());
        json.put(BaseDetector.decode(""), onMainThread);

        JSONArray threadsJson = new JSONArray();
        for (ThreadSnapshot thread : threads) {
            threadsJson.put(thread.toJson());
        }

        json.put(Expirable.decode(""), threadsJson);

        return json;
    }

    public String getName() {
        return name;
    }

    public boolean isOnMainThread() {
        return onMainThread;
    }
}
