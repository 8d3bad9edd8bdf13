/*
 * HTTP client over a native object. TLS, OCSP, certificate and header settings are pushed in
 * through setters. performHttpHead, performHttpGet, performHttpPost or performWebSocketUpgrade
 * then run a request and report success as a boolean. getErrorText returns the error message as an
 * owned GVPString. isSupportedURL and getRootCAPemFile are static and need no client instance. The
 * nested http_errors enum maps native error numbers to named constants.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class HTTPClient {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected HTTPClient(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HTTPClient obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_HTTPClient(swigCPtr);
      }
      // Zeroed whether or not the object was owned, so any later call hands the native side a zero
      // pointer.
      swigCPtr = 0;
    }
  }

  public HTTPClient() {
    this(GVPJNI.new_HTTPClient(), true);
  }

  /**
   * Static: only the URL's native pointer is passed, so no client state is involved.
   */
  public static boolean isSupportedURL(GVPString url) {
    return GVPJNI.HTTPClient_isSupportedURL(GVPString.getCPtr(url), url);
  }

  public void useSystemRootCAs(boolean use) {
    GVPJNI.HTTPClient_useSystemRootCAs(swigCPtr, this, use);
  }

  /**
   * Both the PKCS#12 data and its password travel as GVPSecureByteArray pointers; this Java
   * wrapper stores neither of them.
   */
  public void setPkcs12Data(GVPSecureByteArray pkcs12, GVPSecureByteArray password) {
    GVPJNI.HTTPClient_setPkcs12Data(swigCPtr, this, GVPSecureByteArray.getCPtr(pkcs12), pkcs12, GVPSecureByteArray.getCPtr(password), password);
  }

  public void setMustHaveValidOCSP(boolean mustHaveOCSP) {
    GVPJNI.HTTPClient_setMustHaveValidOCSP(swigCPtr, this, mustHaveOCSP);
  }

  public void setMustUseOCSPStapling(boolean mustUseOCSPStapling) {
    GVPJNI.HTTPClient_setMustUseOCSPStapling(swigCPtr, this, mustUseOCSPStapling);
  }

  public void setOCSPLeeWayPeriod(int periodInSeconds) {
    GVPJNI.HTTPClient_setOCSPLeeWayPeriod(swigCPtr, this, periodInSeconds);
  }

  public void setOCSPMaxAge(int maxAge) {
    GVPJNI.HTTPClient_setOCSPMaxAge(swigCPtr, this, maxAge);
  }

  public void setTLSCAFile(GVPFile rootCAPemFile) {
    GVPJNI.HTTPClient_setTLSCAFile(swigCPtr, this, GVPFile.getCPtr(rootCAPemFile), rootCAPemFile);
  }

  public void setTLSVerifyDepth(int depth) {
    GVPJNI.HTTPClient_setTLSVerifyDepth(swigCPtr, this, depth);
  }

  public void setUserAgent(GVPString userAgent) {
    GVPJNI.HTTPClient_setUserAgent(swigCPtr, this, GVPString.getCPtr(userAgent), userAgent);
  }

  public void setOrigin(GVPString origin) {
    GVPJNI.HTTPClient_setOrigin(swigCPtr, this, GVPString.getCPtr(origin), origin);
  }

  public void setExpectedCN(GVPString expectedCommonName) {
    GVPJNI.HTTPClient_setExpectedCN(swigCPtr, this, GVPString.getCPtr(expectedCommonName), expectedCommonName);
  }

  public void setAllowInvalidCert(boolean allowInvalidCert) {
    GVPJNI.HTTPClient_setAllowInvalidCert(swigCPtr, this, allowInvalidCert);
  }

  public boolean getTLSServerRandom(SWIGTYPE_p_unsigned_int value) {
    return GVPJNI.HTTPClient_getTLSServerRandom(swigCPtr, this, SWIGTYPE_p_unsigned_int.getCPtr(value));
  }

  public boolean getHeaderValue(GVPString header, String[] value) {
    return GVPJNI.HTTPClient_getHeaderValue(swigCPtr, this, GVPString.getCPtr(header), header, value);
  }

  public GVPString getErrorText() {
    // Owning wrapper: the caller's GVPString frees the error text.
    return new GVPString(GVPJNI.HTTPClient_getErrorText(swigCPtr, this), true);
  }

  public boolean performHttpHead(GVPString url) {
    return GVPJNI.HTTPClient_performHttpHead(swigCPtr, this, GVPString.getCPtr(url), url);
  }

  public boolean performHttpGet(GVPString url, GVPFile fileOut) {
    return GVPJNI.HTTPClient_performHttpGet(swigCPtr, this, GVPString.getCPtr(url), url, GVPFile.getCPtr(fileOut), fileOut);
  }

  public boolean performHttpPost(GVPString url, GVPString contentType, GVPString message) {
    return GVPJNI.HTTPClient_performHttpPost__SWIG_0(swigCPtr, this, GVPString.getCPtr(url), url, GVPString.getCPtr(contentType), contentType, GVPString.getCPtr(message), message);
  }

  /**
   * This second POST form sends two GVPByteArray arguments instead of a content type and a text
   * message.
   */
  public boolean performHttpPost(GVPString url, GVPByteArray jsonData, GVPByteArray binaryData) {
    return GVPJNI.HTTPClient_performHttpPost__SWIG_1(swigCPtr, this, GVPString.getCPtr(url), url, GVPByteArray.getCPtr(jsonData), jsonData, GVPByteArray.getCPtr(binaryData), binaryData);
  }

  public http_websocket_connection performWebSocketUpgrade(GVPString url, http_websocket_connection.http_websocket_connection_callback callback) {
    long cPtr = GVPJNI.HTTPClient_performWebSocketUpgrade(swigCPtr, this, GVPString.getCPtr(url), url, http_websocket_connection.http_websocket_connection_callback.getCPtr(callback), callback);
    // Returns a non-owning http_websocket_connection, or null when the native call yields zero.
    // The callback is passed by native pointer.
    return (cPtr == 0) ? null : new http_websocket_connection(cPtr, false);
  }

  public static boolean getRootCAPemFile(GVPFile file) {
    // Static, like isSupportedURL: it acts on the given GVPFile through its native pointer without
    // any client instance.
    return GVPJNI.HTTPClient_getRootCAPemFile(GVPFile.getCPtr(file), file);
  }

  public void setContentType(GVPString string) {
    GVPJNI.HTTPClient_setContentType(swigCPtr, this, GVPString.getCPtr(string), string);
  }

  public void setConnectTimeout(int seconds) {
    GVPJNI.HTTPClient_setConnectTimeout(swigCPtr, this, seconds);
  }

  public enum http_errors {
    err_None,
    err_UnsupportedMethod,
    err_InternalError,
    err_FailedToLookupAddress,
    err_InvalidURL,
    err_UnableToConnect,
    err_NotConnected,
    err_FailedToWrite,
    err_FailedToRead,
    err_FailedToFetchHeader,
    err_FailedToGet,
    err_FailedToPost,
    err_FailedToUpgrade,
    err_CAPEMFileNoFound,
    err_UnableToPerformTLSConnect,
    err_NoOCSPStaplingResponse,
    err_OCSPResponceRevoked,
    err_CannotFindServerCert,
    err_ServerCertNotValid;

    public final int swigValue() {
      return swigValue;
    }

    /**
     * Fast path: if the number is a valid index and the constant at that index carries that
     * number, it is returned. Otherwise every constant is scanned, and IllegalArgumentException is
     * thrown if none matches. For example, 4 indexes err_InvalidURL, whose swigValue is also 4.
     */
    public static http_errors swigToEnum(int swigValue) {
      http_errors[] swigValues = http_errors.class.getEnumConstants();
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (http_errors swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + http_errors.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private http_errors() {
      // Every constant here is declared without arguments, so values run 0, 1, 2 and so on in
      // declaration order: err_None is 0 and err_ServerCertNotValid is 18.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private http_errors(int swigValue) {
      this.swigValue = swigValue;
      // Resets the counter so that any later no-argument constant continues from this explicit
      // value plus one.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private http_errors(http_errors swigEnum) {
      this.swigValue = swigEnum.swigValue;
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter lives in a nested class because an enum constructor may not read the enum's own
     * non-constant static fields.
     */
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
