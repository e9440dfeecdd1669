/*
 * Passes the exception of a failed task to an OnFailureListener, using the executor given to the
 * constructor. Successful and cancelled tasks are ignored. clear() nulls the listener under the
 * lock, so later failures schedule nothing.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class ErrorDispatcher<TResult> implements CompletionListener<TResult>{

  public final Object lock = new Object();

  public final Executor executor;

  @Nullable
  @GuardedBy("lock")
  public OnFailureListener errorListener;

  public ErrorDispatcher(@NonNull Executor executor, @NonNull OnFailureListener listener) {
    this.executor = executor;
    this.errorListener = listener;
  }

  @Override
  public final void onComplete(@NonNull Task<TResult> task){
    if (!task.isSuccessful()) {
      // A cancelled task also reports unsuccessful, so it is filtered here. Only real failures
      // reach the listener.
      if (task.isCanceled()) {
        return;
      }
      synchronized (lock) {
        if (this.errorListener == null) {
          return;
        }
      }

      // Queued after the lock is released. The runnable checks the listener again before calling
      // it.
      this.executor.execute(new ErrorDispatchRunnable(this , task));
    }
  }

  @Override
  public final void clear(){
    synchronized (lock) {
      this.errorListener = null;
    }
  }
}
