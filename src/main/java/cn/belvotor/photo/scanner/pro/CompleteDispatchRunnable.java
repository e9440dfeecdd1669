/*
 * Hands a finished task to the dispatcher's OnCompleteListener when the dispatcher's executor runs
 * this.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

public final class CompleteDispatchRunnable implements Runnable {

  public final CompleteDispatcher dispatcher;

  public final Task task;

  public CompleteDispatchRunnable(CompleteDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    // The listener is checked and called under the lock. A clear() made after scheduling stops the
    // call, and a clear() made during the call waits for it to return.
    synchronized (this.dispatcher.lock) {
      if (this.dispatcher.completeListener != null) {
        this.dispatcher.completeListener.onComplete(this.task);
      }
    }
  }
}
