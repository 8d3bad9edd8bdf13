/*
 * List of GVPString entries that extends GVPList. It adds a search by string and a way to obtain a
 * GVPManagedListGVPString.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPStringList extends GVPList {
    private transient long swigCPtr;

    protected GVPStringList(long cPtr, boolean cMemoryOwn) {
        super(GVPJNI.GVPStringList_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPStringList obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees the derived native object if this wrapper owns it. The shared ownership flag is
     * cleared first, so the GVPList delete that follows sees a non-owning wrapper.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPStringList(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public GVPStringList() {
        this(GVPJNI.new_GVPStringList__SWIG_0(), true);
    }

    public GVPStringList(GVPStringList other) {
        this(GVPJNI.new_GVPStringList__SWIG_1(GVPStringList.getCPtr(other), other), true);
    }

    public GVPStringList addString(GVPString text) {
        // Non-owning result: deleting it leaves the native list alone.
        return new GVPStringList(GVPJNI.GVPStringList_addString(swigCPtr, this, GVPString.getCPtr(text), text), false);
    }

    public GVPString searchStringList(GVPString search) {
        long cPtr = GVPJNI.GVPStringList_searchStringList(swigCPtr, this, GVPString.getCPtr(search), search);
        // Returns null when the native search yields a zero pointer; otherwise returns a borrowed
        // wrapper.
        return (cPtr == 0) ? null : new GVPString(cPtr, false);
    }

    public GVPManagedListGVPString getManagedList() {
        // The caller owns the returned wrapper and, with it, the native managed list.
        return new GVPManagedListGVPString(GVPJNI.GVPStringList_getManagedList(swigCPtr, this), true);
    }

}
