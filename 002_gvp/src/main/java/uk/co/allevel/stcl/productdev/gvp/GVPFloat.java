/*
 * Wraps a native float value object, a GVPObject subtype, keeping its own handle in swigCPtr while
 * the base keeps the upcast one. Public constructors build an empty value, take a float, copy
 * another GVPFloat or read a GVPString, and each of them owns its native object. Arithmetic
 * results come back as non-owning wrappers. Comparisons come in two overload sets, one taking
 * GVPObject and one taking GVPFloat, and Java picks between them by the argument's static type.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPFloat extends GVPObject {
  private transient long swigCPtr;

  protected GVPFloat(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.GVPFloat_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPFloat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // swigCMemOwn is inherited from GVPObject, and it is already false by the time super.delete()
    // runs for an object freed here.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      GVPJNI.delete_GVPFloat(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public GVPFloat() {
    this(GVPJNI.new_GVPFloat__SWIG_0(), true);
  }

  public GVPFloat(float f) {
    this(GVPJNI.new_GVPFloat__SWIG_1(f), true);
  }

  public GVPFloat(GVPFloat gvppf) {
    // A null source is sent as handle 0 by getCPtr. The new native copy is owned by this wrapper.
    this(GVPJNI.new_GVPFloat__SWIG_2(GVPFloat.getCPtr(gvppf), gvppf), true);
  }

  public GVPFloat(GVPString gvppstr) {
    this(GVPJNI.new_GVPFloat__SWIG_3(GVPString.getCPtr(gvppstr), gvppstr), true);
  }

  public GVPFloat add(float value) {
    // The result is built with false, so deleting or finalizing it skips delete_GVPFloat. The
    // native object it points to must outlive every use of the returned wrapper.
    return new GVPFloat(GVPJNI.GVPFloat_add__SWIG_0(swigCPtr, this, value), false);
  }

  public GVPFloat add(GVPFloat gvppf) {
    // The other float goes by handle, and a null argument becomes 0.
    return new GVPFloat(GVPJNI.GVPFloat_add__SWIG_1(swigCPtr, this, GVPFloat.getCPtr(gvppf), gvppf), false);
  }

  public GVPFloat subtract(float value) {
    return new GVPFloat(GVPJNI.GVPFloat_subtract__SWIG_0(swigCPtr, this, value), false);
  }

  public GVPFloat subtract(GVPFloat gvppf) {
    return new GVPFloat(GVPJNI.GVPFloat_subtract__SWIG_1(swigCPtr, this, GVPFloat.getCPtr(gvppf), gvppf), false);
  }

  public float toFloat() {
    return GVPJNI.GVPFloat_toFloat(swigCPtr, this);
  }

  /**
   * Java picks the overload at compile time: a GVPFloat held in a GVPObject variable comes here to
   * the __SWIG_0 entry point, not to isEqual(GVPFloat).
   */
  public boolean isEqual(GVPObject comparisonObject) {
    return GVPJNI.GVPFloat_isEqual__SWIG_0(swigCPtr, this, GVPObject.getCPtr(comparisonObject), comparisonObject);
  }

  public boolean isLessThan(GVPObject comparisonObject) {
    return GVPJNI.GVPFloat_isLessThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(comparisonObject), comparisonObject);
  }

  public boolean isGreaterThan(GVPObject comparisonObject) {
    return GVPJNI.GVPFloat_isGreaterThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(comparisonObject), comparisonObject);
  }

  /**
   * This overload is chosen only when the argument's static type is GVPFloat, which routes it to
   * the __SWIG_1 native comparison.
   */
  public boolean isEqual(GVPFloat comparisonFloat) {
    return GVPJNI.GVPFloat_isEqual__SWIG_1(swigCPtr, this, GVPFloat.getCPtr(comparisonFloat), comparisonFloat);
  }

  public boolean isLessThan(GVPFloat comparisonFloat) {
    return GVPJNI.GVPFloat_isLessThan__SWIG_1(swigCPtr, this, GVPFloat.getCPtr(comparisonFloat), comparisonFloat);
  }

  public boolean isGreaterThan(GVPFloat comparisonFloat) {
    return GVPJNI.GVPFloat_isGreaterThan__SWIG_1(swigCPtr, this, GVPFloat.getCPtr(comparisonFloat), comparisonFloat);
  }

  public boolean fromString(GVPString strvalue) {
    return GVPJNI.GVPFloat_fromString(swigCPtr, this, GVPString.getCPtr(strvalue), strvalue);
  }

}
