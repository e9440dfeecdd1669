/*
 * Owns one LifecycleDispatcher, exposes it as its Lifecycle, and has stop call dispatchStop on
 * that same dispatcher.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.NonNull;

public class LifecycleHolder {
    public LifecycleHolder() {
    }

    public final LifecycleDispatcher dispatcher = new LifecycleDispatcher();

    public void stop() {
        dispatcher.dispatchStop();
    }

    @NonNull
    public Lifecycle getLifecycle() {
        return dispatcher;
    }
}
