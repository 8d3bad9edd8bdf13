/*
 * Java handle onto the native licence system, obtained only through getInstance and never owned,
 * through which license_system_module objects are registered and unregistered and facility
 * information is queried. Each method forwards its arguments' native pointers to GVPJNI and
 * returns the native boolean unchanged.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class license_system {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected license_system(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(license_system obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * getInstance passes no ownership, so delete only zeroes the pointer here.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static license_system getInstance() {
    return new license_system(GVPJNI.license_system_getInstance(), false);
  }

  public boolean registerLicenseModule(license_system_module module) {
    return GVPJNI.license_system_registerLicenseModule(swigCPtr, this, license_system_module.getCPtr(module), module);
  }

  public boolean unRegisterLicenseModule(license_system_module module) {
    return GVPJNI.license_system_unRegisterLicenseModule(swigCPtr, this, license_system_module.getCPtr(module), module);
  }

  public boolean getListOfFacilities(SWIGTYPE_p_GVP__GVPManagedListT_GVP__license_facility_info_t list) {
    return GVPJNI.license_system_getListOfFacilities(swigCPtr, this, SWIGTYPE_p_GVP__GVPManagedListT_GVP__license_facility_info_t.getCPtr(list));
  }

  /**
   * info goes over as its pointer together with its wrapper, and a null info passes pointer 0; the
   * boolean is the native call's result.
   */
  public boolean getFacility(int id, license_facility_info info) {
    return GVPJNI.license_system_getFacility(swigCPtr, this, id, license_facility_info.getCPtr(info), info);
  }

}
