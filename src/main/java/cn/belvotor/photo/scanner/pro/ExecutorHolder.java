/*
 * Holds the process-wide ExecutorFactory, starting as DefaultExecutorFactory; the field is
 * volatile, so a replacement set on one thread is seen by later getFactory calls on others.
 */
package cn.belvotor.photo.scanner.pro;

public final class ExecutorHolder {

    public static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

    public static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory getFactory() {
        return factory;
    }
}
