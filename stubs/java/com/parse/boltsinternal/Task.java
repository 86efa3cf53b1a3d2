// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. The result of background work that is done later: a value or the exception it ended with.
package com.parse.boltsinternal;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class Task<TResult> {

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "parse-task-timer");
        thread.setDaemon(true);
        return thread;
    });

    private final CountDownLatch completion = new CountDownLatch(1);
    private TResult result;
    private Exception error;

    private Task() {
    }

    public static <TResult> Task<TResult> call(Callable<TResult> callable, Executor executor) {
        Task<TResult> task = new Task<>();
        executor.execute(() -> {
            try {
                task.result = callable.call();
            } catch (Exception e) {
                task.error = e;
            }
            task.completion.countDown();
        });
        return task;
    }

    /** A task that completes after the given milliseconds. */
    public static Task<Void> delay(long delay) {
        Task<Void> task = new Task<>();
        TIMER.schedule(task.completion::countDown, delay, TimeUnit.MILLISECONDS);
        return task;
    }

    public void waitForCompletion() throws InterruptedException {
        completion.await();
    }

    public boolean isFaulted() {
        return completion.getCount() == 0 && error != null;
    }

    public TResult getResult() {
        return completion.getCount() == 0 ? result : null;
    }

    public Exception getError() {
        return completion.getCount() == 0 ? error : null;
    }
}
