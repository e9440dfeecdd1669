/*
 * Hands the result of a successful task to the dispatcher's OnSuccessListener when the
 * dispatcher's executor runs this.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

public final class SuccessDispatchRunnable  implements Runnable{
  public final SuccessDispatcher dispatcher;
  public final Task task;

  public SuccessDispatchRunnable( SuccessDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    // The listener is checked and called under the lock, so a clear() made after scheduling stops
    // the call.
    synchronized (this.dispatcher.lock) {
      if (this.dispatcher.successListener != null) {
        this.dispatcher.successListener.onSuccess(this.task.getResult());
      }
    }
  }
}
