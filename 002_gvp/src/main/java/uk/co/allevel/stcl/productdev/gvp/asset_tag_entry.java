/*
 * Wraps a native tag/value pair that this wrapper owns when it is built by either public
 * constructor. The getters return new GVPString wrappers flagged as owners of the native strings
 * they receive. Cleanup happens once, through delete or the finalizer.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class asset_tag_entry {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected asset_tag_entry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(asset_tag_entry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Zeroing the pointer after the native delete makes the finalizer harmless once delete has been
   * called explicitly.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_asset_tag_entry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public asset_tag_entry(GVPString tag,
	GVPString value) {
    this(GVPJNI.new_asset_tag_entry__SWIG_0(GVPString.getCPtr(tag), tag, GVPString.getCPtr(value), value), true);
  }

  /**
   * Builds a new owned native entry from another entry's address. A null entry is passed as
   * address 0.
   */
  public asset_tag_entry(asset_tag_entry entry) {
    this(GVPJNI.new_asset_tag_entry__SWIG_1(asset_tag_entry.getCPtr(entry), entry), true);
  }

  /**
   * Each call creates a separate owning GVPString wrapper, so callers may delete or drop the
   * result on their own.
   */
  public GVPString getTagName() {
    return new GVPString(GVPJNI.asset_tag_entry_getTagName(swigCPtr, this), true);
  }

  public GVPString getTagValue() {
    return new GVPString(GVPJNI.asset_tag_entry_getTagValue(swigCPtr, this), true);
  }

}
