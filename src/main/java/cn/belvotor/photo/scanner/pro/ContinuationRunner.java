/*
 * Applies the function of the TaskCore to the earlier task and ties the Task it returns back into
 * the TaskCore. A thrown exception or a null return fails the task source of the TaskCore.
 * Otherwise the outcome of the returned task is forwarded to the TaskCore.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.RuntimeExecutionException;

public final class ContinuationRunner implements Runnable {

  public final TaskCore taskCore;

  public final Task task;

  public ContinuationRunner(TaskCore taskCore, Task task) {
    this.taskCore = taskCore;
    this.task = task;
  }

  @Override
  public final void run() {
    Task then;
    try {
      // The function receives the task object itself, not its result.
      then = (Task) TaskCore.getFunction(this.taskCore).apply(task);
    } catch (RuntimeExecutionException e) {
      if (e.getCause() instanceof Exception){
        TaskCore.getTaskSource(this.taskCore).setException((Exception) e.getCause());
      } else{
        TaskCore.getTaskSource(this.taskCore).setException(e);
      }
      return;
    } catch (Exception e) {
      TaskCore.getTaskSource(this.taskCore).setException(e);
      return;
    }
    if(then == null){
      this.taskCore.onFailure(new NullPointerException("Continuation returned null"));
      return;
    }

    then.addOnSuccessListener(ExecutorHolder.DIRECT, taskCore);
    then.addOnFailureListener(ExecutorHolder.DIRECT, taskCore);
    then.addOnCanceledListener(ExecutorHolder.DIRECT, taskCore);
  }
}
