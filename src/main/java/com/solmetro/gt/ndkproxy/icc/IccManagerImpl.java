/*
 * Runs one background HandlerThread that executes Runnables sent as Message.obj through a
 * Messenger. start3 creates the thread, sets initialized under this object's monitor and wakes any
 * waiters, then sends a GTInitTask as the first message. A later call finds the thread already set
 * and only logs. MessageHandler ignores any message whose obj is null or is not a Runnable.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.Process;
import android.os.RemoteException;

import com.solmetro.gt.ndkproxy.util.GTLog;

final
class
    IccManagerImpl
{
    /**
     * Null until start3 has run; other code in the package can send Runnables through it to the
     * same thread.
     */
    Messenger messenger = null;
    private HandlerThread handlerThread = null;

    private boolean initialized = false;

    /**
     * Starts the ICC messenger service thread and posts the initialization task to it.
     */
    void start3 ()
    {
        GTLog.DBGPRINTF (16, "IccManagerImpl", "blackStart() IN\n");

        if (handlerThread == null) {
            synchronized (this) {
                if (initialized) {
                    GTLog.DBGPRINTF (16, "IccManagerImpl",
                            "******* GT ICC Service: initialization for " +
                            "the second time is not allowed!\n");
                    return;
                }
            }

            GTLog.DBGPRINTF (16, "IccManagerImpl", "blackStart() - starting handler thread\n");
            handlerThread = new HandlerThread("GT IccManager Service",
                    Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            // getLooper blocks until the new thread has prepared its Looper, so the handler below
            // is always bound to a running looper.
            Looper looper = handlerThread.getLooper();

            synchronized (this) {
                initialized = true;
                // notifyAll wakes any thread waiting on this object for initialization to finish.
                this.notifyAll();
            }
            messenger = new Messenger(new MessageHandler(looper));
            try {
                Message initMessage = Message.obtain();
                initMessage.obj = new GTInitTask();
                // The init task is queued first on the handler thread, so it runs before any
                // message sent later through this messenger.
                messenger.send(initMessage);
            } catch (RemoteException e) {
                // The checked RemoteException from send is rethrown unchecked, so start3 needs no
                // throws clause.
                throw new RuntimeException("RemoteException during " +
                        "service thread initialization: ", e);
            }
        } else {
            GTLog.DBGPRINTF (16, "IccManagerImpl",
                    "******* GT ICC Service: service thread already started, no action\n");
        }
        GTLog.DBGPRINTF (16, "IccManagerImpl", "blackStart() OUT\n");
    }

    static
    class
        MessageHandler
        extends Handler
    {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        /**
         * Each Runnable runs synchronously on the looper thread, so a long task holds back every
         * message queued after it.
         */
        @Override
        public void handleMessage(Message msg) {
            GTLog.DBGPRINTF(16, "IccManagerImpl",
                    "GTICCService.IncomingHandler.handleMessage: " + msg + "\n");

            final Object msgObj = msg.obj;
            if (msgObj != null) {
                if (msgObj instanceof Runnable) {
                    Runnable r = (Runnable) msgObj;
                    r.run();
                }
            }
        }
    }
}
