/*
 * Java handle onto the native clock manager, obtained only through getInstance and never owned. It
 * reads and sets UTC time and hardware clock time, queries time zone values, and passes timeval
 * and long long handles to the time-of-day and adjustment calls. Opaque pointer wrappers carry the
 * time_t, timeval and long long values, and int and boolean results are returned as native code
 * gives them.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class rtc_manager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected rtc_manager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(rtc_manager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The instance is not owned, so delete only clears the pointer.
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

  public static rtc_manager getInstance() {
    return new rtc_manager(GVPJNI.rtc_manager_getInstance(), false);
  }

  public boolean setUTCTime(SWIGTYPE_p_time_t time) {
    return GVPJNI.rtc_manager_setUTCTime(swigCPtr, this, SWIGTYPE_p_time_t.getCPtr(time));
  }

  public SWIGTYPE_p_time_t getUTCTime() {
    // The result wrapper is marked as owner of the returned native time_t.
    return new SWIGTYPE_p_time_t(GVPJNI.rtc_manager_getUTCTime(swigCPtr, this), true);
  }

  public SWIGTYPE_p_time_t getHWClockTime() {
    return new SWIGTYPE_p_time_t(GVPJNI.rtc_manager_getHWClockTime(swigCPtr, this), true);
  }

  public boolean setHWClockTime(SWIGTYPE_p_time_t time) {
    return GVPJNI.rtc_manager_setHWClockTime(swigCPtr, this, SWIGTYPE_p_time_t.getCPtr(time));
  }

  public boolean getTimeZone(SWIGTYPE_p_time_t timezone, SWIGTYPE_p_time_t daylightsavings) {
    return GVPJNI.rtc_manager_getTimeZone(swigCPtr, this, SWIGTYPE_p_time_t.getCPtr(timezone), SWIGTYPE_p_time_t.getCPtr(daylightsavings));
  }

  public int getTimeOfDay(SWIGTYPE_p_timeval tv) {
    return GVPJNI.rtc_manager_getTimeOfDay(swigCPtr, this, SWIGTYPE_p_timeval.getCPtr(tv));
  }

  public int setTimeOfDay(SWIGTYPE_p_timeval tv) {
    return GVPJNI.rtc_manager_setTimeOfDay(swigCPtr, this, SWIGTYPE_p_timeval.getCPtr(tv));
  }

  /**
   * tv and otv are passed as separate pointers, and a null wrapper becomes pointer 0.
   */
  public int adjTime(SWIGTYPE_p_timeval tv, SWIGTYPE_p_timeval otv) {
    return GVPJNI.rtc_manager_adjTime(swigCPtr, this, SWIGTYPE_p_timeval.getCPtr(tv), SWIGTYPE_p_timeval.getCPtr(otv));
  }

  public int adjFreq(SWIGTYPE_p_long_long freq, SWIGTYPE_p_long_long ofreq) {
    return GVPJNI.rtc_manager_adjFreq(swigCPtr, this, SWIGTYPE_p_long_long.getCPtr(freq), SWIGTYPE_p_long_long.getCPtr(ofreq));
  }

}
