/*
 * Boolean status item whose native object is also a GVPBoolean. This class keeps the derived
 * pointer, and the superclass receives the upcast pointer for the base part. Both public
 * constructors create a new native object and take ownership of it.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class StatusBool extends GVPBoolean {
  private transient long swigCPtr;

  protected StatusBool(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.StatusBool_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StatusBool obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the derived object first, then chains to the superclass. The ownership flag is
   * inherited, so it is already false when super.delete() runs.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_StatusBool(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StatusBool(GVPString name) {
    this(GVPJNI.new_StatusBool__SWIG_0(GVPString.getCPtr(name), name), true);
  }

  public StatusBool(GVPString name, GVPBoolean value) {
    this(GVPJNI.new_StatusBool__SWIG_1(GVPString.getCPtr(name), name, GVPBoolean.getCPtr(value), value), true);
  }

}
