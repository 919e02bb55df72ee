/*
 * Runs work on a fixed thread pool owned by each instance. Suppliers get a future that carries
 * either their result or their exception, while runnables run fire-and-forget. Once close() is
 * called, both delegate methods reject new work and the pool is shut down immediately.
 */
package com.sydalix.common;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Supplier;

public class DelegateProcessor implements AutoCloseable {

    public static DelegateProcessor getNewDelegateProcessor(){
        // The default pool size is 5 threads.
        return getNewDelegateProcessor(5);
    }

    public static DelegateProcessor getNewDelegateProcessor(int threadCount){
        return new DelegateProcessor(threadCount);
    }

    private final ExecutorService executor;

    private boolean active = true;

    private DelegateProcessor(int threadCount){
        this.executor = Executors.newFixedThreadPool(threadCount);
    }


    /**
     * Any Throwable from the supplier, including Errors, completes the future exceptionally, so
     * Future.get throws ExecutionException instead of the failure being lost on the pool thread.
     */
    public <T>Future<T> delegate(Supplier<T> supplier){
        if(!active) throw new IllegalStateException("This delegate processor has been closed");
        var future = new CompletableFuture<T>();
        this.executor.execute(() -> {
            try {
                var value = supplier.get();
                future.complete(value);
            } catch (Throwable t) {
                future.completeExceptionally(t);
            }
        });
        return future;
    }

    /**
     * No future is returned here, so an exception from the runnable is not reported back to the
     * caller.
     */
    public void delegate(Runnable runnable){
        if(!active) throw new IllegalStateException("This delegate processor has been closed");
        this.executor.execute(runnable);
    }

    @Override
    public void close(){
        active = false;
        executor.shutdownNow();
    }
}
