/*
 * Routes work to the main thread or to background executors, all held in static fields created at
 * class load and shared by every caller. Runnables go to the AsyncTask pool, which runs them
 * concurrently, or to its serial executor, which runs them one at a time in submission order;
 * callables go to a cached thread pool.
 */
package app.util;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.RestrictTo;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class AsyncRunner
{
    private AsyncRunner()
    {		
        parallelExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
        serialExecutor = AsyncTask.SERIAL_EXECUTOR;
    }	
    
    /**
     * When called on the main thread the runnable finishes before this returns; from any other
     * thread it is posted to the main looper's queue and runs later.
     */
    public static void runOnUiThread(Runnable runnable)
    {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    public static void executeParallel(Runnable task)
    {
        execute(task, true);
    }

    public static void executeSerial(Runnable task)
    {
        execute(task, false);
    }

    public static void execute(Runnable task, boolean parallel)
    {
        if (parallel) parallelExecutor.execute(task);
        else serialExecutor.execute(task);
    }

    public static void submit(Callable callable)
    {
        cachedPool.submit(callable);
    }

    private static ExecutorService cachedPool = Executors.newCachedThreadPool();
    private static Executor parallelExecutor = AsyncTask.THREAD_POOL_EXECUTOR;
    private static Executor serialExecutor = AsyncTask.SERIAL_EXECUTOR;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
}
