/*
 * Wraps a native string tied to a db and a name key, layered on GVPString. Constructors create
 * owned objects from a db and a key, from a db, key and default, or from another DBString.
 * deleteString and doesExists pass the subtype address to native calls.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class DBString extends GVPString {
  private transient long swigCPtr;

  protected DBString(long cPtr, boolean cMemoryOwn) {
    // The base gets the upcast address and this class keeps the original, so each level's calls
    // use the address of its own type.
    super(GVPJNI.DBString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(DBString obj) {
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
        GVPJNI.delete_DBString(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public DBString(db aDb, GVPString aNameKey) {
    this(GVPJNI.new_DBString__SWIG_0(db.getCPtr(aDb), aDb, GVPString.getCPtr(aNameKey), aNameKey), true);
  }

  public DBString(db aDb, GVPString aNameKey, GVPString aDefault) {
    this(GVPJNI.new_DBString__SWIG_1(db.getCPtr(aDb), aDb, GVPString.getCPtr(aNameKey), aNameKey, GVPString.getCPtr(aDefault), aDefault), true);
  }

  public DBString(DBString other) {
    this(GVPJNI.new_DBString__SWIG_2(DBString.getCPtr(other), other), true);
  }

  public boolean deleteString() {
    return GVPJNI.DBString_deleteString(swigCPtr, this);
  }

  public boolean doesExists() {
    return GVPJNI.DBString_doesExists(swigCPtr, this);
  }

}
