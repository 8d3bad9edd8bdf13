package uk.co.allevel.stcl.productdev.gvp;

/**
 * Handle on a native NetworkTime; GVPJNI names it only as a parameter type.
 */
public class NetworkTime {
  private transient long swigCPtr;

  protected NetworkTime(long cPtr, @SuppressWarnings("unused") boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(NetworkTime obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
