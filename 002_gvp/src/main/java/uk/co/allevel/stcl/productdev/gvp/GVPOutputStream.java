/*
 * Java handle onto a native output stream. The writeData overloads, writeFrom, flushStream and
 * closeStream each forward to a matching GVPJNI entry point. getErrorCode and getError expose the
 * stream's error state as a number or as text.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPOutputStream {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected GVPOutputStream(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPOutputStream obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPOutputStream(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    /**
     * The Java object is passed along with swigCPtr so the wrapper stays reachable while the
     * native call runs, and its finalizer cannot free the stream mid-call.
     */
    public void closeStream() {
        GVPJNI.GVPOutputStream_closeStream(swigCPtr, this);
    }

    /**
     * Each writeData overload uses its own native entry point, chosen by argument type. GVPString
     * and GVPByteArray travel as native pointers, while String and int travel by value.
     */
    public boolean writeData(GVPString data) {
        return GVPJNI.GVPOutputStream_writeData__SWIG_0(swigCPtr, this, GVPString.getCPtr(data), data);
    }

    public boolean writeData(String data) {
        return GVPJNI.GVPOutputStream_writeData__SWIG_1(swigCPtr, this, data);
    }

    public boolean writeData(int data) {
        return GVPJNI.GVPOutputStream_writeData__SWIG_2(swigCPtr, this, data);
    }

    public boolean writeData(GVPByteArray data) {
        return GVPJNI.GVPOutputStream_writeData__SWIG_3(swigCPtr, this, GVPByteArray.getCPtr(data), data);
    }

    public boolean writeFrom(GVPInputStream inStream) {
        return GVPJNI.GVPOutputStream_writeFrom(swigCPtr, this, GVPInputStream.getCPtr(inStream), inStream);
    }

    public boolean flushStream() {
        return GVPJNI.GVPOutputStream_flushStream(swigCPtr, this);
    }

    public int getErrorCode() {
        return GVPJNI.GVPOutputStream_getErrorCode(swigCPtr, this);
    }

    public GVPString getError() {
        // The returned GVPString owns its native text, which is freed when that wrapper is deleted
        // or finalized.
        return new GVPString(GVPJNI.GVPOutputStream_getError(swigCPtr, this), true);
    }

}
