/*
 * Wraps a native configuration string layered on DBString, keeping its own subtype address while
 * the base classes hold the upcast one. Constructors create owned objects from a name key, from a
 * key and a default, or from another CFGString. setCString writes a Java string through the
 * subtype address.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class CFGString extends DBString {
  private transient long swigCPtr;

  protected CFGString(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.CFGString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(CFGString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_CFGString(swigCPtr);
      }
      swigCPtr = 0;
    }
    // DBString.delete finds the ownership flag already cleared, so it only zeroes its address and
    // passes on to its own base.
    super.delete();
  }

  public CFGString(GVPString aNameKey) {
    this(GVPJNI.new_CFGString__SWIG_0(GVPString.getCPtr(aNameKey), aNameKey), true);
  }

  public CFGString(CFGString other) {
    this(GVPJNI.new_CFGString__SWIG_1(CFGString.getCPtr(other), other), true);
  }

  public CFGString(GVPString aNameKey, GVPString aDefault) {
    this(GVPJNI.new_CFGString__SWIG_2(GVPString.getCPtr(aNameKey), aNameKey, GVPString.getCPtr(aDefault), aDefault), true);
  }

  public boolean setCString(String aValue) {
    return GVPJNI.CFGString_setCString(swigCPtr, this, aValue);
  }

}
