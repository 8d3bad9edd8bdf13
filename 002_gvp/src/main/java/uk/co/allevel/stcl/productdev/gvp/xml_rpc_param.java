/*
 * Wraps the parameter object passed to an xml_rpc_method callback: getArgsAsList hands a
 * GVPManagedListGVPString to the native side for the call's arguments, the setReturn overloads
 * take an int, String, boolean or GVPString result, the addReturn overloads take one value per
 * call, including a whole managed list, and setError sends a fault code with a message. It has no
 * public constructor, and its delete cannot free the native object from Java.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class xml_rpc_param {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected xml_rpc_param(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(xml_rpc_param obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owned handle makes delete clear the flag and throw, leaving swigCPtr set so a second call
   * zeroes it; a non-owned handle only zeroes swigCPtr.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      } else
        swigCPtr = 0;
  }

  /**
   * A null list is passed as native address 0.
   */
  public boolean getArgsAsList(GVPManagedListGVPString mListArgs) {
    return GVPJNI.xml_rpc_param_getArgsAsList(swigCPtr, this, GVPManagedListGVPString.getCPtr(mListArgs), mListArgs);
  }

  public boolean setArrayType() {
    return GVPJNI.xml_rpc_param_setArrayType(swigCPtr, this);
  }

  public boolean setReturn(int iReturn) {
    return GVPJNI.xml_rpc_param_setReturn__SWIG_0(swigCPtr, this, iReturn);
  }

  public boolean setReturn(String cReturn) {
    return GVPJNI.xml_rpc_param_setReturn__SWIG_1(swigCPtr, this, cReturn);
  }

  public boolean setReturn(boolean bReturn) {
    return GVPJNI.xml_rpc_param_setReturn__SWIG_2(swigCPtr, this, bReturn);
  }

  public boolean setReturn(GVPString gvpReturn) {
    return GVPJNI.xml_rpc_param_setReturn__SWIG_3(swigCPtr, this, GVPString.getCPtr(gvpReturn), gvpReturn);
  }

  /**
   * Unlike the setReturn overloads this returns nothing, so the caller gets no success flag from
   * the native call.
   */
  public void setError(int code, GVPString error) {
    GVPJNI.xml_rpc_param_setError(swigCPtr, this, code, GVPString.getCPtr(error), error);
  }

  public boolean addReturn(int iReturn) {
    return GVPJNI.xml_rpc_param_addReturn__SWIG_0(swigCPtr, this, iReturn);
  }

  public boolean addReturn(boolean bReturn) {
    return GVPJNI.xml_rpc_param_addReturn__SWIG_1(swigCPtr, this, bReturn);
  }

  public boolean addReturn(String cReturn) {
    return GVPJNI.xml_rpc_param_addReturn__SWIG_2(swigCPtr, this, cReturn);
  }

  public boolean addReturn(GVPString gvpReturn) {
    return GVPJNI.xml_rpc_param_addReturn__SWIG_3(swigCPtr, this, GVPString.getCPtr(gvpReturn), gvpReturn);
  }

  /**
   * The list goes across by native address, so it must not be deleted before this call returns.
   */
  public boolean addReturn(GVPManagedListGVPString mListReturn) {
    return GVPJNI.xml_rpc_param_addReturn__SWIG_4(swigCPtr, this, GVPManagedListGVPString.getCPtr(mListReturn), mListReturn);
  }

}
