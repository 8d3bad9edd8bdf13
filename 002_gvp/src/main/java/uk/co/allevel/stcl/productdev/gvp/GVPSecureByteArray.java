/*
 * Holds bytes in a native container, filled from a GVPByteArray at construction or through
 * setArray. The bytes are read back either into a caller's array or as a new one. clearArray
 * empties the content and isEmpty tests it.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPSecureByteArray {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GVPSecureByteArray(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPSecureByteArray obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPSecureByteArray(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    public GVPSecureByteArray() {
        this(GVPJNI.new_GVPSecureByteArray__SWIG_0(), true);
    }

    /**
     * Built from an existing GVPByteArray passed by native pointer; the new wrapper owns the
     * result.
     */
    public GVPSecureByteArray(GVPByteArray array) {
        this(GVPJNI.new_GVPSecureByteArray__SWIG_1(GVPByteArray.getCPtr(array), array), true);
    }

    /**
     * Fills the caller-supplied outArray and reports success as a boolean. The outArray wrapper
     * stays owned by the caller.
     */
    public boolean getArray(GVPByteArray outArray) {
        return GVPJNI.GVPSecureByteArray_getArray__SWIG_0(swigCPtr, this, GVPByteArray.getCPtr(outArray), outArray);
    }

    public GVPByteArray getArray() {
        // Returns a fresh owning GVPByteArray, so the caller's wrapper releases that native array.
        return new GVPByteArray(GVPJNI.GVPSecureByteArray_getArray__SWIG_1(swigCPtr, this), true);
    }

    public boolean setArray(GVPByteArray array) {
        return GVPJNI.GVPSecureByteArray_setArray(swigCPtr, this, GVPByteArray.getCPtr(array), array);
    }

    public void clearArray() {
        GVPJNI.GVPSecureByteArray_clearArray(swigCPtr, this);
    }

    public boolean isEmpty() {
        return GVPJNI.GVPSecureByteArray_isEmpty(swigCPtr, this);
    }

}
