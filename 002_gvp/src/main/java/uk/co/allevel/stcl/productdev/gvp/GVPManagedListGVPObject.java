/*
 * Wraps a native managed list of GVPObject entries through the handle in swigCPtr, freeing it on
 * delete only when swigCMemOwn is set, which both public constructors do. It offers a subset of
 * the list operations: adding, two kinds of removal, search, ID lookup and item access by index or
 * from either end. Each item accessor turns a zero handle into null and otherwise returns a plain,
 * non-owning GVPObject wrapper.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPManagedListGVPObject {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GVPManagedListGVPObject(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPManagedListGVPObject obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The flag is cleared before the native delete and the handle zeroed after, so a second call,
    // such as from finalize, frees nothing.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      GVPJNI.delete_GVPManagedListGVPObject(swigCPtr);
    }
    swigCPtr = 0;
  }

  public GVPManagedListGVPObject() {
    this(GVPJNI.new_GVPManagedListGVPObject__SWIG_0(), true);
  }

  public GVPManagedListGVPObject(GVPManagedListGVPObject lst) {
    // A null lst passes handle 0 to the native copy constructor. The copy is owned here.
    this(GVPJNI.new_GVPManagedListGVPObject__SWIG_1(GVPManagedListGVPObject.getCPtr(lst), lst), true);
  }

  public GVPObject searchList(GVPObject gvpobj) {
    long cPtr = GVPJNI.GVPManagedListGVPObject_searchList(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public int getID(GVPObject gvpobj) {
    return GVPJNI.GVPManagedListGVPObject_getID(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
  }

  public GVPManagedListGVPObject addItem(GVPObject gvpobj) {
    // The returned wrapper is built with false, so deleting it skips
    // delete_GVPManagedListGVPObject.
    return new GVPManagedListGVPObject(GVPJNI.GVPManagedListGVPObject_addItem(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj), false);
  }

  public boolean removeItem(GVPObject gvpobj) {
    return GVPJNI.GVPManagedListGVPObject_removeItem(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
  }

  public boolean removeFirstMatchItem(GVPObject gvpobj) {
    // Returns the native call's boolean, through an entry point separate from removeItem.
    return GVPJNI.GVPManagedListGVPObject_removeFirstMatchItem(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
  }

  public GVPObject getItem(int idx) {
    long cPtr = GVPJNI.GVPManagedListGVPObject_getItem(swigCPtr, this, idx);
    // Each call wraps the handle in a new Java object, so two calls for the same index give
    // results that differ under ==.
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public GVPObject getFirstItem() {
    long cPtr = GVPJNI.GVPManagedListGVPObject_getFirstItem(swigCPtr, this);
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public GVPObject getLastItem() {
    long cPtr = GVPJNI.GVPManagedListGVPObject_getLastItem(swigCPtr, this);
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

}
