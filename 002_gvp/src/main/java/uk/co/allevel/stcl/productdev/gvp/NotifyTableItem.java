/*
 * Wraps a native notify-table item: the public constructor creates the native item and takes
 * ownership of it, setNotify passes the new state to native code, and delete or finalization frees
 * the native item.
 */
package uk.co.allevel.stcl.productdev.gvp;

/**
 * Java handle on a native notify-table item. swigCPtr is the native address, and swigCMemOwn says
 * whether delete() must free it.
 */
public class NotifyTableItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NotifyTableItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(NotifyTableItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Clearing the owner flag before the native free and zeroing the address afterwards make a
   * second call, such as finalize after an explicit delete, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_NotifyTableItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public NotifyTableItem(GVPString description, boolean notifyState) {
    this(GVPJNI.new_NotifyTableItem__SWIG_0(GVPString.getCPtr(description), description, notifyState), true);
  }

  public boolean setNotify(boolean notifyState) {
    return GVPJNI.NotifyTableItem_setNotify(swigCPtr, this, notifyState);
  }

}
