package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Task;

public final class ErrorDispatchRunnable implements Runnable {

  public final ErrorDispatcher dispatcher;
  public final Task task;

  public ErrorDispatchRunnable(ErrorDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (this.dispatcher.lock) {
      if (this.dispatcher.errorListener != null) {
        // The listener receives the task's exception, which a failed task always has, and runs
        // with the dispatcher lock held.
        this.dispatcher.errorListener.onFailure(Preconditions.checkNotNull(this.task.getException()));
      }
    }
  }
}
