/*
 * Reports thread work for the fixed package key before starting it: each method calls
 * ThreadBridge.sendThreadReport first, then does the real start or executeOnExecutor. Unlike the
 * file and network wrappers there is no enable check, and the report is sent even if the start
 * call then throws, as Thread.start does for a thread already started.
 */
package com.safedk.android.internal.partials;

import android.os.AsyncTask;

import com.safedk.android.utils.Logger;

import java.util.concurrent.Executor;

public class AppNextThreadBridge {

    public static void threadStart(Thread targetInstance) {
        Logger.d("AppNextThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AppNextThreadBridge;->threadStart(Ljava/lang/Thread;)V");
        ThreadBridge.sendThreadReport("com.appnext");
        targetInstance.start();
    }

    public static AsyncTask<Object, Object, Object> asyncTaskExecuteOnExecutor(AsyncTask targetInstance, Executor executor, Object... params) {
        Logger.d("AppNextThread|SafeDK: Partial-Thread> Lcom/safedk/android/internal/partials/AppNextThreadBridge;->asyncTaskExecuteOnExecutor(Landroid/os/AsyncTask;Ljava/util/concurrent/Executor;[Ljava/lang/Object;)Landroid/os/AsyncTask;");
        ThreadBridge.sendThreadReport("com.appnext");
        return targetInstance.executeOnExecutor(executor, params);
    }
}
