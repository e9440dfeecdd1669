/*
 * Common contract for reacting to a finished task and for detaching the wrapped listener through
 * clear().
 */
package cn.belvotor.photo.scanner.pro;

import com.google.android.gms.tasks.*;

import androidx.annotation.NonNull;

public interface CompletionListener<TResult> {
  void onComplete(@NonNull Task<TResult>  task);

  void clear();
}
