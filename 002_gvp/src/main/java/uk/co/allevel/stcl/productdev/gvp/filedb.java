/*
 * Stores typed values under GVPString or String keys, fetches them through pointer holders or
 * String arrays, and moves data between the store and GVPFile objects. filedb extends db and keeps
 * two handles: its own swigCPtr for filedb calls and an upcast one held in db. Both share db's
 * swigCMemOwn, so delete must clear ownership before handing off to the base class. getFolderList
 * returns lists that the caller owns.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class filedb extends db {
  private transient long swigCPtr;

  protected filedb(long cPtr, boolean cMemoryOwn) {
    // The base class gets the pointer converted by filedb_SWIGUpcast, while this class keeps the
    // unconverted pointer for its own calls.
    super(GVPJNI.filedb_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(filedb obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * The native object is destroyed through delete_filedb when owned. The shared flag is cleared
   * first, so super.delete sees ownership false.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_filedb(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public boolean db_delete(GVPString table) {
    return GVPJNI.filedb_db_delete(swigCPtr, this, GVPString.getCPtr(table), table);
  }

  /**
   * Java picks the overload by the static type of value. For example, db_store(key, 5) reaches the
   * int version and db_store(key, (byte) 5) the byte one.
   */
  public boolean db_store(GVPString key, boolean value) {
    return GVPJNI.filedb_db_store_SWIG_0_0(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_store(GVPString key, byte value) {
    return GVPJNI.filedb_db_store_SWIG_0_1(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_store(GVPString key, int value) {
    return GVPJNI.filedb_db_store_SWIG_0_2(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_store(GVPString key, GVPString value) {
    return GVPJNI.filedb_db_store_SWIG_0_3(swigCPtr, this, GVPString.getCPtr(key), key, GVPString.getCPtr(value), value);
  }

  /**
   * This is the only store overload that takes plain String keys and values with no GVPString
   * handles.
   */
  public boolean db_store(String key, String value) {
    return GVPJNI.filedb_db_store_SWIG_0_4(swigCPtr, this, key, value);
  }

  public boolean db_fetch(GVPString key, SWIGTYPE_p_bool ret) {
    // The result goes through the holder's raw pointer; only that pointer is passed, not the
    // holder object.
    return GVPJNI.filedb_db_fetch_SWIG_0_0(swigCPtr, this, GVPString.getCPtr(key), key, SWIGTYPE_p_bool.getCPtr(ret));
  }

  public boolean db_fetch(GVPString key, String ret) {
    return GVPJNI.filedb_db_fetch_SWIG_0_1(swigCPtr, this, GVPString.getCPtr(key), key, ret);
  }

  public boolean db_fetch(GVPString key, SWIGTYPE_p_int ret) {
    return GVPJNI.filedb_db_fetch_SWIG_0_2(swigCPtr, this, GVPString.getCPtr(key), key, SWIGTYPE_p_int.getCPtr(ret));
  }

  public boolean db_fetch(GVPString key, SWIGTYPE_p_float ret) {
    return GVPJNI.filedb_db_fetch_SWIG_0_3(swigCPtr, this, GVPString.getCPtr(key), key, SWIGTYPE_p_float.getCPtr(ret));
  }

  public boolean db_fetch(GVPString key, String[] values) {
    // The array is passed across as it is, together with the key's handle and object.
    return GVPJNI.filedb_db_fetch_SWIG_0_4(swigCPtr, this, GVPString.getCPtr(key), key, values);
  }

  public boolean db_fetch(String key, String[] values) {
    // The key is a plain String, so no handle lookup is needed.
    return GVPJNI.filedb_db_fetch_SWIG_0_5(swigCPtr, this, key, values);
  }

  public boolean db_fetchDefault(GVPString key, String[] values) {
    return GVPJNI.filedb_db_fetchDefault(swigCPtr, this, GVPString.getCPtr(key), key, values);
  }

  /**
   * importFile, exportFile and compareFile each pass the file as a handle plus the object and
   * report the native boolean.
   */
  public boolean importFile(GVPFile file) {
    return GVPJNI.filedb_importFile(swigCPtr, this, GVPFile.getCPtr(file), file);
  }

  public boolean exportFile(GVPFile file) {
    return GVPJNI.filedb_exportFile(swigCPtr, this, GVPFile.getCPtr(file), file);
  }

  public boolean compareFile(GVPFile file) {
    return GVPJNI.filedb_compareFile(swigCPtr, this, GVPFile.getCPtr(file), file);
  }

  public GVPStringList getFolderList(GVPString folder) {
    // The returned list is wrapped with ownership true, so the new GVPStringList frees it.
    return new GVPStringList(GVPJNI.filedb_getFolderList__SWIG_0_0(swigCPtr, this, GVPString.getCPtr(folder), folder), true);
  }

  public GVPStringList getFolderList() {
    // With no folder argument this calls a separate native overload.
    return new GVPStringList(GVPJNI.filedb_getFolderList__SWIG_1(swigCPtr, this), true);
  }

  public boolean wipeData() {
    return GVPJNI.filedb_wipeData(swigCPtr, this);
  }

}
