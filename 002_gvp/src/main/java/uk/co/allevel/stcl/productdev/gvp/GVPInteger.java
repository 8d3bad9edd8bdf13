/*
 * Wraps a native integer value object, a GVPObject subtype, keeping its own handle in swigCPtr
 * while the base keeps the upcast one. Public constructors create an owned native value that is
 * empty, from an int, copied from another GVPInteger or read from a GVPString. fromInt and
 * fromString hand a new value to the native object and report a boolean. add and subtract return
 * non-owning wrappers, and comparisons are split into GVPObject and GVPInteger overloads chosen by
 * the argument's static type.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPInteger extends GVPObject {
  private transient long swigCPtr;

  protected GVPInteger(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.GVPInteger_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPInteger obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // swigCMemOwn comes from GVPObject. Clearing it before freeing means a second delete(), such
    // as the one from finalize, does nothing native.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      GVPJNI.delete_GVPInteger(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public GVPInteger() {
    this(GVPJNI.new_GVPInteger__SWIG_0(), true);
  }

  public GVPInteger(int i) {
    this(GVPJNI.new_GVPInteger__SWIG_1(i), true);
  }

  public GVPInteger(GVPInteger gvppi) {
    // A null source reaches the native copy constructor as handle 0.
    this(GVPJNI.new_GVPInteger__SWIG_2(GVPInteger.getCPtr(gvppi), gvppi), true);
  }

  public GVPInteger(GVPString gvppstr) {
    this(GVPJNI.new_GVPInteger__SWIG_3(GVPString.getCPtr(gvppstr), gvppstr), true);
  }

  public GVPInteger add(int value) {
    // For example, new GVPInteger(5).add(3) returns a wrapper built with false, so its delete()
    // zeroes the handle but never calls delete_GVPInteger. The native object behind it must stay
    // valid while the result is used.
    return new GVPInteger(GVPJNI.GVPInteger_add__SWIG_0(swigCPtr, this, value), false);
  }

  public GVPInteger add(GVPInteger gvppi) {
    return new GVPInteger(GVPJNI.GVPInteger_add__SWIG_1(swigCPtr, this, GVPInteger.getCPtr(gvppi), gvppi), false);
  }

  public GVPInteger subtract(int value) {
    return new GVPInteger(GVPJNI.GVPInteger_subtract__SWIG_0(swigCPtr, this, value), false);
  }

  public GVPInteger subtract(GVPInteger gvppi) {
    // Like add, the other integer is passed by handle, so null becomes 0, and the result does not
    // own its native object.
    return new GVPInteger(GVPJNI.GVPInteger_subtract__SWIG_1(swigCPtr, this, GVPInteger.getCPtr(gvppi), gvppi), false);
  }

  public int toInt() {
    return GVPJNI.GVPInteger_toInt(swigCPtr, this);
  }

  public boolean fromInt(int value) {
    return GVPJNI.GVPInteger_fromInt(swigCPtr, this, value);
  }

  /**
   * Overloads resolve at compile time: a GVPInteger typed as GVPObject comes here to the __SWIG_0
   * entry point rather than isEqual(GVPInteger).
   */
  public boolean isEqual(GVPObject comparisonObject) {
    return GVPJNI.GVPInteger_isEqual__SWIG_0(swigCPtr, this, GVPObject.getCPtr(comparisonObject), comparisonObject);
  }

  public boolean isLessThan(GVPObject comparisonObject) {
    return GVPJNI.GVPInteger_isLessThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(comparisonObject), comparisonObject);
  }

  public boolean isGreaterThan(GVPObject comparisonObject) {
    return GVPJNI.GVPInteger_isGreaterThan__SWIG_0(swigCPtr, this, GVPObject.getCPtr(comparisonObject), comparisonObject);
  }

  /**
   * Chosen only when the argument is statically a GVPInteger, which routes it to the __SWIG_1
   * native comparison.
   */
  public boolean isEqual(GVPInteger comparisonInteger) {
    return GVPJNI.GVPInteger_isEqual__SWIG_1(swigCPtr, this, GVPInteger.getCPtr(comparisonInteger), comparisonInteger);
  }

  public boolean isLessThan(GVPInteger comparisonInteger) {
    return GVPJNI.GVPInteger_isLessThan__SWIG_1(swigCPtr, this, GVPInteger.getCPtr(comparisonInteger), comparisonInteger);
  }

  public boolean isGreaterThan(GVPInteger comparisonInteger) {
    return GVPJNI.GVPInteger_isGreaterThan__SWIG_1(swigCPtr, this, GVPInteger.getCPtr(comparisonInteger), comparisonInteger);
  }

  public boolean fromString(GVPString strvalue) {
    return GVPJNI.GVPInteger_fromString(swigCPtr, this, GVPString.getCPtr(strvalue), strvalue);
  }

}
