/*
 * Wraps the native upgrade object from getInstance, starting an upgrade from a TFTP source or a
 * GVPFile and querying upgrade support and state. Each method forwards the stored pointer to
 * GVPJNI and returns its boolean result.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class upgrade_firmware {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected upgrade_firmware(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(upgrade_firmware obj) {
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

  public static upgrade_firmware getInstance() {
    // Unowned wrapper, so delete only zeroes the pointer.
    return new upgrade_firmware(GVPJNI.upgrade_firmware_getInstance(), false);
  }

  public boolean startTFTPUpgrade(String action) {
    // This form takes one action string; the next takes address, port and file name as GVPStrings,
    // each using its own native entry.
    return GVPJNI.upgrade_firmware_startTFTPUpgrade__SWIG_0(swigCPtr, this, action);
  }

  public boolean startTFTPUpgrade(GVPString ipAddress, int port, GVPString filename) {
    return GVPJNI.upgrade_firmware_startTFTPUpgrade__SWIG_1(swigCPtr, this, GVPString.getCPtr(ipAddress), ipAddress, port, GVPString.getCPtr(filename), filename);
  }

  public boolean startUpgrade(GVPFile filename) {
    // The GVPFile goes by native address plus object; a null file arrives as address 0.
    return GVPJNI.upgrade_firmware_startUpgrade(swigCPtr, this, GVPFile.getCPtr(filename), filename);
  }

  public boolean wasUpgraded() {
    return GVPJNI.upgrade_firmware_wasUpgraded(swigCPtr, this);
  }

  public boolean supportsUpgrade() {
    return GVPJNI.upgrade_firmware_supportsUpgrade(swigCPtr, this);
  }

  public boolean upgradeBootloader() {
    return GVPJNI.upgrade_firmware_upgradeBootloader(swigCPtr, this);
  }

}
