/*
 * Enumerates a GVPManagedListGVPObject. The enumerator is built from the list's handle and stepped
 * with hasMoreElements and nextElement. The enumerator owns its own entry. Each element comes back
 * in a new GVPObject wrapper created with cMemoryOwn false, the flag the delete methods here check
 * before releasing anything.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPEnumGVPObject {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GVPEnumGVPObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPEnumGVPObject obj) {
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
        GVPJNI.delete_GVPEnumGVPObject(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GVPEnumGVPObject(GVPManagedListGVPObject ml) {
    this(GVPJNI.new_GVPEnumGVPObject(GVPManagedListGVPObject.getCPtr(ml), ml), true);
  }

  public boolean hasMoreElements() {
    return GVPJNI.GVPEnumGVPObject_hasMoreElements(swigCPtr, this);
  }

  public GVPObject nextElement() {
    // A new non-owning wrapper is made on every call, so two calls never share a wrapper object.
    return new GVPObject(GVPJNI.GVPEnumGVPObject_nextElement(swigCPtr, this), false);
  }

  public int getElementID() {
    return GVPJNI.GVPEnumGVPObject_getElementID(swigCPtr, this);
  }

}
