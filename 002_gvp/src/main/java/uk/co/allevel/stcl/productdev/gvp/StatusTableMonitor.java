/*
 * Non-owning wrapper for one native table monitor returned by getInstance. Both setters pass a
 * table-name handle plus a state flag and a log flag, and return the native boolean result. There
 * is no finalizer, so garbage collection never triggers native cleanup.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class StatusTableMonitor {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected StatusTableMonitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StatusTableMonitor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Owned instances cannot be destroyed from Java and throw. getInstance passes false, so delete
   * on those only drops the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static StatusTableMonitor getInstance() {
    return new StatusTableMonitor(GVPJNI.StatusTableMonitor_getInstance(), false);
  }

  public boolean setItemState(GVPString table, boolean State, boolean log) {
    return GVPJNI.StatusTableMonitor_setItemState(swigCPtr, this, GVPString.getCPtr(table), table, State, log);
  }

  /**
   * Same argument passing as setItemState, but it calls the native RegExp variant. A null table
   * handle is sent as address 0.
   */
  public boolean setItemStateWithRegExp(GVPString table, boolean State, boolean log) {
    return GVPJNI.StatusTableMonitor_setItemStateWithRegExp(swigCPtr, this, GVPString.getCPtr(table), table, State, log);
  }

}
