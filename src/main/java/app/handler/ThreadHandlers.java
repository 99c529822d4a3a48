/*
 * Creates two shared Handlers once, when the class loads: one posts to the main thread's looper
 * and one to a started background HandlerThread that is never quit, so every caller shares that
 * one worker thread.
 */
package app.handler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadHandlers {

    private static final Handler mainHandler;
    private static final Handler workerHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());

        HandlerThread handlerThread = new HandlerThread("quick-handler");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Handler getWorkerHandler() {
        return workerHandler;
    }
}
