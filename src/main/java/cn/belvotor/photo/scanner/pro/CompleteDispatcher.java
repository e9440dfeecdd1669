/*
 * Passes every finished task, whatever its outcome, to an OnCompleteListener, using the executor
 * given to the constructor. onComplete checks the listener under the lock and then schedules a
 * CompleteDispatchRunnable. clear() nulls the listener, so later completions schedule nothing.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CompleteDispatcher<TResult> implements CompletionListener<TResult>{
  public final Object lock = new Object();

  public final Executor executor;

  @Nullable
  @GuardedBy("lock")
  public OnCompleteListener<TResult> completeListener;

  public CompleteDispatcher(@NonNull Executor executor, @NonNull OnCompleteListener<TResult> listener) {
    this.executor = executor;
    this.completeListener = listener;
  }

  @Override
  public final void onComplete(@NonNull Task<TResult> task){
    synchronized (lock) {
      if (this.completeListener == null) {
        return;
      }
    }
    // Queued outside the lock, so a clear() that lands after the check still lets the runnable be
    // queued. The runnable checks the listener again.
    this.executor.execute(new CompleteDispatchRunnable(this, task));
  }

  @Override
  public final void clear(){
    synchronized (lock) {
      this.completeListener = null;
    }
  }
}
