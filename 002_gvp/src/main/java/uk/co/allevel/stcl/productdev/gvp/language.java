/*
 * Java handle onto the native language object, reached only through getInstance, which forwards
 * each call to GVPJNI with the stored pointer. Languages and time strings come back as new
 * GVPString or list wrappers marked as owning their native result, while getText returns a plain
 * Java String.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class language {
  /**
   * Native address of the wrapped object; it is 0 once delete has run.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected language(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(language obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Wrappers from getInstance do not own their object, so delete only zeroes the pointer; with
   * ownership set it clears the flag and throws instead, leaving the pointer in place.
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

  public static language getInstance() {
    return new language(GVPJNI.language_getInstance(), false);
  }

  public GVPManagedListGVPString getListOfLanguages() {
    return new GVPManagedListGVPString(GVPJNI.language_getListOfLanguages(swigCPtr, this), true);
  }

  public GVPString getCurrentLanguage() {
    return new GVPString(GVPJNI.language_getCurrentLanguage(swigCPtr, this), true);
  }

  public void setLanguage(GVPString country) {
    GVPJNI.language_setLanguage(swigCPtr, this, GVPString.getCPtr(country), country);
  }

  public String getText(String section, String id) {
    return GVPJNI.language_getText(swigCPtr, this, section, id);
  }

  public GVPString getTimeString(SWIGTYPE_p_tm info) {
    return new GVPString(GVPJNI.language_getTimeString(swigCPtr, this, SWIGTYPE_p_tm.getCPtr(info)), true);
  }

  public GVPString getISOTimeString(SWIGTYPE_p_tm info) {
    return new GVPString(GVPJNI.language_getISOTimeString(swigCPtr, this, SWIGTYPE_p_tm.getCPtr(info)), true);
  }

}
