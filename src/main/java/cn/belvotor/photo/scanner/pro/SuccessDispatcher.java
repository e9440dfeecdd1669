/*
 * Passes the result of a successful task to an OnSuccessListener, using the executor given to the
 * constructor. Failed and cancelled tasks are ignored. clear() nulls the listener under the lock,
 * so later successes schedule nothing.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class SuccessDispatcher<TResult> implements CompletionListener<TResult>{
  public final Object lock = new Object();

  public final Executor executor;

  @Nullable
  @GuardedBy("lock")
  public OnSuccessListener<? super TResult> successListener;

  public SuccessDispatcher(@NonNull Executor executor, @NonNull OnSuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.successListener = listener;
  }

  @Override
  public final void onComplete(@NonNull Task<TResult> task){
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (this.successListener == null) {
          return;
        }
      }
      // Queued after the lock is released. SuccessDispatchRunnable checks the listener again
      // before it calls getResult.
      this.executor.execute(new SuccessDispatchRunnable(this, task));
    }
  }

  @Override
  public final void clear(){
    synchronized (lock) {
      this.successListener = null;
    }
  }
}
