/*
 * cancel() looks up the object that CancelTarget.getTarget returns for the held target and asks it
 * to try to mark itself cancelled.
 */
package cn.belvotor.photo.scanner.pro;

public final class CancelForwarder implements CancelListener{

  public final CancelTarget target;

  public CancelForwarder(CancelTarget target) {
    this.target = target;
  }

  @Override
  public final void cancel() {
    CancelTarget.getTarget(this.target).trySetCancelled();
  }
}
