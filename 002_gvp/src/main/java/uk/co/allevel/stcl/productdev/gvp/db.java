/*
 * Key-value database facade over a native instance looked up by name through getInstance, which
 * returns null when the native lookup yields address 0. Every method forwards the wrapper's
 * pointer, and the wrapper itself, to a GVPJNI call and returns its result directly. Writes are
 * overloaded by value type, reads come in three forms, and folder queries return new owning
 * string-list wrappers. Wrappers are never owning, and there is no finalizer.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class db {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected db(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(db obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * getInstance always passes false, so for those wrappers delete never throws. It only zeroes the
   * pointer, and later calls would hand address 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each method passes this along with swigCPtr, which keeps the wrapper reachable for the
   * duration of the native call.
   */
  public boolean db_deleteTree(GVPString parentkey) {
    return GVPJNI.db_db_deleteTree(swigCPtr, this, GVPString.getCPtr(parentkey), parentkey);
  }

  public boolean db_delete(GVPString key) {
    return GVPJNI.db_db_delete(swigCPtr, this, GVPString.getCPtr(key), key);
  }

  public boolean db_store(GVPString key, boolean value) {
    return GVPJNI.db_db_store__SWIG_0(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_store(GVPString key, byte value) {
    return GVPJNI.db_db_store__SWIG_1(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_store(GVPString key, int value) {
    return GVPJNI.db_db_store__SWIG_2(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_store(GVPString key, GVPString value) {
    return GVPJNI.db_db_store__SWIG_3(swigCPtr, this, GVPString.getCPtr(key), key, GVPString.getCPtr(value), value);
  }

  /**
   * This overload takes plain Java strings rather than GVPString handles, so no getCPtr conversion
   * is needed.
   */
  public boolean db_store(String key, String value) {
    return GVPJNI.db_db_store__SWIG_4(swigCPtr, this, key, value);
  }

  /**
   * The key, file and filename handles are each passed as an address plus the object, and a null
   * one becomes address 0.
   */
  public boolean db_storeFile(GVPString key, GVPFile file, GVPString filename) {
    return GVPJNI.db_db_storeFile(swigCPtr, this, GVPString.getCPtr(key), key, GVPFile.getCPtr(file), file, GVPString.getCPtr(filename), filename);
  }

  /**
   * The overloads without a default return the value directly and give no separate found/not-found
   * signal.
   */
  public boolean fetch_bool(GVPString key) {
    return GVPJNI.db_fetch_bool__SWIG_0(swigCPtr, this, GVPString.getCPtr(key), key);
  }

  public int fetch_int(GVPString key) {
    return GVPJNI.db_fetch_int__SWIG_0(swigCPtr, this, GVPString.getCPtr(key), key);
  }

  public float fetch_float(GVPString key) {
    return GVPJNI.db_fetch_float__SWIG_0(swigCPtr, this, GVPString.getCPtr(key), key);
  }

  /**
   * The overloads with a default take the fallback as a second argument and pass it to the native
   * call unchanged.
   */
  public boolean fetch_bool(GVPString key, boolean default_value) {
    return GVPJNI.db_fetch_bool__SWIG_1(swigCPtr, this, GVPString.getCPtr(key), key, default_value);
  }

  public int fetch_int(GVPString key, int default_value) {
    return GVPJNI.db_fetch_int__SWIG_1(swigCPtr, this, GVPString.getCPtr(key), key, default_value);
  }

  public float fetch_float(GVPString key, float default_value) {
    return GVPJNI.db_fetch_float__SWIG_1(swigCPtr, this, GVPString.getCPtr(key), key, default_value);
  }

  /**
   * The pointer-handle overloads return a success flag, and the value is written to the native
   * address held by the handle.
   */
  public boolean db_fetch(GVPString key, SWIGTYPE_p_bool value) {
    return GVPJNI.db_db_fetch__SWIG_0(swigCPtr, this, GVPString.getCPtr(key), key, SWIGTYPE_p_bool.getCPtr(value));
  }

  public boolean db_fetch(GVPString key, String value) {
    return GVPJNI.db_db_fetch__SWIG_1(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_fetch(GVPString key, SWIGTYPE_p_int value) {
    return GVPJNI.db_db_fetch__SWIG_2(swigCPtr, this, GVPString.getCPtr(key), key, SWIGTYPE_p_int.getCPtr(value));
  }

  public boolean db_fetch(GVPString key, SWIGTYPE_p_float value) {
    return GVPJNI.db_db_fetch__SWIG_3(swigCPtr, this, GVPString.getCPtr(key), key, SWIGTYPE_p_float.getCPtr(value));
  }

  /**
   * Unlike a String, an array can be filled in by the callee, so the String[] overloads can hand a
   * string back to the caller.
   */
  public boolean db_fetch(GVPString key, String[] value) {
    return GVPJNI.db_db_fetch__SWIG_4(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_fetch(String key, String[] value) {
    return GVPJNI.db_db_fetch__SWIG_5(swigCPtr, this, key, value);
  }

  /**
   * The filename comes back through the String[] argument, while the GVPFile handle goes to native
   * code as its address.
   */
  public boolean db_fetchFile(GVPString key, GVPFile file, String[] filename) {
    return GVPJNI.db_db_fetchFile(swigCPtr, this, GVPString.getCPtr(key), key, GVPFile.getCPtr(file), file, filename);
  }

  public boolean db_fetchDefault(GVPString key, String[] value) {
    return GVPJNI.db_db_fetchDefault(swigCPtr, this, GVPString.getCPtr(key), key, value);
  }

  public boolean db_exists(GVPString key) {
    return GVPJNI.db_db_exists(swigCPtr, this, GVPString.getCPtr(key), key);
  }

  /**
   * The list wrapper is created as owning, so the caller is responsible for releasing the returned
   * list.
   */
  public GVPStringList getFolderList(GVPString key) {
    return new GVPStringList(GVPJNI.db_getFolderList__SWIG_0(swigCPtr, this, GVPString.getCPtr(key), key), true);
  }

  public GVPStringList getFolderList() {
    return new GVPStringList(GVPJNI.db_getFolderList__SWIG_1(swigCPtr, this), true);
  }

  /**
   * Same owning result as getFolderList, but it uses the RegExp native call for the key.
   */
  public GVPStringList getFolderListRegExp(GVPString key) {
    return new GVPStringList(GVPJNI.db_getFolderListRegExp(swigCPtr, this, GVPString.getCPtr(key), key), true);
  }

  public GVPString getDatabaseName() {
    return new GVPString(GVPJNI.db_getDatabaseName(swigCPtr, this), true);
  }

  /**
   * A zero address from the lookup becomes null here, so callers must check for null before use.
   * Any instance returned is non-owning.
   */
  public static db getInstance(GVPString databaseName) {
    long cPtr = GVPJNI.db_getInstance__SWIG_0(GVPString.getCPtr(databaseName), databaseName);
    return (cPtr == 0) ? null : new db(cPtr, false);
  }

  /**
   * Plain-String variant of the name lookup, with the same null-on-zero rule and a non-owning
   * wrapper.
   */
  public static db getInstance(String databaseName) {
    long cPtr = GVPJNI.db_getInstance__SWIG_1(databaseName);
    return (cPtr == 0) ? null : new db(cPtr, false);
  }

}
