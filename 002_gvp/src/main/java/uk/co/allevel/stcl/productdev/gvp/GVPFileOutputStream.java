/*
 * Wraps a native file output stream through the handle in swigCPtr, layered on GVPOutputStream,
 * which receives the upcast handle and the ownership flag. A stream is opened on a GVPFile,
 * optionally with appendToFile. Text, integers or byte arrays go out through the writeData
 * overloads, and flushStream, closeStream, getErrorCode and getError query or finish the stream.
 * Every call forwards the handle to a static GVPJNI function, so once delete() has zeroed it,
 * later calls pass 0.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPFileOutputStream extends GVPOutputStream {
  private transient long swigCPtr;

  protected GVPFileOutputStream(long cPtr, boolean cMemoryOwn) {
    super(GVPJNI.GVPFileOutputStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPFileOutputStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      GVPJNI.delete_GVPFileOutputStream(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public GVPFileOutputStream(GVPFile file) {
    // A null file reaches the native constructor as handle 0 through getCPtr.
    this(GVPJNI.new_GVPFileOutputStream__SWIG_0(GVPFile.getCPtr(file), file), true);
  }

  public GVPFileOutputStream(GVPFile file, boolean appendToFile) {
    // A separate native constructor entry point takes the append flag; the two-argument form lets
    // the native side pick its own mode.
    this(GVPJNI.new_GVPFileOutputStream__SWIG_1(GVPFile.getCPtr(file), file, appendToFile), true);
  }

  public void closeStream() {
    GVPJNI.GVPFileOutputStream_closeStream(swigCPtr, this);
  }

  public boolean isValid() {
    return GVPJNI.GVPFileOutputStream_isValid(swigCPtr, this);
  }

  public boolean writeData(GVPString dat) {
    return GVPJNI.GVPFileOutputStream_writeData_SWIG_0_0(swigCPtr, this, GVPString.getCPtr(dat), dat);
  }

  public boolean writeData(String dat) {
    return GVPJNI.GVPFileOutputStream_writeData_SWIG_0_1(swigCPtr, this, dat);
  }

  public boolean writeData(int dat) {
    return GVPJNI.GVPFileOutputStream_writeData_SWIG_0_2(swigCPtr, this, dat);
  }

  public boolean writeData(GVPByteArray buffer) {
    return GVPJNI.GVPFileOutputStream_writeData_SWIG_0_3(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer);
  }

  public boolean flushStream() {
    return GVPJNI.GVPFileOutputStream_flushStream(swigCPtr, this);
  }

  public int getErrorCode() {
    return GVPJNI.GVPFileOutputStream_getErrorCode(swigCPtr, this);
  }

  public GVPString getError() {
    // The result is built as owned, so each call returns a fresh wrapper that frees its native
    // string when deleted or finalized.
    return new GVPString(GVPJNI.GVPFileOutputStream_getError(swigCPtr, this), true);
  }

}
