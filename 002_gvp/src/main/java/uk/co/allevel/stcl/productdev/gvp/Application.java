/*
 * Wraps a native application object: each method passes the stored native address and this wrapper
 * to a GVPJNI call and returns its result. The public constructor creates an owned native object
 * and connects it to this Java instance before any other call. delete, run by hand or by
 * finalization, frees the native object only while this wrapper owns it, then zeroes the address.
 * The ownership methods change that flag and report the change to native code.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class Application {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Application(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Application obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Cleared before the native free so that a repeat delete, or finalization after an
        // explicit delete, cannot free the object twice.
        swigCMemOwn = false;
        GVPJNI.delete_Application(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes delete drop the address without destroying the native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.Application_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.Application_change_ownership(this, swigCPtr, true);
  }

  public Application() {
    this(GVPJNI.new_Application(), true);
    GVPJNI.Application_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public boolean Start() {
    return GVPJNI.Application_Start(swigCPtr, this);
  }

  public boolean Stop() {
    return GVPJNI.Application_Stop(swigCPtr, this);
  }

  public GVPString getApplicationName() {
    return new GVPString(GVPJNI.Application_getApplicationName(swigCPtr, this), true);
  }

  public GVPString getApplicationDescription() {
    return new GVPString(GVPJNI.Application_getApplicationDescription(swigCPtr, this), true);
  }

  public GVPString getApplicationPartNumber() {
    return new GVPString(GVPJNI.Application_getApplicationPartNumber(swigCPtr, this), true);
  }

  public int getMajorVersion() {
    return GVPJNI.Application_getMajorVersion(swigCPtr, this);
  }

  public int getMinorVersion() {
    return GVPJNI.Application_getMinorVersion(swigCPtr, this);
  }

  public int getBuildVersion() {
    return GVPJNI.Application_getBuildVersion(swigCPtr, this);
  }

  public boolean isRunning() {
    return GVPJNI.Application_isRunning(swigCPtr, this);
  }

  public boolean registerApplication() {
    return GVPJNI.Application_registerApplication(swigCPtr, this);
  }

  public boolean unRegisterApplication() {
    return GVPJNI.Application_unRegisterApplication(swigCPtr, this);
  }

}
