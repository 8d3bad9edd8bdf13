/*
 * Wraps a native module object created from a module name and sends it messages at four levels.
 * Each level has two overloads: one passes a GVPString wrapper by native address, 0 for null, and
 * the other passes a Java String to the GVPJNI call as it is.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class DebugModule {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected DebugModule(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DebugModule obj) {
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
        // Frees the object only for an owning wrapper, which the public constructor creates.
        // Finalization also runs delete, so an explicit delete beforehand leaves nothing for
        // collection to free.
        GVPJNI.delete_DebugModule(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public DebugModule(GVPString aModuleName) {
    this(GVPJNI.new_DebugModule(GVPString.getCPtr(aModuleName), aModuleName), true);
  }

  public void info(GVPString aMsg) {
    GVPJNI.DebugModule_info__SWIG_0(swigCPtr, this, GVPString.getCPtr(aMsg), aMsg);
  }

  public void warning(GVPString aMsg) {
    GVPJNI.DebugModule_warning__SWIG_0(swigCPtr, this, GVPString.getCPtr(aMsg), aMsg);
  }

  public void notice(GVPString aMsg) {
    GVPJNI.DebugModule_notice__SWIG_0(swigCPtr, this, GVPString.getCPtr(aMsg), aMsg);
  }

  public void error(GVPString aMsg) {
    GVPJNI.DebugModule_error__SWIG_0(swigCPtr, this, GVPString.getCPtr(aMsg), aMsg);
  }

  public void info(String aMsg) {
    GVPJNI.DebugModule_info__SWIG_1(swigCPtr, this, aMsg);
  }

  public void warning(String aMsg) {
    GVPJNI.DebugModule_warning__SWIG_1(swigCPtr, this, aMsg);
  }

  public void notice(String aMsg) {
    GVPJNI.DebugModule_notice__SWIG_1(swigCPtr, this, aMsg);
  }

  public void error(String aMsg) {
    GVPJNI.DebugModule_error__SWIG_1(swigCPtr, this, aMsg);
  }

}
