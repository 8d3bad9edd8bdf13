/*
 * Wraps a native websocket connection handle and forwards sends, pings, closing and variable
 * lookups to GVPJNI, each call passing the stored handle together with this wrapper. The nested
 * callback type is built from Java: its constructor allocates a native object and connects this
 * instance to it, and its owned flag can be handed over with swigReleaseOwnership and
 * swigTakeOwnership. Neither type can free an owned native object, so delete() on an owned
 * instance throws instead.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class http_websocket_connection {
  /**
   * Native handle; 0 means no object, either never set or cleared by delete().
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected http_websocket_connection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so callers can pass a missing argument straight to GVPJNI.
   */
  public static long getCPtr(http_websocket_connection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The handle is not zeroed on this path: after the throw the flag is false, so a second
        // delete() skips the throw and sets the handle to 0.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static class http_websocket_connection_callback {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected http_websocket_connection_callback(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(http_websocket_connection_callback obj) {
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

    /**
     * Clearing ownership first makes delete() take the non-throwing branch and only zero the
     * handle.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      GVPJNI.http_websocket_connection_http_websocket_connection_callback_change_ownership(this, swigCPtr, false);
    }

    public void swigTakeOwnership() {
      swigCMemOwn = true;
      GVPJNI.http_websocket_connection_http_websocket_connection_callback_change_ownership(this, swigCPtr, true);
    }

    /**
     * The two overloads differ only in the GVPJNI entry point, chosen by whether the payload is a
     * GVPString or a GVPByteArray.
     */
    public boolean webSocketReceivedDataFrom(GVPString data) {
      return GVPJNI.http_websocket_connection_http_websocket_connection_callback_webSocketReceivedDataFrom__SWIG_0(swigCPtr, this, GVPString.getCPtr(data), data);
    }

    public boolean webSocketReceivedDataFrom(GVPByteArray data) {
      return GVPJNI.http_websocket_connection_http_websocket_connection_callback_webSocketReceivedDataFrom__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(data), data);
    }

    public void webSocketClose() {
      GVPJNI.http_websocket_connection_http_websocket_connection_callback_webSocketClose(swigCPtr, this);
    }

    public http_websocket_connection_callback() {
      this(GVPJNI.new_http_websocket_connection_http_websocket_connection_callback(), true);
      // The handle and the owned flag, both set by this(...) just above, are passed to the connect
      // call, so this must stay after that line.
      GVPJNI.http_websocket_connection_http_websocket_connection_callback_director_connect(this, swigCPtr, swigCMemOwn, true);
    }

  }

  public boolean webSocketSendDataTo(GVPString data) {
    return GVPJNI.http_websocket_connection_webSocketSendDataTo__SWIG_0(swigCPtr, this, GVPString.getCPtr(data), data);
  }

  public boolean webSocketSendDataTo(GVPByteArray data) {
    return GVPJNI.http_websocket_connection_webSocketSendDataTo__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(data), data);
  }

  public void webSocketSendPing() {
    GVPJNI.http_websocket_connection_webSocketSendPing(swigCPtr, this);
  }

  public void webSocketCloseConnection() {
    GVPJNI.http_websocket_connection_webSocketCloseConnection(swigCPtr, this);
  }

  /**
   * value is handed to GVPJNI unchanged alongside the name's handle; the boolean result comes
   * straight from the native call.
   */
  public boolean getEnv(GVPString varName, String[] value) {
    return GVPJNI.http_websocket_connection_getEnv(swigCPtr, this, GVPString.getCPtr(varName), varName, value);
  }

  public boolean getGetVar(GVPString varName, GVPString value) {
    return GVPJNI.http_websocket_connection_getGetVar(swigCPtr, this, GVPString.getCPtr(varName), varName, GVPString.getCPtr(value), value);
  }

}
