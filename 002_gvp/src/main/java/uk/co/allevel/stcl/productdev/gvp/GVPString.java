/*
 * Native-backed string that extends GVPObject. It converts to and from a Java String through
 * setCString, getCString and toString.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPString extends GVPObject {
    private transient long swigCPtr;

    protected GVPString(long cPtr, boolean cMemoryOwn) {
        // The upcast pointer goes to GVPObject while this class keeps the derived pointer, so each
        // level holds the address it needs.
        super(GVPJNI.GVPString_SWIGUpcast(cPtr), cMemoryOwn);
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPString obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPString(swigCPtr);
            }
            swigCPtr = 0;
        }
        // swigCMemOwn is already false at this point, so the base delete only zeroes its own
        // pointer and never frees the object a second time.
        super.delete();
    }

	public String toString() {
	    return getCString();
	}
    public GVPString() {
        this(GVPJNI.new_GVPString__SWIG_0(), true);
    }

    public GVPString(String cStringData) {
        this(GVPJNI.new_GVPString__SWIG_1(cStringData), true);
    }

    public boolean setCString(String strData) {
        return GVPJNI.GVPString_setCString(swigCPtr, this, strData);
    }

    public String getCString() {
        return GVPJNI.GVPString_getCString(swigCPtr, this);
    }

}
