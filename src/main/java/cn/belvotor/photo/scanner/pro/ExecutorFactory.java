/*
 * Creates scheduled executors from a priority and a thread count; ExecutorHolder keeps the factory
 * in use.
 */
package cn.belvotor.photo.scanner.pro;

import java.util.concurrent.ScheduledExecutorService;

public interface ExecutorFactory {
    ScheduledExecutorService newScheduledExecutor(int priority, int threadsCount);
}
