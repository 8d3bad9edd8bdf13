/*
 * Java handle onto a native list of GVPString entries. Each method forwards swigCPtr and the
 * native pointers of its arguments to a GVPJNI call, then wraps any pointer that comes back.
 * Lookups return borrowed GVPString wrappers that free nothing, or null when the native side
 * yields a zero pointer. Only a wrapper created with swigCMemOwn set frees the native list, either
 * through delete() or the finalizer.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPManagedListGVPString {
    /**
     * Native address of the list. It is zero once delete() has run, and every later call then
     * passes zero to the native side.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GVPManagedListGVPString(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPManagedListGVPString obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Synchronized and idempotent. swigCMemOwn is cleared before the native delete and the pointer
     * is zeroed afterwards, so a second delete() or the later finalize() never frees the list
     * twice.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPManagedListGVPString(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public GVPManagedListGVPString() {
        this(GVPJNI.new_GVPManagedListGVPString__SWIG_0(), true);
    }

    public GVPManagedListGVPString(GVPManagedListGVPString other) {
        // Copy constructor: the new wrapper owns whatever native list the copy call returns.
        this(GVPJNI.new_GVPManagedListGVPString__SWIG_1(GVPManagedListGVPString.getCPtr(other), other), true);
    }

    public GVPString searchList(GVPString data) {
        long cPtr = GVPJNI.GVPManagedListGVPString_searchList(swigCPtr, this, GVPString.getCPtr(data), data);
        return (cPtr == 0) ? null : new GVPString(cPtr, false);
    }

    public int getID(GVPString data) {
        return GVPJNI.GVPManagedListGVPString_getID(swigCPtr, this, GVPString.getCPtr(data), data);
    }

    /**
     * The result is a non-owning wrapper, so deleting it never frees the native object it points
     * at.
     */
    public GVPManagedListGVPString addItem(GVPString data) {
        return new GVPManagedListGVPString(GVPJNI.GVPManagedListGVPString_addItem(swigCPtr, this, GVPString.getCPtr(data), data), false);
    }

    public boolean removeItem(GVPString data) {
        return GVPJNI.GVPManagedListGVPString_removeItem(swigCPtr, this, GVPString.getCPtr(data), data);
    }

    public boolean removeFirstMatchItem(GVPString data) {
        return GVPJNI.GVPManagedListGVPString_removeFirstMatchItem(swigCPtr, this, GVPString.getCPtr(data), data);
    }

    public GVPString getItem(int ID) {
        long cPtr = GVPJNI.GVPManagedListGVPString_getItem(swigCPtr, this, ID);
        return (cPtr == 0) ? null : new GVPString(cPtr, false);
    }

    public GVPString getFirstItem() {
        long cPtr = GVPJNI.GVPManagedListGVPString_getFirstItem(swigCPtr, this);
        return (cPtr == 0) ? null : new GVPString(cPtr, false);
    }

    public GVPString getLastItem() {
        long cPtr = GVPJNI.GVPManagedListGVPString_getLastItem(swigCPtr, this);
        return (cPtr == 0) ? null : new GVPString(cPtr, false);
    }

}
