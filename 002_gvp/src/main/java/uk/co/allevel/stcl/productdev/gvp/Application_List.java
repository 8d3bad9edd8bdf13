/*
 * Gives Java access to a native application registry obtained from getInstance, which does not
 * take ownership of it. Every other method passes the stored address and its arguments to a GVPJNI
 * call and returns that call's boolean. Start, stop and running checks name an application by Java
 * string. Registering and unregistering pass an Application wrapper by its native address, which
 * is 0 for null.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class Application_List {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Application_List(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Application_List obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Reached only for an owning handle. The flag is cleared before the throw, so a second
        // delete just zeroes the address.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static Application_List getInstance() {
    return new Application_List(GVPJNI.Application_List_getInstance(), false);
  }

  public boolean getApplicationNames(GVPManagedListGVPString applicationNames) {
    return GVPJNI.Application_List_getApplicationNames(swigCPtr, this, GVPManagedListGVPString.getCPtr(applicationNames), applicationNames);
  }

  public boolean startApplication(String applicationName) {
    return GVPJNI.Application_List_startApplication(swigCPtr, this, applicationName);
  }

  public boolean stopApplication(String applicationName) {
    return GVPJNI.Application_List_stopApplication(swigCPtr, this, applicationName);
  }

  public boolean isApplicationRunning(String applicationName) {
    return GVPJNI.Application_List_isApplicationRunning(swigCPtr, this, applicationName);
  }

  public boolean registerApplication(Application app) {
    return GVPJNI.Application_List_registerApplication(swigCPtr, this, Application.getCPtr(app), app);
  }

  public boolean unregisterApplication(Application app) {
    return GVPJNI.Application_List_unregisterApplication(swigCPtr, this, Application.getCPtr(app), app);
  }

}
