/*
 * Reads file system, platform and hardware identity from the native version object returned by
 * getInstance. Numeric fields come back as plain ints. Each text field is returned as a new
 * GVPString built with ownership set, so every call yields a separate string holding its own
 * native storage.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class system_version {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected system_version(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(system_version obj) {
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

  public static system_version getInstance() {
    // Each call wraps the native object unowned, so delete zeroes the pointer without trying to
    // destroy it.
    return new system_version(GVPJNI.system_version_getInstance(), false);
  }

  public GVPString getFullFileSystemVersion() {
    // A fresh owned GVPString per call; repeated calls do not share one object.
    return new GVPString(GVPJNI.system_version_getFullFileSystemVersion(swigCPtr, this), true);
  }

  public int getFileSystemVersionMajor() {
    return GVPJNI.system_version_getFileSystemVersionMajor(swigCPtr, this);
  }

  public int getFileSystemVersionMinor() {
    return GVPJNI.system_version_getFileSystemVersionMinor(swigCPtr, this);
  }

  public GVPString getFileSystemPartnumber() {
    return new GVPString(GVPJNI.system_version_getFileSystemPartnumber(swigCPtr, this), true);
  }

  public GVPString getFileSystemDescription() {
    return new GVPString(GVPJNI.system_version_getFileSystemDescription(swigCPtr, this), true);
  }

  public GVPString getAutoUpdateCompatibility() {
    return new GVPString(GVPJNI.system_version_getAutoUpdateCompatibility(swigCPtr, this), true);
  }

  public GVPString getPlatformType() {
    return new GVPString(GVPJNI.system_version_getPlatformType(swigCPtr, this), true);
  }

  public GVPString getHardwareSerialNumber() {
    return new GVPString(GVPJNI.system_version_getHardwareSerialNumber(swigCPtr, this), true);
  }

  public GVPString getEthernetMacAddress() {
    return new GVPString(GVPJNI.system_version_getEthernetMacAddress(swigCPtr, this), true);
  }

  public int getGVPAPIVersion() {
    return GVPJNI.system_version_getGVPAPIVersion(swigCPtr, this);
  }

}
