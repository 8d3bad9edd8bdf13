/*
 * Wraps a native licence module that native code can call back into: the public constructor
 * creates an owned native object and connects this Java instance as its director, so a subclass
 * can override the licence methods. Each overridable method checks the runtime class to pick
 * between the normal native entry and an explicit one. Finalization unregisters the module before
 * freeing it, and the ownership methods let either side become responsible for the native object.
 * The nested enum maps module states to integers.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class license_system_module {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected license_system_module(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(license_system_module obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Unregistering must come first because delete zeroes the pointer that unRegisterLicenseModule
    // passes to native code.
    unRegisterLicenseModule();
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_license_system_module(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clearing ownership first makes delete skip the native destructor and only drop the pointer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After release, delete and finalize leave the native object alive; the native side is told of
   * the change through change_ownership.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.license_system_module_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.license_system_module_change_ownership(this, swigCPtr, true);
  }

  public license_system_module(GVPString name) {
    this(GVPJNI.new_license_system_module(GVPString.getCPtr(name), name), true);
    // Runs after this(...) because connecting needs the pointer just stored in swigCPtr.
    GVPJNI.license_system_module_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public boolean isLicenseEnabled() {
    // An exact license_system_module calls the normal entry, while a subclass calls the explicit
    // entry, which runs the base native implementation directly instead of dispatching back to
    // Java, so an override that calls super does not loop.
    return (getClass() == license_system_module.class) ? GVPJNI.license_system_module_isLicenseEnabled(swigCPtr, this) : GVPJNI.license_system_module_isLicenseEnabledSwigExplicitlicense_system_module(swigCPtr, this);
  }

  public void setLicenseModuleState(license_system_module.license_module_state state) {
    if (getClass() == license_system_module.class) GVPJNI.license_system_module_setLicenseModuleState(swigCPtr, this, state.swigValue()); else GVPJNI.license_system_module_setLicenseModuleStateSwigExplicitlicense_system_module(swigCPtr, this, state.swigValue());
  }

  public void registerLicenseModule() {
    if (getClass() == license_system_module.class) GVPJNI.license_system_module_registerLicenseModule(swigCPtr, this); else GVPJNI.license_system_module_registerLicenseModuleSwigExplicitlicense_system_module(swigCPtr, this);
  }

  public void unRegisterLicenseModule() {
    if (getClass() == license_system_module.class) GVPJNI.license_system_module_unRegisterLicenseModule(swigCPtr, this); else GVPJNI.license_system_module_unRegisterLicenseModuleSwigExplicitlicense_system_module(swigCPtr, this);
  }

  protected void license_system_module_callback(boolean enabled) {
    if (getClass() == license_system_module.class) GVPJNI.license_system_module_license_system_module_callback(swigCPtr, this, enabled); else GVPJNI.license_system_module_license_system_module_callbackSwigExplicitlicense_system_module(swigCPtr, this, enabled);
  }

  public static enum license_module_state {
    state_NotRunning,
    state_NotRunningNoLicense,
    state_RunningLicense;

    public final int swigValue() {
      return swigValue;
    }

    public static license_system_module.license_module_state swigToEnum(int swigValue) {
      license_system_module.license_module_state[] swigValues = license_system_module.license_module_state.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (license_system_module.license_module_state swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + license_system_module.license_module_state.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private license_module_state() {
      // Constants without explicit values take 0, 1 and 2 in order, so swigToEnum(2) returns
      // state_RunningLicense from the index fast path.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private license_module_state(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private license_module_state(license_system_module.license_module_state swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    private static class SwigNext {
      private static int next = 0;
    }
  }

}
