package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

public final class FailureDispatchRunnable implements Runnable {

  public final FailureDispatcher dispatcher;

  public FailureDispatchRunnable(FailureDispatcher dispatcher) {
    this.dispatcher = dispatcher;
  }

  @Override
  public final void run() {
    // Rechecks under the lock so a listener cleared after posting is never called.
    synchronized (FailureDispatcher.getLock(this.dispatcher)) {
      if (FailureDispatcher.getFailureListener(this.dispatcher) != null) {
        FailureDispatcher.getFailureListener(dispatcher).onCanceled();
      }
    }
  }
}
