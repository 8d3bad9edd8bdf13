package uk.co.allevel.stcl.productdev.gvp;

/**
 * Handle on a native PersistentString; GVPJNI names it only as a parameter type.
 */
public class PersistentString {
  private transient long swigCPtr;

  protected PersistentString(long cPtr, @SuppressWarnings("unused") boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(PersistentString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
