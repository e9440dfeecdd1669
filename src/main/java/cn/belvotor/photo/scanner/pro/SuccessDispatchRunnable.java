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
    synchronized (SuccessDispatcher.getLock(this.dispatcher)) {
      if (SuccessDispatcher.getSuccessListener(this.dispatcher) != null) {
        // Reached only for tasks SuccessDispatcher saw as successful. Runs under the dispatcher
        // lock, so clear() blocks meanwhile.
        SuccessDispatcher.getSuccessListener(this.dispatcher).onSuccess(this.task.getResult());
      }
    }
  }
}
