/*
 * Wraps the native system monitor from getInstance and forwards reboot, modem power, memory, exec
 * and mode queries to GVPJNI. The startup cause arrives as an int and is mapped onto the nested
 * startup_reason enum, whose constants each carry their own numeric value.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class system_monitor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected system_monitor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(system_monitor obj) {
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

  public static system_monitor getInstance() {
    // A new unowned wrapper per call, so delete only zeroes the pointer.
    return new system_monitor(GVPJNI.system_monitor_getInstance(), false);
  }

  public void reboot() {
    GVPJNI.system_monitor_reboot(swigCPtr, this);
  }

  public void setModemPower(boolean bPower) {
    GVPJNI.system_monitor_setModemPower(swigCPtr, this, bPower);
  }

  public boolean inRestrictedMode() {
    return GVPJNI.system_monitor_inRestrictedMode(swigCPtr, this);
  }

  public startup_reason getStartupCause() {
    // A code with no matching constant makes swigToEnum throw IllegalArgumentException rather than
    // return reason_Unknown.
    return startup_reason.swigToEnum(GVPJNI.system_monitor_getStartupCause(swigCPtr, this));
  }

  public long getFreeRAM() {
    return GVPJNI.system_monitor_getFreeRAM(swigCPtr, this);
  }

  public long getHeapSize() {
    return GVPJNI.system_monitor_getHeapSize(swigCPtr, this);
  }

  public void wipeSystem() {
    GVPJNI.system_monitor_wipeSystem(swigCPtr, this);
  }

  public boolean isExiting() {
    return GVPJNI.system_monitor_isExiting(swigCPtr, this);
  }

  public int systemExec(String execString) {
    return GVPJNI.system_monitor_systemExec(swigCPtr, this, execString);
  }

  public boolean isDeveloperModeEnabled() {
    return GVPJNI.system_monitor_isDeveloperModeEnabled(swigCPtr, this);
  }

  public enum startup_reason {
    reason_Unknown,
    reason_FirstTimePowerUp,
    reason_SoftwareReboot,
    reason_HardwareReboot,
    reason_PowerFailed,
    reason_Watchdog;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Tries the value as an array index first and accepts it only if that constant holds the same
     * value, then scans every constant, then throws. For 3 the fast path returns
     * reason_HardwareReboot; for 9 the bounds check fails, the scan finds nothing and it throws.
     */
    public static startup_reason swigToEnum(int swigValue) {
      startup_reason[] swigValues = startup_reason.class.getEnumConstants();
      if(swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for(startup_reason swigEnum : swigValues)
        if(swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + startup_reason.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private startup_reason() {
      // Every constant here uses this constructor, so values run 0 to 5 in declaration order,
      // matching their positions.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private startup_reason(int swigValue) {
      this.swigValue = swigValue;
      // Moves the counter past the given value so later no-argument constants continue from it; 10
      // here makes the next one 11.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private startup_reason(startup_reason swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum constructor may not read its own enum's
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
