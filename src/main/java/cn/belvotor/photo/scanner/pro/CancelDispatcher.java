/*
 * Passes a cancelled task on to an OnCanceledListener, using the executor given to the
 * constructor. onComplete ignores tasks that were not cancelled. It also schedules nothing once
 * clear() has nulled the listener under the lock. The call itself is made by a
 * CancelDispatchRunnable built from this dispatcher.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CancelDispatcher<TResult> implements CompletionListener<TResult>{

  public final Object lock = new Object();

  public final Executor executor;

  @Nullable
  @GuardedBy("lock")
  public OnCanceledListener cancelListener;

  public CancelDispatcher(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
    this.executor = executor;
    this.cancelListener = listener;
  }

  @Override
  public final void onComplete(@NonNull Task<TResult> task){
    if (task.isCanceled()) {
      synchronized (lock) {
        if (this.cancelListener == null) {
          return;
        }
      }
      // The runnable is queued after the lock is released. A clear() made between the check and
      // here does not stop it being queued.
      this.executor.execute(new CancelDispatchRunnable(this));
    }
  }

  @Override
  public final void clear(){
    synchronized (lock) {
      this.cancelListener = null;
    }
  }
}
