/*
 * String status item wrapping a native object that is also a GVPString. It adds control over
 * publishing and routes setCString to its own native entry point. Both public constructors create
 * and own a new native item.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class StatusString extends GVPString {
  private transient long swigCPtr;

  protected StatusString(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.StatusString_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(StatusString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Runs the derived native destructor once, then hands over to GVPString's delete with the
   * inherited ownership flag already cleared.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_StatusString(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public StatusString(GVPString name) {
    this(GVPJNI.new_StatusString__SWIG_0(GVPString.getCPtr(name), name), true);
  }

  public StatusString(GVPString name, GVPString value) {
    this(GVPJNI.new_StatusString__SWIG_1(GVPString.getCPtr(name), name, GVPString.getCPtr(value), value), true);
  }

  /**
   * Passes this wrapper alongside its pointer, which keeps it reachable, so the finalizer cannot
   * free the item during the native call.
   */
  public void publishItem(boolean shouldPublish) {
    GVPJNI.StatusString_publishItem(swigCPtr, this, shouldPublish);
  }

  /**
   * Because this overrides the GVPString method, a StatusString held through a GVPString reference
   * still reaches StatusString_setCString.
   */
  @Override
  public boolean setCString(String str) {
    return GVPJNI.StatusString_setCString(swigCPtr, this, str);
  }

}
