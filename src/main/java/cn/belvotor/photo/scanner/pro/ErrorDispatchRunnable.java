package cn.belvotor.photo.scanner.pro;

public final class ErrorDispatchRunnable implements Runnable {

  public final ErrorDispatcher dispatcher;
  public final Task task;

  public ErrorDispatchRunnable(ErrorDispatcher dispatcher, Task task) {
    this.dispatcher = dispatcher;
    this.task = task;
  }

  @Override
  public final void run() {
    synchronized (ErrorDispatcher.getLock(this.dispatcher)) {
      if (ErrorDispatcher.getErrorListener(this.dispatcher) != null) {
        // The listener receives ResultUnwrapper.unwrap of the task's exception, not the raw
        // exception, and runs with the dispatcher lock held.
        ErrorDispatcher.getErrorListener(this.dispatcher).onFailure(ResultUnwrapper.unwrap(this.task.getException()));
      }
    }
  }
}
