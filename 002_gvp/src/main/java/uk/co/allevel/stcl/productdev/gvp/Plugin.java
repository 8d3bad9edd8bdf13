package uk.co.allevel.stcl.productdev.gvp;

/**
 * Handle on a native plugin owned by the platform's plugin list, so it is never freed from Java.
 */
public class Plugin {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Plugin(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Plugin obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
