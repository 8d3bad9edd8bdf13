/*
 * Wraps the native object returned by getInstance and reads the site power state from it through
 * GVPJNI.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class site_power_monitor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected site_power_monitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(site_power_monitor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static site_power_monitor getInstance() {
    // Each call builds a new unowned wrapper, so delete on it only zeroes the pointer and never
    // throws.
    return new site_power_monitor(GVPJNI.site_power_monitor_getInstance(), false);
  }

  public boolean getSitePowerState() {
    return GVPJNI.site_power_monitor_getSitePowerState(swigCPtr, this);
  }

}
