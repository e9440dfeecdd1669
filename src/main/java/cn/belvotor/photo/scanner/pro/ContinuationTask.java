/*
 * Links an earlier task to a new one. As a CompletionListener, onComplete queues a
 * ContinuationCancelRunner on the executor, and that runner applies the function to the earlier
 * result. This same object then listens to the task the function returned and copies its result,
 * failure or cancellation into taskSource.
 */
package cn.belvotor.photo.scanner.pro;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements OnCanceledListener, OnFailureListener, OnSuccessListener<TContinuationResult> ,CompletionListener<TResult>{

  public final Executor executor;

  public final ContinuationFunction<TResult, TContinuationResult> function;

  public final TaskSource<TContinuationResult> taskSource;

  public ContinuationTask(@NonNull Executor executor, @NonNull ContinuationFunction<TResult, TContinuationResult> function, @NonNull TaskSource<TContinuationResult> taskSource) {
    this.executor = executor;
    this.function = function;
    this.taskSource = taskSource;
  }

  /**
   * Unlike the dispatchers, this listener cannot be detached, and calling clear() throws.
   */
  @Override
  public final void clear() {
    throw new UnsupportedOperationException();
  }

  /**
   * Static accessor the runner uses to reach the function.
   */
  public static ContinuationFunction getFunction(ContinuationTask continuationTask){
    return continuationTask.function;
  }

  @Override
  public void onComplete(@NonNull Task<TResult>  task) {
    this.executor.execute(new ContinuationCancelRunner(this, task));
  }

  @Override
  public void onFailure(@NonNull Exception exception) {
    this.taskSource.setException(exception);
  }

  @Override
  public void onCanceled() {
    this.taskSource.trySetCancelled();
  }

  @Override
  public void onSuccess(TContinuationResult result) {
    this.taskSource.setResult(result);
  }
}
