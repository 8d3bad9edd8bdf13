/*
 * Base wrapper for a native input stream: swigCPtr holds the handle and swigCMemOwn records
 * whether this wrapper must free it. Subclasses such as GVPFileInputStream pass an upcast handle
 * to the protected constructor and share the flag. That means whichever delete() clears the flag
 * first decides that the native object is freed once. Reads take a single value, fill a
 * GVPByteArray (whole, by size, or from an index), or use String arrays, and each forwards the
 * handle to a GVPJNI call.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPInputStream {
  private transient long swigCPtr;
  /**
   * Protected so a subclass's delete() can clear it before calling this one, which then skips
   * delete_GVPInputStream.
   */
  protected transient boolean swigCMemOwn;

  protected GVPInputStream(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPInputStream obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Only a live, owned handle is freed. Zeroing it afterwards makes repeat calls, including the
    // one from finalize, skip the native delete.
    if (swigCPtr != 0 && swigCMemOwn) {
      swigCMemOwn = false;
      GVPJNI.delete_GVPInputStream(swigCPtr);
    }
    swigCPtr = 0;
  }

  public void closeStream() {
    GVPJNI.GVPInputStream_closeStream(swigCPtr, this);
  }

  public int readData() {
    return GVPJNI.GVPInputStream_readData__SWIG_0(swigCPtr, this);
  }

  public boolean readData(GVPByteArray buffer, int size) {
    return GVPJNI.GVPInputStream_readData__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer, size);
  }

  public boolean readData(GVPByteArray buffer, int index, int size) {
    // Same as the two-argument form with an explicit start index, passed unchanged to the native
    // read.
    return GVPJNI.GVPInputStream_readData__SWIG_2(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer, index, size);
  }

  public boolean readData(GVPByteArray buffer) {
    return GVPJNI.GVPInputStream_readData__SWIG_3(swigCPtr, this, GVPByteArray.getCPtr(buffer), buffer);
  }

  public boolean readData(String[] tbuf) {
    return GVPJNI.GVPInputStream_readData__SWIG_4(swigCPtr, this, tbuf);
  }

  public boolean readData(String[] tbuf, int size) {
    return GVPJNI.GVPInputStream_readData__SWIG_5(swigCPtr, this, tbuf, size);
  }

  public boolean readLine(String[] tbuf) {
    return GVPJNI.GVPInputStream_readLine(swigCPtr, this, tbuf);
  }

  public boolean isReadable() {
    return GVPJNI.GVPInputStream_isReadable(swigCPtr, this);
  }

  public boolean isDataAvailable() {
    return GVPJNI.GVPInputStream_isDataAvailable(swigCPtr, this);
  }

  public int getErrorCode() {
    return GVPJNI.GVPInputStream_getErrorCode(swigCPtr, this);
  }

  public GVPString getError() {
    // Built as owned, so each returned string wrapper frees its native string on delete or
    // finalization.
    return new GVPString(GVPJNI.GVPInputStream_getError(swigCPtr, this), true);
  }

}
