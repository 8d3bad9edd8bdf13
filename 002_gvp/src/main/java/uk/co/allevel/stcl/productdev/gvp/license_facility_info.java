/*
 * Wraps a native record of one licensed facility: its name, description, numeric ID, licence
 * state, remaining temporary time and module names. Each constructed instance owns its native
 * record and frees it through delete or, failing that, finalization, while accessors return values
 * or new owned wrappers. The nested license_state enum maps Java constants to and from the
 * integers exchanged with native code.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class license_facility_info {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected license_facility_info(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(license_facility_info obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Fallback release when the wrapper is collected without an explicit delete; a prior delete
   * makes this a no-op.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free and the pointer zeroed after, so a second call,
   * including the one from finalize, never frees twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_license_facility_info(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public license_facility_info() {
    this(GVPJNI.new_license_facility_info__SWIG_0(), true);
  }

  /**
   * state is converted with swigValue() while the arguments are built, so a null state throws
   * NullPointerException before the native call.
   */
  public license_facility_info(GVPString name, GVPString desc, int id, license_facility_info.license_state state, int timeLeft, GVPStringList modules) {
    this(GVPJNI.new_license_facility_info__SWIG_1(GVPString.getCPtr(name), name, GVPString.getCPtr(desc), desc, id, state.swigValue(), timeLeft, GVPStringList.getCPtr(modules), modules), true);
  }

  public license_facility_info(license_facility_info info) {
    this(GVPJNI.new_license_facility_info__SWIG_2(license_facility_info.getCPtr(info), info), true);
  }

  public GVPString getFacilityName() {
    return new GVPString(GVPJNI.license_facility_info_getFacilityName(swigCPtr, this), true);
  }

  public GVPString getFacilityDescription() {
    return new GVPString(GVPJNI.license_facility_info_getFacilityDescription(swigCPtr, this), true);
  }

  public int getTempLicenseTimeLeft() {
    return GVPJNI.license_facility_info_getTempLicenseTimeLeft(swigCPtr, this);
  }

  public license_facility_info.license_state getLicenseState() {
    return license_facility_info.license_state.swigToEnum(GVPJNI.license_facility_info_getLicenseState(swigCPtr, this));
  }

  public GVPStringList getModuleNames() {
    return new GVPStringList(GVPJNI.license_facility_info_getModuleNames(swigCPtr, this), true);
  }

  public int getFacilityID() {
    return GVPJNI.license_facility_info_getFacilityID(swigCPtr, this);
  }

  public static enum license_state {
    inactive,
    temporary,
    active;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the constant at index swigValue first, which matches when values equal ordinals, then
     * scans all constants. With inactive=0, temporary=1 and active=2, swigToEnum(1) returns
     * temporary from the fast path, while swigToEnum(5) fails both and throws
     * IllegalArgumentException.
     */
    public static license_facility_info.license_state swigToEnum(int swigValue) {
      license_facility_info.license_state[] swigValues = license_facility_info.license_state.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (license_facility_info.license_state swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + license_facility_info.license_state.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private license_state() {
      // Constants without an explicit value take the running counter, so the three constants get
      // 0, 1 and 2 in declaration order.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private license_state(int swigValue) {
      this.swigValue = swigValue;
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private license_state(license_facility_info.license_state swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
