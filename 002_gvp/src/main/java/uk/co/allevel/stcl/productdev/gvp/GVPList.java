/*
 * Wraps a native list of GVPObject entries through the handle in swigCPtr and frees it on delete
 * only when swigCMemOwn is set, which both public constructors do. It does not extend GVPObject.
 * Items are added with addItem and read by index, from either end or by search, and every read
 * that can miss turns a zero handle into null. Static helpers compare two lists or subtract one
 * from another into a third, and the sort calls act on this list and report a boolean.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPList {
  private transient long swigCPtr;
  /**
   * Set by the constructor; false for wrappers returned from addItem and subtractList, whose
   * native lists are then never freed through them.
   */
  protected transient boolean swigCMemOwn;

  protected GVPList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only an owned, non-zero handle is freed, and clearing the flag first means a later call from
    // finalize skips the native delete.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      GVPJNI.delete_GVPList(swigCPtr);
    }
    swigCPtr = 0;
  }

  public GVPList() {
    this(GVPJNI.new_GVPList__SWIG_0(), true);
  }

  public GVPList(GVPList lst) {
    // Makes a new owned native list from lst; a null lst passes handle 0.
    this(GVPJNI.new_GVPList__SWIG_1(GVPList.getCPtr(lst), lst), true);
  }

  public GVPList addItem(GVPObject gvpobj) {
    // The returned list wrapper is built with false, so dropping or deleting it frees no native
    // memory.
    return new GVPList(GVPJNI.GVPList_addItem(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj), false);
  }

  public boolean removeItem(GVPObject gvpobj) {
    return GVPJNI.GVPList_removeItem__SWIG_0(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
  }

  public boolean removeItem(int idx) {
    return GVPJNI.GVPList_removeItem__SWIG_1(swigCPtr, this, idx);
  }

  public GVPObject getItem(int idx) {
    long cPtr = GVPJNI.GVPList_getItem(swigCPtr, this, idx);
    // A zero handle means no item and becomes null. Otherwise the result is always a new plain
    // GVPObject that does not own the item, so casting it to GVPInteger or GVPFloat fails even if
    // such a value was added.
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public GVPObject getFirstItem() {
    long cPtr = GVPJNI.GVPList_getFirstItem(swigCPtr, this);
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public GVPObject getLastItem() {
    long cPtr = GVPJNI.GVPList_getLastItem(swigCPtr, this);
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public boolean removeFirstItem() {
    return GVPJNI.GVPList_removeFirstItem(swigCPtr, this);
  }

  public int getID(GVPObject gvpobj) {
    return GVPJNI.GVPList_getID(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
  }

  public static boolean compareLists(GVPList a, GVPList b) {
    // Static, so either list may be null and is then sent as handle 0.
    return GVPJNI.GVPList_compareLists(GVPList.getCPtr(a), a, GVPList.getCPtr(b), b);
  }

  public static void subtractList(GVPList restrict, GVPList to_subtract, GVPList result) {
    // Returns nothing; the outcome is left in the native list behind result, which the caller
    // creates and keeps owning.
    GVPJNI.GVPList_subtractList__SWIG_0(GVPList.getCPtr(restrict), restrict, GVPList.getCPtr(to_subtract), to_subtract, GVPList.getCPtr(result), result);
  }

  public GVPList subtractList(GVPList to_subtract) {
    // Unlike the static form, this returns a non-owning wrapper, so the native list it refers to
    // is not freed through it.
    return new GVPList(GVPJNI.GVPList_subtractList__SWIG_1(swigCPtr, this, GVPList.getCPtr(to_subtract), to_subtract), false);
  }

  public boolean isInList(GVPObject value) {
    return GVPJNI.GVPList_isInList(swigCPtr, this, GVPObject.getCPtr(value), value);
  }

  public GVPObject searchList(GVPObject gvpobj) {
    long cPtr = GVPJNI.GVPList_searchList(swigCPtr, this, GVPObject.getCPtr(gvpobj), gvpobj);
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public boolean isEqual(GVPObject compobj) {
    // Takes any GVPObject; a GVPList argument goes to isEqual(GVPList) only when its static type
    // is GVPList.
    return GVPJNI.GVPList_isEqual__SWIG_0(swigCPtr, this, GVPObject.getCPtr(compobj), compobj);
  }

  public boolean isLessThan(GVPObject compobj) {
    return GVPJNI.GVPList_isLessThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(compobj), compobj);
  }

  public boolean isGreaterThan(GVPObject compobj) {
    return GVPJNI.GVPList_isGreaterThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(compobj), compobj);
  }

  public boolean isEqual(GVPList comparisonList) {
    return GVPJNI.GVPList_isEqual__SWIG_1(swigCPtr, this, GVPList.getCPtr(comparisonList), comparisonList);
  }

  public boolean isLessThan(GVPList comparisonList) {
    return GVPJNI.GVPList_isLessThan__SWIG_1(swigCPtr, this, GVPList.getCPtr(comparisonList), comparisonList);
  }

  public boolean isGreaterThan(GVPList comparisonList) {
    return GVPJNI.GVPList_isGreaterThan__SWIG_1(swigCPtr, this, GVPList.getCPtr(comparisonList), comparisonList);
  }

  public int getSize() {
    return GVPJNI.GVPList_getSize(swigCPtr, this);
  }

  public GVPObject getArrayEntry(int idx) {
    long cPtr = GVPJNI.GVPList_getArrayEntry(swigCPtr, this, idx);
    // Same null-on-zero, non-owning wrapping as getItem, through its own native entry point.
    return (cPtr == 0) ? null : new GVPObject(cPtr, false);
  }

  public void removeAll() {
    GVPJNI.GVPList_removeAll(swigCPtr, this);
  }

  public boolean sortList(boolean descending) {
    // The direction is chosen by the flag here; sortListAscending and sortListDescending each
    // reach a separate native entry point.
    return GVPJNI.GVPList_sortList(swigCPtr, this, descending);
  }

  public boolean sortListDescending() {
    return GVPJNI.GVPList_sortListDescending(swigCPtr, this);
  }

  public boolean sortListAscending() {
    return GVPJNI.GVPList_sortListAscending(swigCPtr, this);
  }

}
