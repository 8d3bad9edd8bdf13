/*
 * Lets Java code serve HTTP pages: an instance created from Java is connected to a native callback
 * object and registered for a URL, and httpdPageCallback takes an httpd_interface and forwards it
 * to GVPJNI. Unlike the wrappers whose native destructor cannot be reached, this type frees an
 * owned native object, which delete() does through GVPJNI and finalize() does after unregistering.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class httpd_page_callback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected httpd_page_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(httpd_page_callback obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * The callback is unregistered before delete(). unRegisterHTTPCallback passes swigCPtr, and
   * delete() sets it to 0, so the reverse order would pass 0; after an explicit delete() it is
   * skipped.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    if (swigCPtr != 0) unRegisterHTTPCallback();
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only an owning wrapper frees the native object; a non-owning one just forgets its
        // handle.
        GVPJNI.delete_httpd_page_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * With ownership cleared, delete() only zeroes the handle and leaves the native object alone.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }
  
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.httpd_page_callback_change_ownership(this, swigCPtr, false);
  }
  
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.httpd_page_callback_change_ownership(this, swigCPtr, true);
  }
  
  public httpd_page_callback() {
    this(GVPJNI.new_httpd_page_callback(), true);
    // The connect call receives the owned flag, which is true for any instance built through this
    // constructor.
    GVPJNI.httpd_page_callback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }
  
  public boolean enableMultipleCalls() {
    // The runtime class picks the entry point: a plain httpd_page_callback uses
    // enableMultipleCalls, while any subclass uses the SwigExplicit variant;
    // isHttpdPageCallbackHidden below follows the same rule.
    return (getClass() == httpd_page_callback.class) ? GVPJNI.httpd_page_callback_enableMultipleCalls(swigCPtr, this) : GVPJNI.httpd_page_callback_enableMultipleCallsSwigExplicithttpd_page_callback(swigCPtr, this);
  }
  
  public boolean isHttpdPageCallbackHidden() {
    return (getClass() == httpd_page_callback.class) ? GVPJNI.httpd_page_callback_isHttpdPageCallbackHidden(swigCPtr, this) : GVPJNI.httpd_page_callback_isHttpdPageCallbackHiddenSwigExplicithttpd_page_callback(swigCPtr, this);
  }
  
  public void httpdPageCallback(httpd_interface is) {
    GVPJNI.httpd_page_callback_httpdPageCallback(swigCPtr, this, httpd_interface.getCPtr(is), is);
  }
  
  public boolean registerHTTPCallback(String url) {
    return GVPJNI.httpd_page_callback_registerHTTPCallback(swigCPtr, this, url);
  }
  
  /**
   * Uses the current handle, so calling it after delete() passes 0.
   */
  public boolean unRegisterHTTPCallback() {
    return GVPJNI.httpd_page_callback_unRegisterHTTPCallback(swigCPtr, this);
  }

}
