/*
 * Base wrapper over a native object. It compares itself with another object through three GVPJNI
 * predicates, each given both native pointers.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPObject {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GVPObject(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPObject obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Frees the native object only when this wrapper owns it. Subclasses such as GVPString call
     * this after releasing their own pointer.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPObject(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public boolean isEqual(GVPObject a) {
        return GVPJNI.GVPObject_isEqual(swigCPtr, this, GVPObject.getCPtr(a), a);
    }

    public boolean isLessThan(GVPObject a) {
        return GVPJNI.GVPObject_isLessThan(swigCPtr, this, GVPObject.getCPtr(a), a);
    }

    public boolean isGreaterThan(GVPObject a) {
        return GVPJNI.GVPObject_isGreaterThan(swigCPtr, this, GVPObject.getCPtr(a), a);
    }

    /**
     * Owning wrapper around a freshly created native object.
     */
    public GVPObject() {
        this(GVPJNI.new_GVPObject(), true);
    }

}
