/*
 * Wraps a native configuration boolean built on GVPBoolean. The base keeps the upcast address and
 * this class keeps the subtype address. Both constructors create an owned object from a name key,
 * and the second also takes a default.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class CFGBoolean extends GVPBoolean {
  private transient long swigCPtr;

  protected CFGBoolean(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.CFGBoolean_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CFGBoolean obj) {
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
        GVPJNI.delete_CFGBoolean(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public CFGBoolean(GVPString aNameKey) {
    this(GVPJNI.new_CFGBoolean__SWIG_0(GVPString.getCPtr(aNameKey), aNameKey), true);
  }

  public CFGBoolean(GVPString aNameKey, GVPBoolean aDefault) {
    this(GVPJNI.new_CFGBoolean__SWIG_1(GVPString.getCPtr(aNameKey), aNameKey, GVPBoolean.getCPtr(aDefault), aDefault), true);
  }

}
