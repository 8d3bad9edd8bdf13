/*
 * Wraps a native asset inventory that is reached through getInstance: assets are registered,
 * removed by index or by name, and listed, with each call going to GVPJNI with the stored handle.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class inventory {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected inventory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(inventory obj) {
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
  
  public int registerAsset(inventory_asset asset) {
    return GVPJNI.inventory_registerAsset(swigCPtr, this, inventory_asset.getCPtr(asset), asset);
  }
  
  public boolean unRegisterAsset(int index) {
    return GVPJNI.inventory_unRegisterAsset__SWIG_0(swigCPtr, this, index);
  }
  
  public boolean unRegisterAsset(GVPString name) {
    return GVPJNI.inventory_unRegisterAsset__SWIG_1(swigCPtr, this, GVPString.getCPtr(name), name);
  }
  
  /**
   * The list wrapper is created owning its native result, a new one on every call.
   */
  public SWIGTYPE_p_GVP__GVPManagedListT_GVP__inventory_asset_t getAssets() {
    return new SWIGTYPE_p_GVP__GVPManagedListT_GVP__inventory_asset_t(GVPJNI.inventory_getAssets(swigCPtr, this), true);
  }
  
  /**
   * The wrapper does not own the native object, so delete() on it never throws and only zeroes the
   * handle; each call returns a new wrapper.
   */
  public static inventory getInstance() {
    return new inventory(GVPJNI.inventory_getInstance(), false);
  }

}
