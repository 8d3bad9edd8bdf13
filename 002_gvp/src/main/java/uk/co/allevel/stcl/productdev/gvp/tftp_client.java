/*
 * Wraps the native client from getInstance and forwards get and put transfers to GVPJNI with
 * address, port and file names. Both return an int and pass their String array argument unchanged
 * to the native call.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class tftp_client {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected tftp_client(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(tftp_client obj) {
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

  public static tftp_client getInstance() {
    // Unowned wrapper, so delete only zeroes the pointer.
    return new tftp_client(GVPJNI.tftp_client_getInstance(), false);
  }

  public int getFile(GVPString addr, int iport, GVPString remoteFile, GVPString localFile, String[] error) {
    // getFile takes the remote name before the local one, while putFile takes the local name
    // first.
    return GVPJNI.tftp_client_getFile(swigCPtr, this, GVPString.getCPtr(addr), addr, iport, GVPString.getCPtr(remoteFile), remoteFile, GVPString.getCPtr(localFile), localFile, error);
  }

  public int putFile(GVPString addr, int iport, GVPString localFile, GVPString remoteFile, String[] error) {
    return GVPJNI.tftp_client_putFile(swigCPtr, this, GVPString.getCPtr(addr), addr, iport, GVPString.getCPtr(localFile), localFile, GVPString.getCPtr(remoteFile), remoteFile, error);
  }

}
