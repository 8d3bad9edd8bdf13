/*
 * Wraps a native object that the public constructor creates and owns, and that delete or
 * finalization frees once. getBytes passes a byte count and an output GVPByteArray to it and
 * returns the call's boolean result.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class gvp_random {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected gvp_random(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(gvp_random obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_gvp_random(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public gvp_random() {
    this(GVPJNI.new_gvp_random(), true);
  }

  public boolean getBytes(int bytes, GVPByteArray out) {
    // out goes across both as its raw handle and as the object.
    return GVPJNI.gvp_random_getBytes(swigCPtr, this, bytes, GVPByteArray.getCPtr(out), out);
  }

}
