/*
 * Wraps a fault entry that lives behind the long handle in swigCPtr. The public constructors
 * create the entry through GVPJNI and mark this wrapper as its owner. Each instance method passes
 * that handle and the wrapper itself to a matching GVPJNI call. delete(), also reached from
 * finalize(), releases an owned entry at most once and then zeroes the handle, so later calls pass
 * a zero handle.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class FaultTableItem {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FaultTableItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps a null wrapper to handle 0, so callers can pass null wherever a handle is expected.
   */
  public static long getCPtr(FaultTableItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The synchronized zero check makes repeated calls harmless. Clearing swigCMemOwn before the
   * release also stops a second release; a wrapper that doesn't own the entry only drops its
   * handle.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_FaultTableItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FaultTableItem(GVPString description, boolean alarmState) {
    this(GVPJNI.new_FaultTableItem__SWIG_0(GVPString.getCPtr(description), description, alarmState), true);
  }

  public FaultTableItem(GVPString description) {
    this(GVPJNI.new_FaultTableItem__SWIG_1(GVPString.getCPtr(description), description), true);
  }

  public boolean setFault(boolean alarmState) {
    return GVPJNI.FaultTableItem_setFault(swigCPtr, this, alarmState);
  }

  public boolean getFault() {
    return GVPJNI.FaultTableItem_getFault(swigCPtr, this);
  }

  public void addAdditionalDescriptionField(GVPString field) {
    GVPJNI.FaultTableItem_addAdditionalDescriptionField(swigCPtr, this, GVPString.getCPtr(field), field);
  }

  public void removeAdditionalDescriptionField(GVPString field) {
    GVPJNI.FaultTableItem_removeAdditionalDescriptionField(swigCPtr, this, GVPString.getCPtr(field), field);
  }

  public boolean deleteAttribute(GVPString key) {
    return GVPJNI.FaultTableItem_deleteAttribute(swigCPtr, this, GVPString.getCPtr(key), key);
  }

  public boolean addAttribute(GVPString key, GVPString value) {
    return GVPJNI.FaultTableItem_addAttribute(swigCPtr, this, GVPString.getCPtr(key), key, GVPString.getCPtr(value), value);
  }

  public boolean getAttribute(GVPString key, String[] value) {
    return GVPJNI.FaultTableItem_getAttribute(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

}
