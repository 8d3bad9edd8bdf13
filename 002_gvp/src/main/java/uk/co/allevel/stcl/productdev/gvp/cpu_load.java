/*
 * Non-owning wrapper for one native CPU load source, obtained through getInstance. Readings are
 * not returned. The native side writes them through three out-pointer handles, int for the current
 * values and float for the period values.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class cpu_load {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected cpu_load(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(cpu_load obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Owned wrappers throw because the native destructor is not public. getInstance wrappers are
   * non-owning, so delete just zeroes the pointer.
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

  public static cpu_load getInstance() {
    return new cpu_load(GVPJNI.cpu_load_getInstance(), false);
  }

  /**
   * Writes min, average and max percentages through the three int addresses. A null handle is
   * passed as address 0 by getCPtr.
   */
  public void getCPULoad(SWIGTYPE_p_int min_percentage, SWIGTYPE_p_int avg_percentage, SWIGTYPE_p_int max_percentage) {
    GVPJNI.cpu_load_getCPULoad(swigCPtr, this, SWIGTYPE_p_int.getCPtr(min_percentage), SWIGTYPE_p_int.getCPtr(avg_percentage), SWIGTYPE_p_int.getCPtr(max_percentage));
  }

  /**
   * Same out-pointer scheme as getCPULoad, but with float addresses and the native period call.
   */
  public void getCPULoadPeriod(SWIGTYPE_p_float min_percentage, SWIGTYPE_p_float avg_percentage, SWIGTYPE_p_float max_percentage) {
    GVPJNI.cpu_load_getCPULoadPeriod(swigCPtr, this, SWIGTYPE_p_float.getCPtr(min_percentage), SWIGTYPE_p_float.getCPtr(avg_percentage), SWIGTYPE_p_float.getCPtr(max_percentage));
  }

}
