/*
 * Wraps a native file input stream whose handle sits in swigCPtr. The GVPInputStream base holds an
 * upcast handle to the same native object. Each public method passes the handle to a static GVPJNI
 * call, so after delete() zeroes it, later calls pass handle 0. The readData, closeStream,
 * isReadable, isDataAvailable and getErrorCode methods override the base ones. A caller holding a
 * GVPInputStream reference therefore still reaches the file-specific native entry points, while
 * readLine and getError run through the base with its upcast handle.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPFileInputStream extends GVPInputStream {
  private transient long swigCPtr;

  protected GVPFileInputStream(long cPtr, boolean cMemoryOwn) {
    // The base keeps the upcast handle and the ownership flag, while this class keeps the
    // unconverted handle for its own calls.
    super(GVPJNI.GVPFileInputStream_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPFileInputStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0 && swigCMemOwn) {
      // The flag is shared with GVPInputStream, so clearing it before super.delete() stops the
      // base from freeing the same native object a second time.
      swigCMemOwn = false;
      GVPJNI.delete_GVPFileInputStream(swigCPtr);
    }
    swigCPtr = 0;
    super.delete();
  }

  public GVPFileInputStream(GVPFile file) {
    // The file is passed alongside its handle so the Java object stays reachable during the native
    // call. The new native stream is owned, so delete() or finalization frees it.
    this(GVPJNI.new_GVPFileInputStream(GVPFile.getCPtr(file), file), true);
  }

  public int readData() {
    return GVPJNI.GVPFileInputStream_readData_SWIG_0_0(swigCPtr, this);
  }

  public boolean readData(GVPByteArray buffer, int size) {
    return GVPJNI.GVPFileInputStream_readData_SWIG_0_1(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer, size);
  }

  public boolean readData(GVPByteArray buffer, int index, int size) {
    return GVPJNI.GVPFileInputStream_readData_SWIG_0_2(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer, index, size);
  }

  public boolean readData(GVPByteArray buffer) {
    return GVPJNI.GVPFileInputStream_readData_SWIG_0_3(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer);
  }

  public boolean readData(String[] tbuf) {
    return GVPJNI.GVPFileInputStream_readData_SWIG_0_4(swigCPtr, this, tbuf);
  }

  public boolean readData(String[] tbuf, int size) {
    return GVPJNI.GVPFileInputStream_readData_SWIG_0_5(swigCPtr, this, tbuf, size);
  }

  public void closeStream() {
    GVPJNI.GVPFileInputStream_closeStream(swigCPtr, this);
  }

  public boolean isReadable() {
    return GVPJNI.GVPFileInputStream_isReadable(swigCPtr, this);
  }

  public boolean isDataAvailable() {
    return GVPJNI.GVPFileInputStream_isDataAvailable(swigCPtr, this);
  }

  public int getErrorCode() {
    return GVPJNI.GVPFileInputStream_getErrorCode(swigCPtr, this);
  }

  public void rewind() {
    GVPJNI.GVPFileInputStream_rewind(swigCPtr, this);
  }

}
