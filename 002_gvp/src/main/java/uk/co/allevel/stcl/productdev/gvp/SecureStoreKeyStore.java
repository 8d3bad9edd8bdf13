/*
 * Wraps one native key-store object that the public constructor creates through GVPJNI and marks
 * as owned. The object is freed at most once, by an explicit delete or by finalization. The store
 * name is fetched from the native side on each getSECURESTORE_KEYSTORE_NAME call.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class SecureStoreKeyStore {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected SecureStoreKeyStore(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(SecureStoreKeyStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, and the pointer is zeroed after it, so a repeat
   * call does nothing, including the finalizer running after an explicit delete.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_SecureStoreKeyStore(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static String getSECURESTORE_KEYSTORE_NAME() {
    return GVPJNI.SecureStoreKeyStore_SECURESTORE_KEYSTORE_NAME_get();
  }

  public SecureStoreKeyStore() {
    this(GVPJNI.new_SecureStoreKeyStore(), true);
  }

}
