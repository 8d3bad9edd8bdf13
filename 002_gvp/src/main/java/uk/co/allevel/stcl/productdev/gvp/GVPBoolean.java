/*
 * A boolean value type in the GVPObject hierarchy. It compares against any GVPObject or another
 * GVPBoolean and converts to and from bool and from a GVPString. It keeps its own handle and hands
 * an upcast handle to the GVPObject constructor, so each layer holds the pointer at its own type.
 * delete() clears this layer's handle first and then always calls super.delete().
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPBoolean extends GVPObject {
  private transient long swigCPtr;

  protected GVPBoolean(long cPtr, boolean cMemoryOwn) {
    // The converted handle goes to the base class, while swigCPtr keeps the unconverted one used
    // by every GVPBoolean call.
    super(GVPJNI.GVPBoolean_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPBoolean obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // swigCMemOwn is inherited from GVPObject. It is therefore already false when
        // super.delete() runs on the next step.
        swigCMemOwn = false;
        GVPJNI.delete_GVPBoolean(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public GVPBoolean() {
    this(GVPJNI.new_GVPBoolean__SWIG_0(), true);
  }

  public GVPBoolean(boolean bValue) {
    this(GVPJNI.new_GVPBoolean__SWIG_1(bValue), true);
  }

  public GVPBoolean(GVPBoolean source) {
    this(GVPJNI.new_GVPBoolean__SWIG_2(GVPBoolean.getCPtr(source), source), true);
  }

  public GVPBoolean(String s) {
    this(GVPJNI.new_GVPBoolean__SWIG_3(s), true);
  }

  /**
   * Java picks the overload by the argument's static type. A GVPBoolean held in a GVPObject
   * variable reaches this SWIG_0 version; one typed as GVPBoolean reaches SWIG_1.
   */
  public boolean isEqual(GVPObject obj) {
    return GVPJNI.GVPBoolean_isEqual__SWIG_0(swigCPtr, this, GVPObject.getCPtr(obj), obj);
  }

  public boolean isLessThan(GVPObject obj) {
    return GVPJNI.GVPBoolean_isLessThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(obj), obj);
  }

  public boolean isGreaterThan(GVPObject obj) {
    return GVPJNI.GVPBoolean_isGreaterThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(obj), obj);
  }

  public boolean isEqual(GVPBoolean obj) {
    return GVPJNI.GVPBoolean_isEqual__SWIG_1(swigCPtr, this, GVPBoolean.getCPtr(obj), obj);
  }

  public boolean isLessThan(GVPBoolean obj) {
    return GVPJNI.GVPBoolean_isLessThan__SWIG_1(swigCPtr, this, GVPBoolean.getCPtr(obj), obj);
  }

  public boolean isGreaterThan(GVPBoolean obj) {
    return GVPJNI.GVPBoolean_isGreaterThan__SWIG_1(swigCPtr, this, GVPBoolean.getCPtr(obj), obj);
  }

  public boolean toBool() {
    return GVPJNI.GVPBoolean_toBool(swigCPtr, this);
  }

  public boolean fromBool(boolean oValue) {
    return GVPJNI.GVPBoolean_fromBool(swigCPtr, this, oValue);
  }

  public boolean fromString(GVPString s) {
    return GVPJNI.GVPBoolean_fromString(swigCPtr, this, GVPString.getCPtr(s), s);
  }

}
