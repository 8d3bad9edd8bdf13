/*
 * Base for XML-RPC methods: the constructor creates an owned native object and connects it to this
 * Java instance, then registerXMLRPCMethod and unRegisterXMLRPCMethod pass that object to the
 * native registration calls. Name, signature, help and xmlRPCCallback, which receives an
 * xml_rpc_param, are all forwarded to the native object.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class xml_rpc_method {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected xml_rpc_method(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(xml_rpc_method obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_xml_rpc_method(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Dropping ownership first makes delete zero the pointer without calling delete_xml_rpc_method.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After release, delete and finalize no longer free the native object; swigTakeOwnership
   * reverses this, informing the native side in both cases.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.xml_rpc_method_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.xml_rpc_method_change_ownership(this, swigCPtr, true);
  }

  public boolean xmlRPCCallback(xml_rpc_param param) {
    return GVPJNI.xml_rpc_method_xmlRPCCallback(swigCPtr, this, xml_rpc_param.getCPtr(param), param);
  }

  public GVPString getXMLRPCMethodName() {
    return new GVPString(GVPJNI.xml_rpc_method_getXMLRPCMethodName(swigCPtr, this), true);
  }

  public GVPString getXMLRPCSignature() {
    return new GVPString(GVPJNI.xml_rpc_method_getXMLRPCSignature(swigCPtr, this), true);
  }

  public GVPString getXMLRPCHelp() {
    return new GVPString(GVPJNI.xml_rpc_method_getXMLRPCHelp(swigCPtr, this), true);
  }

  public boolean registerXMLRPCMethod() {
    return GVPJNI.xml_rpc_method_registerXMLRPCMethod(swigCPtr, this);
  }

  public boolean unRegisterXMLRPCMethod() {
    return GVPJNI.xml_rpc_method_unRegisterXMLRPCMethod(swigCPtr, this);
  }

  /**
   * this(...) runs first so the connect call gets the new address and ownership flag true.
   */
  public xml_rpc_method() {
    this(GVPJNI.new_xml_rpc_method(), true);
    GVPJNI.xml_rpc_method_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

}
