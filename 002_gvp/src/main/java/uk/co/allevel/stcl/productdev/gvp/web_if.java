/*
 * Java handles onto native web-interface objects: each wrapper keeps a native address in swigCPtr
 * and a flag saying whether it owns that memory, and every method forwards that address with its
 * arguments to GVPJNI. getInstance gives a non-owning handle, on which registerWebIf and
 * unregisterWebIf attach or detach web_if_entry objects. Static helpers read and write session
 * data through an httpd_interface. Returned GVPString values are wrapped as owned by the caller.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class web_if {
  /**
   * Native address passed to every GVPJNI call; getCPtr reports 0 for a null wrapper.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected web_if(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(web_if obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * When owning, it clears the flag and throws but leaves swigCPtr set, so a second call takes the
   * else branch and zeroes it; without ownership it only zeroes the pointer, after which methods
   * pass 0 to the native side.
   */
  public synchronized void delete() {
    if (swigCPtr != 0)
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      } else
        swigCPtr = 0;
  }

  public static web_if getInstance() {
    // false means delete on this handle never frees the native object, it only zeroes the pointer.
    return new web_if(GVPJNI.web_if_getInstance(), false);
  }

  public static GVPString getJQueryJSIncludes() {
    // true hands ownership of the returned native string to the new GVPString.
    return new GVPString(GVPJNI.web_if_getJQueryJSIncludes(), true);
  }

  public static GVPString getJQueryCSSIncludes() {
    return new GVPString(GVPJNI.web_if_getJQueryCSSIncludes(), true);
  }

  /**
   * Page entry whose native object is connected back to this Java instance at construction, with
   * ownership switchable through swigReleaseOwnership and swigTakeOwnership.
   */
  public static class web_if_entry {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected web_if_entry(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(web_if_entry obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    public synchronized void delete() {
      if (swigCPtr != 0)
        if (swigCMemOwn) {
          swigCMemOwn = false;
          throw new UnsupportedOperationException("C++ destructor does not have public access");
        } else
          swigCPtr = 0;
    }

    /**
     * Clearing ownership first makes delete take its non-throwing branch and just zero swigCPtr.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      GVPJNI.web_if_web_if_entry_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
      swigCMemOwn = true;
      GVPJNI.web_if_web_if_entry_change_ownership(this, swigCPtr, true);
    }

    public GVPString getWebIFPageName() {
      return new GVPString(GVPJNI.web_if_web_if_entry_getWebIFPageName(swigCPtr, this), true);
    }

    public GVPString getWebIFPageDescription() {
      return new GVPString(GVPJNI.web_if_web_if_entry_getWebIFPageDescription(swigCPtr, this), true);
    }

    public boolean registerWebIPPage(GVPString pagePrefix) {
      return GVPJNI.web_if_web_if_entry_registerWebIPPage(swigCPtr, this, GVPString.getCPtr(pagePrefix), pagePrefix);
    }


    public boolean unRegisterWebIPPage() {
      return GVPJNI.web_if_web_if_entry_unRegisterWebIPPage(swigCPtr, this);
    }

    /**
     * this(...) must run first so swigCPtr and swigCMemOwn (true) are set before director_connect
     * receives them.
     */
    public web_if_entry() {
      this(GVPJNI.new_web_if_web_if_entry(), true);
      GVPJNI.web_if_web_if_entry_director_connect(this, swigCPtr, swigCMemOwn, true);
    }
  }

  /**
   * A null wie is sent as native address 0.
   */
  public int registerWebIf(GVPString webIfName, web_if_entry wie) {
    return GVPJNI.web_if_registerWebIf(swigCPtr, this, GVPString.getCPtr(webIfName), webIfName, web_if_entry.getCPtr(wie), wie);
  }

  public boolean unregisterWebIf(web_if_entry wie) {
    return GVPJNI.web_if_unregisterWebIf(swigCPtr, this, web_if_entry.getCPtr(wie), wie);
  }

  public static boolean getSessionID(httpd_interface hi, GVPString sessionID) {
    return GVPJNI.web_if_getSessionID(httpd_interface.getCPtr(hi), hi, GVPString.getCPtr(sessionID), sessionID);
  }

  public static boolean setSessionVariable(httpd_interface hi, GVPString varName, GVPString varValue) {
    return GVPJNI.web_if_setSessionVariable(httpd_interface.getCPtr(hi), hi, GVPString.getCPtr(varName), varName, GVPString.getCPtr(varValue), varValue);
  }

  /**
   * The String array is the only parameter able to carry a text value back, since the return is
   * just a boolean.
   */
  public static boolean getSessionVariable(httpd_interface hi, GVPString varName, String[] value) {
    return GVPJNI.web_if_getSessionVariable(httpd_interface.getCPtr(hi), hi, GVPString.getCPtr(varName), varName, value);
  }
}
