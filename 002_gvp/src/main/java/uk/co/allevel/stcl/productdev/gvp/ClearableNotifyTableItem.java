/*
 * Wraps a native clearable notify-table item built on NotifyTableItem. The constructor creates an
 * owned object for a module name and keeps the subtype address here.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class ClearableNotifyTableItem extends NotifyTableItem {
  private transient long swigCPtr;

  protected ClearableNotifyTableItem(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.ClearableNotifyTableItem_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ClearableNotifyTableItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is inherited, so the base delete that follows sees it already false.
        swigCMemOwn = false;
        GVPJNI.delete_ClearableNotifyTableItem(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ClearableNotifyTableItem(GVPString Module) {
    this(GVPJNI.new_ClearableNotifyTableItem(GVPString.getCPtr(Module), Module), true);
  }

}
