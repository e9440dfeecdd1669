/*
 * Supplies scheduled executors whose settings callers cannot change afterwards; both arguments are
 * ignored, so every call returns a new pool with a single thread.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class DefaultExecutorFactory implements ExecutorFactory {
    public DefaultExecutorFactory() { /* Do Nothing */ }

    @Override
    public final ScheduledExecutorService newScheduledExecutor(int priority, int threadsCount) {
        return Executors.unconfigurableScheduledExecutorService(
                Executors.newScheduledThreadPool(1));
    }
}
