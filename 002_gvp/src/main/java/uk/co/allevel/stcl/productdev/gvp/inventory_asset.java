/*
 * Wraps a native inventory asset that Java can create by name or by copying another asset, tag
 * with key and value pairs, and compare. Instances made by either constructor own their native
 * object, which delete() frees through GVPJNI, and finalize() calls delete() when the wrapper is
 * collected.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class inventory_asset {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected inventory_asset(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(inventory_asset obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  protected void finalize() {
    // After an explicit delete() the handle is 0, so this does nothing.
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_inventory_asset(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public inventory_asset(GVPString name) {
    this(GVPJNI.new_inventory_asset__SWIG_0(GVPString.getCPtr(name), name), true);
  }
  
  public inventory_asset(inventory_asset other) {
    // The copy gets its own native object and owns it; a null argument sends handle 0 to GVPJNI.
    this(GVPJNI.new_inventory_asset__SWIG_1(getCPtr(other), other), true);
  }
  
  public boolean addTag(GVPString key, GVPString value) {
    return GVPJNI.inventory_asset_addTag(swigCPtr, this, GVPString.getCPtr(key), key, GVPString.getCPtr(value), value);
  }
  
  public GVPString getName() {
    return new GVPString(GVPJNI.inventory_asset_getName(swigCPtr, this), true);
  }
  
  public SWIGTYPE_p_GVP__GVPManagedListT_GVP__asset_tag_entry_t getTags() {
    return new SWIGTYPE_p_GVP__GVPManagedListT_GVP__asset_tag_entry_t(GVPJNI.inventory_asset_getTags(swigCPtr, this), true);
  }
  
  public boolean isEqual(GVPObject rhs) {
    // isEqual has two overloads chosen at compile time: a GVPObject argument and an
    // inventory_asset argument reach different GVPJNI entry points.
    return GVPJNI.inventory_asset_isEqual__SWIG_0(swigCPtr, this, GVPObject.getCPtr(rhs), rhs);
  }
  
  public boolean isEqual(inventory_asset rhs) {
    return GVPJNI.inventory_asset_isEqual__SWIG_1(swigCPtr, this, getCPtr(rhs), rhs);
  }

}
