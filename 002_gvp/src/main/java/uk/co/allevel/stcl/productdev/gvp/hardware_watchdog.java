package uk.co.allevel.stcl.productdev.gvp;

/** Wrapper for the native hardware watchdog singleton. */
public class hardware_watchdog {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected hardware_watchdog(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(hardware_watchdog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * No finalizer here; the singleton from getInstance is non-owning, so delete only clears the
   * pointer.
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

  public static hardware_watchdog getInstance() {
    return new hardware_watchdog(GVPJNI.hardware_watchdog_getInstance(), false);
  }

  /** Register as a kicker of the hardware watchdog.
  * @param name The name of the kicker.
  * @param timeoutSeconds The timeout for this kicker
  * @return The ID of the kicker */
  public int registerKicker(String name, long timeoutSeconds) {
    // The returned ID is what kick and unregisterKicker expect.
    return GVPJNI.hardware_watchdog_registerKicker(swigCPtr, this, name, timeoutSeconds);
  }

  /** Unregister as a kicker.
  * @param id The kicker ID */
  public boolean unregisterKicker(int id) {
    return GVPJNI.hardware_watchdog_unregisterKicker(swigCPtr, this, id);
  }

  /** Kick the watchdog.
   * @param id The kicker ID */
  public void kick(int id) {
    // Uses the ID from registerKicker; the native side decides what an unknown ID does.
    GVPJNI.hardware_watchdog_kick(swigCPtr, this, id);
  }

}
