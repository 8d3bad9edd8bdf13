/*
 * Enumerates a GVPManagedListGVPString. The enumerator is built from the list's handle and stepped
 * with hasMoreElements and nextElement. The enumerator owns its own entry. Each element comes back
 * in a new GVPString wrapper created with cMemoryOwn false, the flag the delete methods here check
 * before releasing anything.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPEnumGVPString {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GVPEnumGVPString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPEnumGVPString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_GVPEnumGVPString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GVPEnumGVPString(GVPManagedListGVPString ml) {
    this(GVPJNI.new_GVPEnumGVPString(GVPManagedListGVPString.getCPtr(ml), ml), true);
  }

  public boolean hasMoreElements() {
    return GVPJNI.GVPEnumGVPString_hasMoreElements(swigCPtr, this);
  }

  public GVPString nextElement() {
    // A new non-owning wrapper is made on every call, so two calls never share a wrapper object.
    return new GVPString(GVPJNI.GVPEnumGVPString_nextElement(swigCPtr, this), false);
  }

  public int getElementID() {
    return GVPJNI.GVPEnumGVPString_getElementID(swigCPtr, this);
  }

}
