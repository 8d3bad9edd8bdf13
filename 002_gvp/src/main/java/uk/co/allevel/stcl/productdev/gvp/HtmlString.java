package uk.co.allevel.stcl.productdev.gvp;

/**
 * Handle on a native HtmlString; GVPJNI names it only as a parameter type.
 */
public class HtmlString {
  private transient long swigCPtr;

  protected HtmlString(long cPtr, @SuppressWarnings("unused") boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(HtmlString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
