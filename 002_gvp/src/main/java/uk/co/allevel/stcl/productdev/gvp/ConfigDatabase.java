/*
 * Wraps a native configuration database, a kind of filedb, obtained through getInstance, which
 * does not take ownership.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class ConfigDatabase extends filedb {
  private transient long swigCPtr;

  protected ConfigDatabase(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.ConfigDatabase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(ConfigDatabase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Not reached for handles from getInstance, which pass false. The flag is cleared before
        // the throw.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static ConfigDatabase getInstance() {
    return new ConfigDatabase(GVPJNI.ConfigDatabase_getInstance(), false);
  }

}
