/*
 * Integer status item wrapping a native object that is also a GVPInteger. Three native
 * constructors are exposed: name only, name with a value, and name with a cumulative flag and a
 * value. Each public constructor owns the object it creates, and teardown runs derived first, then
 * base.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class StatusInt extends GVPInteger {
  private transient long swigCPtr;

  protected StatusInt(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.StatusInt_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StatusInt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The pointer is zeroed after the native delete, so a later finalize or second delete skips the
   * destructor and only reaches super.delete().
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_StatusInt(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StatusInt(GVPString name) {
    this(GVPJNI.new_StatusInt__SWIG_0(GVPString.getCPtr(name), name), true);
  }

  /**
   * A null name or value passes address 0, because getCPtr maps null to zero.
   */
  public StatusInt(GVPString name, boolean isCumulative, GVPInteger value) {
    this(GVPJNI.new_StatusInt__SWIG_1(GVPString.getCPtr(name), name, isCumulative, GVPInteger.getCPtr(value), value), true);
  }

  public StatusInt(GVPString name, GVPInteger value) {
    this(GVPJNI.new_StatusInt__SWIG_2(GVPString.getCPtr(name), name, GVPInteger.getCPtr(value), value), true);
  }

}
