/*
 * Wraps the native trust object from getInstance and asks it whether a named file is trusted,
 * sending the GVPString as native address and Java object.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class system_trust {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected system_trust(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(system_trust obj) {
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

  public static system_trust getInstance() {
    // Unowned wrapper, so delete only zeroes the pointer.
    return new system_trust(GVPJNI.system_trust_getInstance(), false);
  }

  public boolean isTrustedFile(GVPString fileName) {
    return GVPJNI.system_trust_isTrustedFile(swigCPtr, this, GVPString.getCPtr(fileName), fileName);
  }

}
