/*
 * Wraps a native clearable fault-table item built on FaultTableItem. The constructor creates an
 * owned object for a module name and keeps the subtype address here.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class ClearableFaultTableItem extends FaultTableItem {
  private transient long swigCPtr;

  protected ClearableFaultTableItem(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.ClearableFaultTableItem_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ClearableFaultTableItem obj) {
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
        GVPJNI.delete_ClearableFaultTableItem(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public ClearableFaultTableItem(GVPString Module) {
    this(GVPJNI.new_ClearableFaultTableItem(GVPString.getCPtr(Module), Module), true);
  }

}
