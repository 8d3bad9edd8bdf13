package uk.co.allevel.stcl.productdev.gvp;

/**
 * Opaque handle to a native GVPManagedList<license_facility_info> pointer; it holds only the address and never frees it.
 */
public class SWIGTYPE_p_GVP__GVPManagedListT_GVP__license_facility_info_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_GVP__GVPManagedListT_GVP__license_facility_info_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_GVP__GVPManagedListT_GVP__license_facility_info_t() {
    swigCPtr = 0;
  }

  /**
   * A null wrapper is passed on as 0, the native null pointer.
   */
  protected static long getCPtr(SWIGTYPE_p_GVP__GVPManagedListT_GVP__license_facility_info_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
