package uk.co.allevel.stcl.productdev.gvp;

/**
 * Opaque handle to a native bool pointer; it holds only the address and never frees it.
 */
public class SWIGTYPE_p_bool {
  private transient long swigCPtr;

  protected SWIGTYPE_p_bool(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_bool() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper is passed on as 0, the native null pointer.
   */
  protected static long getCPtr(SWIGTYPE_p_bool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
