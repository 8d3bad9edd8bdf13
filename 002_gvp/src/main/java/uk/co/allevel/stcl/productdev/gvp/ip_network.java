/*
 * Wraps the native network object reached through getInstance: it loads routes and reads or sets
 * the site name, longitude and latitude, each as a GVPString. Getters return a new owning
 * GVPString wrapper on every call and setters pass the argument's handle, so nothing is cached on
 * the Java side.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class ip_network {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected ip_network(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ip_network obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public static ip_network getInstance() {
    // The wrapper is non-owning: delete() zeroes only its handle and never throws.
    return new ip_network(GVPJNI.ip_network_getInstance(), false);
  }
  
  public boolean loadRoute(GVPString destination, GVPString netmast, GVPString gateway) {
    // The three strings go to GVPJNI by handle in the order destination, netmast, gateway; the
    // boolean result comes from GVPJNI.
    return GVPJNI.ip_network_loadRoute(swigCPtr, this, GVPString.getCPtr(destination), destination, GVPString.getCPtr(netmast), netmast, GVPString.getCPtr(gateway), gateway);
  }
  
  public GVPString getSiteName() {
    // Each get returns a fresh wrapper marked as owning the native string it wraps, so repeated
    // calls never share a wrapper.
    return new GVPString(GVPJNI.ip_network_getSiteName(swigCPtr, this), true);
  }
  
  public void setSiteName(GVPString siteName) {
    GVPJNI.ip_network_setSiteName(swigCPtr, this, GVPString.getCPtr(siteName), siteName);
  }
  
  public GVPString getSiteLongitude() {
    return new GVPString(GVPJNI.ip_network_getSiteLongitude(swigCPtr, this), true);
  }
  
  public void setSiteLongitude(GVPString data) {
    GVPJNI.ip_network_setSiteLongitude(swigCPtr, this, GVPString.getCPtr(data), data);
  }
  
  public GVPString getSiteLatitude() {
    return new GVPString(GVPJNI.ip_network_getSiteLatitude(swigCPtr, this), true);
  }
  
  public void setSiteLatitude(GVPString data) {
    GVPJNI.ip_network_setSiteLatitude(swigCPtr, this, GVPString.getCPtr(data), data);
  }

}
