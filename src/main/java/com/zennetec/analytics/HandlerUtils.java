/*
 * Wraps Android Handler posting, removal and blocking waits for SDK code. The posting helpers log
 * an error, but still post, when a runnable that is not an Action targets the main handler. The
 * blocking calls (waitForHandler, runAndWaitOnHandler, callOnHandler) hold a lock object while
 * posting, then wait on it through awaitThreadWithWatchdog. That method records who waits on whom
 * in threadStacks, refuses cyclic waits, and arms a watchdog on SNAnalytics.SDK_WATCHER_THREAD
 * that ends the wait with a TimeoutException after 500 ms on the main thread or 1000 ms elsewhere.
 * The factory methods pick callback and task wrappers by whether the handler runs on the main
 * looper.
 */
package com.zennetec.analytics;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.zennetec.analytics.internal.utils.FileUtils;
import com.zennetec.analytics.internal.legacy.internal.utils.expirable.ExpirableValue;
import com.zennetec.analytics.internal.utils.concurrency.AsyncResult;
import com.zennetec.analytics.internal.utils.concurrency.MutableRef;
import com.zennetec.analytics.internal.utils.concurrency.VolatileRef;
import com.zennetec.analytics.internal.utils.functional.PairConsumer;
import com.zennetec.analytics.internal.utils.functional.PairFunction;
import com.zennetec.analytics.internal.utils.functional.ValueConsumer;
import com.zennetec.analytics.internal.utils.functional.ValueFunction;
import com.zennetec.analytics.internal.utils.functional.ValueSupplier;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class HandlerUtils {
    static final String EMPTY_NAME = "";

    static final String EMPTY_TAG = "";
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    static volatile long tickCount = 0;
    // 记录每个正在等待的线程及其等待的目标线程
    private static ConcurrentHashMap<Thread, ThreadTrace> threadStacks = new ConcurrentHashMap<>();
    /**
     * 创建后台线程
     * @param name 后台线程名称
     */
    public static Handler newHandlerThread(String name){
        // The thread is started first because getLooper waits until the thread's looper is
        // prepared; quitting that looper is left to the caller.
        HandlerThread thread=new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper());
    }


    /**
     * 判断当前线程是否是handler的线程
     */
    public static boolean isHandlerThread(Handler handler){
        // Compares loopers, not threads; on a thread without a looper myLooper is null, so the
        // result is false for any handler.
        return Looper.myLooper()==handler.getLooper();
    }


    /**
     * 判断handler 是不是主线程
     */
    public static boolean isMainHandler(Handler handler){
        return handler.getLooper()==Looper.getMainLooper();
    }

    /**
     * 延迟一个runnable到某个线程
     */
    public static void postDelayedChecked(Handler handler, Runnable runnable, long delayMillis) {
        // With a null handler the runnable is dropped after a warning.
        if (handler == null) {
            Logger.warn(FileUtils.decode(""), ExpirableValue.decode(""));
        } else {
            checkTaskType(runnable, handler);
            handler.postDelayed(runnable, delayMillis);
        }
    }


    /**
     * 立即执行一个runnable到指定线程
     */
    public static void postChecked(Handler handler, Runnable runnable) {
        checkTaskType(runnable, handler);
        handler.post(runnable);
    }

    private static void checkTaskType(Runnable runnable, Handler handler) {
        // Only logs, with a fresh RuntimeException to capture the caller's stack; the post still
        // goes ahead.
        if (isMainHandler(handler) && !(runnable instanceof Action)) {
            SdkLogger.logError(new RuntimeException(), FileUtils.decode(""));
        }
    }

    /**
     * 移除指定的runnable 从主线程
     */
    public static void cancelMain(Runnable runnable) {
        cancelCallbacks(MAIN_HANDLER, runnable);
    }

    /**
     * 移除指定的runnable从handler线程
     */
    public static void cancelCallbacks(Handler handler, Runnable runnable) {
        // Null runnables are skipped, and any Throwable from removal is logged rather than thrown,
        // so callers never fail here.
        if (runnable != null) {
            try {
                handler.removeCallbacks(runnable);
            } catch (Throwable e) {
                SdkLogger.logError(e, ExpirableValue.decode(""));
            }
        }

    }


    /**
     * 立即将Action添加到主线程执行
     */
    public static void postMain(Action action) {
        postDelayedMain(action, 0L);
    }

    /**
     * 延迟执行一个action到主线程
     */
    public static void postDelayedMain(Action action, long delayMillis) {
        MAIN_HANDLER.postDelayed(action, delayMillis);
    }

    /**
     * 将指定的action添加到主线程消息队列的最前面
     */
    public static void postFirstMain(Action action) {
        MAIN_HANDLER.postAtFrontOfQueue(action);
    }

    /**
     * 将一个Action添加到指定的handler消息队列的最前面
     */
    public static void postFirstChecked(Handler handler, Runnable runnable) {
        checkTaskType(runnable, handler);
        handler.postAtFrontOfQueue(runnable);
    }

    /**
     * 从主线程移除第一个action（如果不为空），再延迟添加第二个action到主线程
     */
    public static void replaceDelayed(Action oldAction, Action newAction, long delayMillis) {
        // Removal happens before posting, so when both arguments are the same object only the new
        // post survives, because removeCallbacks drops every pending copy.
        if (oldAction != null) {
            cancelMain(oldAction);
        }

        postDelayedMain(newAction, delayMillis);
    }

    /**
     * 先移除该Action尚未执行的实例，再立即添加到主线程
     */
    public static void replaceNow(Action action) {
        // Passing the same action as old and new clears its pending copies and leaves one fresh
        // post from this call.
        replaceDelayed(action, action, 0L);
    }


    /**
     * 从主线程移除action1（如果不为空），再将action2添加到主线程
     */
    public static void replaceOnMain(Action oldAction, Action newAction) {
        replaceDelayed(oldAction, newAction, 0L);
    }

    /**
     * 先移除该Action尚未执行的实例，再延迟添加到主线程
     */
    public static void replaceAndPostDelayed(Action action, long delayMillis) {
        replaceDelayed(action, action, delayMillis);
    }

    public static void replaceOnHandler(Handler handler, Runnable runnable) {
        replaceOnHandlerDelayed(handler, runnable, runnable, 0L);
    }

    public static void replaceOnHandlerDelayed(Handler handler, Runnable oldRunnable, Runnable newRunnable, long delayMillis) {
        // Logs when either runnable is not an Action on the main handler, then proceeds; unlike
        // replaceDelayed this works on any handler.
        if (isMainHandler(handler) && (!(oldRunnable instanceof Action) || !(newRunnable instanceof Action))) {
            SdkLogger.logError(new RuntimeException(), ExpirableValue.decode(""));
        }

        if (oldRunnable != null) {
            cancelCallbacks(handler, oldRunnable);
        }

        handler.postDelayed(newRunnable, delayMillis);
    }

    /**
     * 将runnable添加到指定的handler，并等待handler处理完之前的任务
     */
    public static void postAndWait(Handler handler, Runnable runnable) throws InterruptedException, TimeoutException {
        // From another thread, waitForHandler's marker is posted after this runnable, so returning
        // means the runnable and everything queued before it have run.
        postChecked(handler, runnable);
        waitForHandler(handler);
    }

    public static void postAndWaitMain(Action action) throws InterruptedException, TimeoutException {
        postAndWait(MAIN_HANDLER, action);
    }

    public static void waitForHandler(Handler handler) throws InterruptedException, TimeoutException {
        // On the handler's own thread a wait would block the very looper that must run the marker,
        // so it returns at once.
        if (!isHandlerThread(handler)) {
            //添加同步锁
            MutableRef done=new MutableRef(Boolean.FALSE);
            // The monitor is taken before posting so signalDone, which also locks done, cannot set
            // and notify before this thread is inside wait; this prevents a lost wakeup.
            synchronized (done){
                //向handler 线程添加runnable
                handler.post( () -> {
                    signalDone(done);//执行完成后，解除同步锁
                });
                //如果任务没有执行完成，就阻塞当前一锁线程
                while (!(Boolean)done.getValue()){
                    awaitBlocked(done,handler);
                }
            }


        }

    }
    private static void signalDone(MutableRef done){
        synchronized (done){
            done.setValue(Boolean.TRUE);
            // The flag is set under the lock before notify, so the waiter's loop sees TRUE when it
            // wakes.
            done.notify();
        }
    }


    public static void runAndWaitOnHandler(Handler handler, Runnable runnable) throws Exception {
        //如果与handler在同一个线程，就直接执行
        if (isHandlerThread(handler)) {
            runnable.run();
            return;
        }
        AsyncResult result = new AsyncResult();
        synchronized (result){
            //添加到handler，执行完成后，会唤醒次线程
            handler.postAtFrontOfQueue(() -> runAndNotify(result,runnable));
            //未完成需要阻塞，并检查是否死锁
            while (!result.isDone()){
                awaitBlocked(result,handler);
            }
            //出现异常，就抛出
            if(result.getError()!=null) {
                // A Throwable from the runnable is rethrown wrapped in a plain Exception, with the
                // original as cause.
                throw new Exception(result.getError());
            }
        }
    }
    private static void runAndNotify(AsyncResult result,Runnable runnable){
        synchronized (result){
            try {
                runnable.run();
                // The result is set only after run returns; on failure the error is stored
                // instead, and the notify in finally wakes the waiter in both cases.
                result.setValue(Boolean.TRUE);
            }catch (Throwable e){
                result.setError(e);
            }finally {
                result.notify();
            }
        }
    }

    public static void runSyncOnMain(Action action) throws Exception {
        runAndWaitOnHandler(MAIN_HANDLER, action);
    }

    public static <R> R callOnHandler(Handler handler, ValueSupplier<R> supplier) throws Throwable {
        if (isHandlerThread(handler)) {
            // Same-thread calls return directly and let the supplier's exception propagate
            // unwrapped, unlike the cross-thread path.
            return supplier.get();
        } else {
            AsyncResult result = new AsyncResult();
            synchronized (result){
                handler.postAtFrontOfQueue(() -> {
                    computeAndNotify(result, supplier);
                });

                while (!result.isDone()){
                    awaitBlocked(result,handler);
                }
                if (result.getError() != null) {
                    throw new Exception(result.getError());
                } else {
                    // Unchecked cast: a wrong R surfaces as ClassCastException where the caller
                    // uses the value.
                    return (R) result.getValue();
                }
            }

        }
    }
    private static <R>void computeAndNotify(AsyncResult result,ValueSupplier<R> supplier){
        synchronized (result){
            try {
                // The supplier's value may be null; a thrown Throwable is stored as the error
                // instead.
                result.setValue(supplier.get());
            }catch (Throwable e){
                result.setError(e);
            }finally {
                result.notify();
            }

        }

    }

    public static <R> R callOnMain(ValueSupplier<R> supplier) throws Throwable {
        return callOnHandler(MAIN_HANDLER, supplier);
    }

    public static void runQuietly(ThrowingAction action) {
        try {
            // Only Exception is caught and logged; Errors still propagate.
            action.run();
        } catch (Exception e) {
            SdkLogger.logError(e, ExpirableValue.decode(""));
        }

    }
    private static void awaitBlocked(Object lock,Handler handler) throws InterruptedException, TimeoutException {
        // The wait is tracked against the thread that runs the handler's looper, which is what
        // checkDeadlock and the watchdog inspect.
        Thread thread = handler.getLooper().getThread();
        awaitThreadWithWatchdog(lock,thread);

    }

    private static void awaitThreadWithWatchdog(Object lock, Thread target) throws InterruptedException, TimeoutException {
        Thread current = Thread.currentThread();
        Logger.debug(FileUtils.decode(""), ExpirableValue.decode(""), current, target);
        // Keeps five frames, indices 4 through 8, of the waiting thread's stack for the trace.
        ThreadTrace trace = new ThreadTrace(current, target, Arrays.copyOfRange(Thread.currentThread().getStackTrace(), 4, 9));
        // The check runs before registering, so a cycle is refused without this thread ever being
        // recorded as waiting.
        checkDeadlock(target, trace);
        threadStacks.put(current, trace);
        VolatileRef timedOut = new VolatileRef(Boolean.FALSE);
        //如果是主线程就是500毫秒，否则就是1000
        int timeoutMillis = isOnMainThread() ? 500 : 1000;
        // The watchdog takes the same monitor, so it can only run while this thread has released
        // it inside wait; it then sets timedOut and wakes this thread.
        Runnable watchdog = () -> {
            reportWatchdog(lock, timeoutMillis, trace, target, timedOut);
        };
        //使用watchman线程来解锁标记
        postDelayedChecked(SNAnalytics.SDK_WATCHER_THREAD, watchdog, (long)timeoutMillis);
        //阻塞当前线程
        lock.wait();
        //唤醒阻塞线程后，需要处理
        cancelCallbacks(SNAnalytics.SDK_WATCHER_THREAD, watchdog);
        // The watchdog is cancelled and the map entry removed before timedOut is read, so a
        // timeout leaves neither behind.
        threadStacks.remove(current);
        Boolean didTimeOut = (Boolean)timedOut.getValue();
        Logger.debug(FileUtils.decode(""), ExpirableValue.decode(""), current, target, didTimeOut ? FileUtils.decode("") : ExpirableValue.decode(""));
        // A wakeup from signalDone, runAndNotify or computeAndNotify leaves timedOut FALSE; only
        // the watchdog's wakeup becomes a TimeoutException, which also ends the caller's while
        // loop.
        if (didTimeOut) {
            throw new TimeoutException();
        }
    }


    /**
     * 检测线程间的循环等待（死锁）
     */
    private static void checkDeadlock(Thread target, ThreadTrace trace) {
        // Follows the wait chain from target: whom target waits on, then whom that thread waits
        // on, and so on. Example: A waits on B; if B now waits on A, the entry for A points to B,
        // the current thread, so it throws. A link back to target marks a cycle without this
        // thread and also ends the walk.
        for(ThreadTrace waiting = threadStacks.get(target); waiting != null; waiting = threadStacks.get(waiting.target)) {
            if (waiting.target == target || waiting.target == Thread.currentThread()) {
                Logger.warn(FileUtils.decode(""), ExpirableValue.decode(""));
                Logger.warn(FileUtils.decode(""), trace.toString());
                Logger.warn(ExpirableValue.decode(""), FileUtils.decode(""));
                Logger.warn(ExpirableValue.decode(""), waiting.toString());
                // Thrown instead of waiting, so the caller fails fast rather than blocking forever
                // in a cycle.
                throw new IllegalMonitorStateException(FileUtils.decode(""));
            }
        }

    }

    // 等待超时：记录两个线程的状态，标记超时并唤醒等待的线程
    private static void reportWatchdog(Object lock, int timeoutMillis, ThreadTrace trace, Thread target, VolatileRef timedOut) {
        // Logs the waiter's trace and five frames of the target thread's current stack, then marks
        // the timeout and wakes the waiter.
        synchronized(lock) {
            Logger.warn(FileUtils.decode(""), ExpirableValue.decode(""), timeoutMillis);
            Logger.warn(FileUtils.decode(""), trace.toString());
            Logger.warn(ExpirableValue.decode(""), FileUtils.decode(""));
            Logger.warn(ExpirableValue.decode(""), target.toString());
            Logger.warn(FileUtils.decode(""), ExpirableValue.decode(""));
            Logger.warn(FileUtils.decode(""), StringUtils.formatStackTrace(Arrays.copyOfRange(target.getStackTrace(), 4, 9)));
            timedOut.setValue(true);
            lock.notify();
        }
    }

    public static boolean isOnMainThread() {
        // Compares threads rather than loopers, so the calling thread needs no Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static long getTickCount() {
        return tickCount;
    }

    public static <T> HandlerQueue2<T> createConsumerCallback(ValueConsumer<T> consumer, Handler handler, boolean synchronous) {
        AtomicReference ref = new AtomicReference();
        ValueFunction taskFactory;
        // Main-handler tasks wrap each value in a DispatchTask; other handlers get a plain lambda
        // that calls accept.
        if (isMainHandler(handler)) {
            taskFactory = (value) -> {
                return wrapConsumerTask(consumer, value);
            };
        } else {
            taskFactory = (value) -> {
                return bindConsumer(consumer, value);
            };
        }

        // synchronous picks SynchronizedHandlerQueue, otherwise HandlerQueue; both receive the
        // handler and the factory that turns each value into a Runnable.
        return synchronous ? new SynchronizedHandlerQueue(handler, taskFactory) : new HandlerQueue(handler, taskFactory);
    }

    public static <T1, T2> ChartDurationFormatter<T1, T2> createBiCallback(PairConsumer<T1, T2> consumer, Handler handler, boolean posted) {
        AtomicReference ref = new AtomicReference();
        PairFunction taskFactory;
        // On the main handler each pair runs through a BiInvocation; elsewhere accept is called
        // directly. posted then picks PostedBiCallback over DirectBiCallback.
        if (isMainHandler(handler)) {
            taskFactory = (first, second) -> {
                return bindBiDeferred(consumer, first, second);
            };
        } else {
            taskFactory = (first, second) -> {
                return bindBiCall(consumer, first, second);
            };
        }

        return posted ? new PostedBiCallback(handler, taskFactory) : new DirectBiCallback(handler, taskFactory);
    }

    public static ChartGestureHandler createTask(Runnable runnable, Handler handler, boolean posted) {
        if (isMainHandler(handler)) {
            // Only runnables for the main handler are wrapped in MainThreadTask, before PostedTask
            // or DirectTask is chosen.
            runnable = new MainThreadTask(runnable);
        }

        return posted ? new PostedTask(runnable, handler) : new DirectTask(runnable, handler);
    }

    private static Runnable bindConsumer(ValueConsumer consumer, Object value) {
        return () -> {
            invokeConsumer(consumer, value);
        };
    }

    private static void invokeConsumer(ValueConsumer consumer, Object value) {
        consumer.accept(value);
    }

    private static Runnable bindBiCall(PairConsumer consumer, Object first, Object second) {
        return () -> {
            invokeBi(consumer, first, second);
        };
    }

    private static void invokeBi(PairConsumer consumer, Object first, Object second) {
        consumer.accept(first, second);
    }

    private static Runnable wrapConsumerTask(ValueConsumer consumer, Object value) {
        return new DispatchTask(consumer, value);
    }

    private static Runnable bindBiDeferred(PairConsumer consumer, Object first, Object second) {
        return () -> {
            dispatchBi(consumer, first, second);
        };
    }

    private static void dispatchBi(PairConsumer consumer, Object first, Object second) {
        // Builds a fresh BiInvocation for each call and runs it on the current thread.
        new BiInvocation(consumer, first, second).run();
    }

    public static <T> HandlerQueue2<T> createSizedConsumerCallback(ValueConsumer<T> consumer, Handler handler, boolean synchronous, int size) {
        HandlerQueue2 callback = createConsumerCallback(consumer, handler, synchronous);
        // setSize is applied to the callback from createConsumerCallback before it is returned.
        callback.setSize(size);
        return callback;
    }

    public static <T1, T2> ChartDurationFormatter<T1, T2> createSizedBiCallback(PairConsumer<T1, T2> consumer, Handler handler, boolean posted, int size) {
        ChartDurationFormatter callback = createBiCallback(consumer, handler, posted);
        callback.setSize(size);
        return callback;
    }
}
