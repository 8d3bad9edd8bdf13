/*
 * Wraps a native runtime database as a subclass of db and forwards store, fetch, file delete and
 * folder listing calls to GVPJNI with its native pointer. The pointer is held twice: the db part
 * gets an upcast copy in the constructor, while this class keeps the raw one for its own calls, so
 * delete releases both layers.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class runtimedb extends db {
  private transient long swigCPtr;

  protected runtimedb(long cPtr, boolean cMemoryOwn)
  {
    // The base needs the pointer converted to its own type, so the upcast value goes to super
    // while the raw pointer is kept below; the ownership flag that delete reads is handed to the
    // base as well.
    super(GVPJNI.runtimedb_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(runtimedb obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs delete when the collector reclaims the wrapper, so an owned native object is still freed
   * if delete was never called.
   */
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native free and the pointer is zeroed, so a second call, such
   * as finalize after an explicit delete, frees nothing twice; the base part is released last.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_runtimedb(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean db_delete(GVPString sFileName) {
    return GVPJNI.runtimedb_db_delete(swigCPtr, this, GVPString.getCPtr(sFileName), sFileName);
  }

  /**
   * Each overload of db_store picks its own native entry by value type, and a GVPString is sent
   * both as its native address and as the Java object.
   */
  public boolean db_store(GVPString sKey, boolean bValue) {
    return GVPJNI.runtimedb_db_store_SWIG_0_0(swigCPtr, this, GVPString.getCPtr(sKey), sKey, bValue);
  }

  public boolean db_store(GVPString sKey, byte bValue) {
    return GVPJNI.runtimedb_db_store_SWIG_0_1(swigCPtr, this, GVPString.getCPtr(sKey), sKey, bValue);
  }

  public boolean db_store(GVPString sKey, int bValue) {
    return GVPJNI.runtimedb_db_store_SWIG_0_2(swigCPtr, this, GVPString.getCPtr(sKey), sKey, bValue);
  }

  public boolean db_store(GVPString sKey, GVPString sValue) {
    return GVPJNI.runtimedb_db_store_SWIG_0_3(swigCPtr, this, GVPString.getCPtr(sKey), sKey, GVPString.getCPtr(sValue), sValue);
  }

  public boolean db_store(String sKey, String sValue) {
    return GVPJNI.runtimedb_db_store_SWIG_0_4(swigCPtr, this, sKey, sValue);
  }

  /**
   * Pointer holders go by native address, so a null holder arrives as 0.
   */
  public boolean db_fetch(GVPString sKey, SWIGTYPE_p_bool bValue) {
    return GVPJNI.runtimedb_db_fetch_SWIG_0_0(swigCPtr, this, GVPString.getCPtr(sKey), sKey, SWIGTYPE_p_bool.getCPtr(bValue));
  }

  public boolean db_fetch(GVPString sKey, String sValue) {
    return GVPJNI.runtimedb_db_fetch_SWIG_0_1(swigCPtr, this, GVPString.getCPtr(sKey), sKey, sValue);
  }

  public boolean db_fetch(GVPString sKey, SWIGTYPE_p_int nValue) {
    return GVPJNI.runtimedb_db_fetch_SWIG_0_2(swigCPtr, this, GVPString.getCPtr(sKey), sKey, SWIGTYPE_p_int.getCPtr(nValue));
  }

  public boolean db_fetch(GVPString sKey, SWIGTYPE_p_float fValue) {
    return GVPJNI.runtimedb_db_fetch_SWIG_0_3(swigCPtr, this, GVPString.getCPtr(sKey), sKey, SWIGTYPE_p_float.getCPtr(fValue));
  }

  public boolean db_fetch(GVPString sKey, String[] value) {
    return GVPJNI.runtimedb_db_fetch_SWIG_0_4(swigCPtr, this, GVPString.getCPtr(sKey), sKey, value);
  }

  public boolean db_fetch(String sKey, String[] value) {
    return GVPJNI.runtimedb_db_fetch_SWIG_0_5(swigCPtr, this, sKey, value);
  }

  public GVPStringList getFolderList(GVPString regex) {
    // The list is wrapped with ownership set, so the returned GVPStringList, not this database,
    // holds its native storage.
    return new GVPStringList(GVPJNI.runtimedb_getFolderList__SWIG_0_0(swigCPtr, this, GVPString.getCPtr(regex), regex), true);
  }

  public GVPStringList getFolderList() {
    return new GVPStringList(GVPJNI.runtimedb_getFolderList__SWIG_1(swigCPtr, this), true);
  }

}
