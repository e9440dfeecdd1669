/*
 * Applies the continuation function to the result of the earlier task and ties the task it returns
 * to a ContinuationTask. Each error path settles the ContinuationTask directly. Otherwise the
 * ContinuationTask receives the success, failure or cancellation of the returned task.
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

public final class ContinuationCancelRunner implements Runnable {
    public final ContinuationTask continuationTask;

    public final Task task;

    public ContinuationCancelRunner(ContinuationTask continuationTask, Task task) {
        this.continuationTask = continuationTask;
        this.task = task;
    }

    @Override
    public final void run() {
        Task then;
        try {
            then = ContinuationTask.getFunction(this.continuationTask).apply(task.getResult());
        } catch (RuntimeExecutionException e) {
            // An Exception cause is unwrapped, so the failure carries that cause. Any other cause,
            // such as an Error, keeps the wrapper.
            if (e.getCause() instanceof Exception){
                continuationTask.onFailure((Exception) e.getCause());
            } else{
                continuationTask.onFailure(e);
            }
            return;
        } catch (CancellationException e){
            continuationTask.onCanceled();
            return;
        } catch (Exception e) {
            continuationTask.onFailure(e);
            return;
        }
        if(then == null) {
            continuationTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // With the direct executor, each forward runs on whatever thread completes the returned
        // task.
        then.addOnSuccessListener(ExecutorHolder.DIRECT, continuationTask);
        then.addOnFailureListener(ExecutorHolder.DIRECT, continuationTask);
        then.addOnCanceledListener(ExecutorHolder.DIRECT, continuationTask);
    }
}
