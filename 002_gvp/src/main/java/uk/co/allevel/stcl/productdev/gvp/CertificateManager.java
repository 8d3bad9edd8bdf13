/*
 * Gives Java access to a native certificate manager that getInstance wraps without owning it.
 * listServices hands the caller's string list over by its native address. The shown path to a
 * Service runs getInstance, then getService. Service wraps that entry, also without ownership, and
 * forwards key, certificate, CA certificate and PKCS#12 operations to GVPJNI calls that return a
 * boolean.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class CertificateManager {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CertificateManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CertificateManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Reached only for an owning handle, which getInstance never produces. The flag is cleared
        // before the throw, so a repeat delete zeroes the address.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static CertificateManager getInstance() {
    // Passing false leaves the native manager alive when this wrapper is deleted.
    return new CertificateManager(GVPJNI.CertificateManager_getInstance(), false);
  }

  public boolean listServices(GVPManagedListGVPString ids) {
    return GVPJNI.CertificateManager_listServices(swigCPtr, this, GVPManagedListGVPString.getCPtr(ids), ids);
  }

  /**
   * Service has no finalize, so collection never calls delete. For the non-owning handles that
   * getService creates, delete only drops the address.
   */
  public static class Service {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Service(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Service obj) {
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

    public GVPString getServiceName() {
      // The returned GVPString owns its native string, so deleting that wrapper frees only the
      // string.
      return new GVPString(GVPJNI.CertificateManager_Service_getServiceName(swigCPtr, this), true);
    }

    public boolean isBusy() {
      return GVPJNI.CertificateManager_Service_isBusy(swigCPtr, this);
    }

    public boolean hasPrivateKey() {
      return GVPJNI.CertificateManager_Service_hasPrivateKey(swigCPtr, this);
    }

    public boolean hasCertificate() {
      return GVPJNI.CertificateManager_Service_hasCertificate(swigCPtr, this);
    }

    public boolean hasCACertificate() {
      return GVPJNI.CertificateManager_Service_hasCACertificate(swigCPtr, this);
    }

    /**
     * Each String[] parameter here and below is an array reference handed to the native call,
     * which can therefore write into its elements. The boolean is the native call's result.
     */
    public boolean generatePrivateKey(String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_generatePrivateKey(swigCPtr, this, errorMessage);
    }

    public boolean deletePrivateKey(String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_deletePrivateKey(swigCPtr, this, errorMessage);
    }

    public boolean provisionCertificate(String hostname, String ip, String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_provisionCertificate(swigCPtr, this, hostname, ip, errorMessage);
    }

    public boolean generateCertificateSigningRequest(String ip, String[] errorMessage, String[] request) {
      return GVPJNI.CertificateManager_Service_generateCertificateSigningRequest(swigCPtr, this, ip, errorMessage, request);
    }

    /**
     * This overload takes a GVPFile by native address, 0 for null. The next one takes the
     * certificate as a Java string; importCACertificate splits the same way.
     */
    public boolean importCertificate(GVPFile filePath, String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_importCertificate__SWIG_0(swigCPtr, this, GVPFile.getCPtr(filePath), filePath, errorMessage);
    }

    public boolean importCertificate(String certificate, String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_importCertificate__SWIG_1(swigCPtr, this, certificate, errorMessage);
    }

    public boolean deleteCertificate(String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_deleteCertificate(swigCPtr, this, errorMessage);
    }

    public boolean deleteCACertificate(String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_deleteCACertificate(swigCPtr, this, errorMessage);
    }

    public boolean importCACertificate(GVPFile filePath, String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_importCACertificate__SWIG_0(swigCPtr, this, GVPFile.getCPtr(filePath), filePath, errorMessage);
    }

    public boolean importCACertificate(String certificate, String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_importCACertificate__SWIG_1(swigCPtr, this, certificate, errorMessage);
    }

    /**
     * Both byte arrays go across as native addresses of the caller's GVPSecureByteArray wrappers,
     * alongside the wrappers themselves.
     */
    public boolean importP12Data(GVPSecureByteArray p12Certificate, GVPSecureByteArray password, String[] errorMessage) {
      return GVPJNI.CertificateManager_Service_importP12Data(swigCPtr, this, GVPSecureByteArray.getCPtr(p12Certificate), p12Certificate, GVPSecureByteArray.getCPtr(password), password, errorMessage);
    }

    /**
     * Takes the caller's GVPSecureByteArray by native address, so the native call works on that
     * same object. getPrivateKey follows the same pattern.
     */
    public boolean getP12Data(GVPSecureByteArray p12Certificate) {
      return GVPJNI.CertificateManager_Service_getP12Data(swigCPtr, this, GVPSecureByteArray.getCPtr(p12Certificate), p12Certificate);
    }

    public boolean getPrivateKey(GVPSecureByteArray privateKey) {
      return GVPJNI.CertificateManager_Service_getPrivateKey(swigCPtr, this, GVPSecureByteArray.getCPtr(privateKey), privateKey);
    }

    public boolean getCertificate(String[] certificate) {
      return GVPJNI.CertificateManager_Service_getCertificate(swigCPtr, this, certificate);
    }

    public boolean getCACertificate(String[] certificate) {
      return GVPJNI.CertificateManager_Service_getCACertificate(swigCPtr, this, certificate);
    }

  }

  public CertificateManager.Service getService(String serviceID) {
    long cPtr = GVPJNI.CertificateManager_getService(swigCPtr, this, serviceID);
    // A 0 address from the native lookup becomes null rather than a wrapper that would pass 0 to
    // every call, so callers must check for null.
    return (cPtr == 0) ? null : new CertificateManager.Service(cPtr, false);
  }

}
