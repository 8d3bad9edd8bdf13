package uk.co.allevel.stcl.productdev.gvp;

/**
 * Handle on a native KeyStore; GVPJNI names it only as a parameter type.
 */
public class KeyStore {
  private transient long swigCPtr;

  protected KeyStore(long cPtr, @SuppressWarnings("unused") boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(KeyStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
