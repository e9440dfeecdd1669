/*
 * Runs the dispatcher's cancel listener, if one is set, as a task that can be posted to run later.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

public final class CancelDispatchRunnable implements Runnable {

  public final CancelDispatcher dispatcher;

  public CancelDispatchRunnable(CancelDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final void run() {
    // The lock keeps the listener from changing between the null check and the call.
    synchronized (this.dispatcher.lock) {
      if (this.dispatcher.cancelListener != null) {
        this.dispatcher.cancelListener.onCanceled();
      }
    }
  }
}
