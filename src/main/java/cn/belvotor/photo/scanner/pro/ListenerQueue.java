/*
 * Holds CompletionListeners until a task is dispatched, then removes and calls them one at a time
 * in the order they were added. Each addListener yields exactly one call. A listener added during
 * a drain is picked up by that drain. One added after the drain ends waits for the next dispatch.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class ListenerQueue<TResult> {
  @GuardedBy("lock")
  public Queue<CompletionListener<TResult>> listeners;

  @GuardedBy("lock")
  public boolean draining;

  public final Object lock = new Object();

  public final void addListener(@NonNull CompletionListener<TResult> listener) {
    synchronized (this.lock) {
      if (this.listeners == null) {
        this.listeners = new ArrayDeque<>();
      }
      this.listeners.add(listener);
    }
  }

  public final void dispatch(@NonNull Task<TResult> task) {
    synchronized (this.lock) {
      // While a drain is in progress a second call returns, and the running loop delivers
      // instead.
      if (this.listeners == null || this.draining) {
        return;
      }
      this.draining = true;
    }

    CompletionListener<TResult> listener;
    while (true) {
      synchronized (this.lock) {
        // Each poll happens under the lock, but onComplete runs outside it. A slow listener
        // therefore does not block addListener on other threads.
        listener = this.listeners.poll();
        if (listener == null) {
          this.draining = false;
          return;
        }
      }
      listener.onComplete(task);
    }
  }
}
