/*
 * Float status item wrapping a native object that is also a GVPFloat. The derived pointer stays
 * here, and the upcast base pointer goes to the superclass. Public constructors build a native
 * item by name, optionally with an initial value, and own it.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class StatusFloat extends GVPFloat {
  private transient long swigCPtr;

  protected StatusFloat(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.StatusFloat_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StatusFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Releases the derived native object, then calls super.delete(). Clearing the inherited flag
   * first means the superclass sees the wrapper as no longer owning.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_StatusFloat(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StatusFloat(GVPString name) {
    this(GVPJNI.new_StatusFloat__SWIG_0(GVPString.getCPtr(name), name), true);
  }

  public StatusFloat(GVPString name, GVPFloat value) {
    this(GVPJNI.new_StatusFloat__SWIG_1(GVPString.getCPtr(name), name, GVPFloat.getCPtr(value), value), true);
  }

}
