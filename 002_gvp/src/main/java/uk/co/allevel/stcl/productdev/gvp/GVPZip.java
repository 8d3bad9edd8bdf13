/*
 * Zip archive handle built on GVPFile, opened from a file name or an existing GVPFile.
 * compressFrom packs a GVPFile into the archive, and the two unCompressTo forms extract to an
 * output file. setPassword and setCompressLevel configure the archive.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPZip extends GVPFile {
    private transient long swigCPtr;

    protected GVPZip(long cPtr, boolean cMemoryOwn) {
        super(GVPJNI.GVPZip_SWIGUpcast(cPtr), cMemoryOwn);
        // Keeps the derived pointer, while GVPFile receives the upcast one.
        swigCPtr = cPtr;
    }

    public static long getCPtr(GVPZip obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void finalize() {
        delete();
    }

    /**
     * Clears swigCMemOwn before super.delete(), so GVPFile sees a non-owning wrapper after the zip
     * object is freed.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwn) {
                swigCMemOwn = false;
                GVPJNI.delete_GVPZip(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public GVPZip(GVPString fileName) {
        this(GVPJNI.new_GVPZip__SWIG_0(GVPString.getCPtr(fileName), fileName), true);
    }

    public GVPZip(GVPFile file) {
        this(GVPJNI.new_GVPZip__SWIG_1(GVPFile.getCPtr(file), file), true);
    }

    public boolean compressFrom(GVPFile inOutFile, boolean allowEmptyDirectory) {
        return GVPJNI.GVPZip_compressFrom(swigCPtr, this, GVPFile.getCPtr(inOutFile), inOutFile, allowEmptyDirectory);
    }

    public boolean unCompressTo(GVPFile outFile, boolean overwrite) {
        return GVPJNI.GVPZip_unCompressTo__SWIG_0(swigCPtr, this, GVPFile.getCPtr(outFile), outFile, overwrite);
    }

    /**
     * Differs from the two-argument form by also passing inFile, a second native pointer, to a
     * separate entry point.
     */
    public boolean unCompressTo(GVPFile inFile, GVPFile outFile, boolean overwrite) {
        return GVPJNI.GVPZip_unCompressTo__SWIG_1(swigCPtr, this, GVPFile.getCPtr(inFile), inFile, GVPFile.getCPtr(outFile), outFile, overwrite);
    }

    public void setPassword(GVPString password) {
        GVPJNI.GVPZip_setPassword(swigCPtr, this, GVPString.getCPtr(password), password);
    }

    public boolean setCompressLevel(char aCompressLevel) {
        return GVPJNI.GVPZip_setCompressLevel(swigCPtr, this, aCompressLevel);
    }

}
