/*
 * Wraps a native configuration integer built on GVPInteger. The base keeps the upcast address and
 * this class keeps the subtype address. Both constructors create an owned object from a name key,
 * and the second also takes a default.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class CFGInteger extends GVPInteger {
  private transient long swigCPtr;

  protected CFGInteger(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.CFGInteger_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CFGInteger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is inherited, so the base delete that follows sees it already false.
        swigCMemOwn = false;
        GVPJNI.delete_CFGInteger(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CFGInteger(GVPString aNameKey) {
    this(GVPJNI.new_CFGInteger__SWIG_0(GVPString.getCPtr(aNameKey), aNameKey), true);
  }

  public CFGInteger(GVPString aNameKey, GVPInteger aDefault) {
    this(GVPJNI.new_CFGInteger__SWIG_1(GVPString.getCPtr(aNameKey), aNameKey, GVPInteger.getCPtr(aDefault), aDefault), true);
  }

}
