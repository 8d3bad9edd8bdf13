/*
 * Gives access to one native status database, reached through getInstance, as a runtimedb
 * subclass. getInstance hands out only non-owning wrappers, and the class has no finalizer.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class StatusDatabase extends runtimedb {
  private transient long swigCPtr;

  protected StatusDatabase(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.StatusDatabase_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StatusDatabase obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper cannot be destroyed from Java and throws here. Wrappers from getInstance
   * pass false, so for them delete only zeroes the pointer and chains up.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static StatusDatabase getInstance() {
    return new StatusDatabase(GVPJNI.StatusDatabase_getInstance(), false);
  }

}
