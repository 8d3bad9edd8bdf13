/*
 * Wraps a native digital I/O object held as a raw handle. getInstance returns a wrapper that does
 * not own the object, while the public constructor creates one it owns and frees on delete or
 * finalization.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class digital_io {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected digital_io(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(digital_io obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Later calls do nothing, since the handle is zeroed after the first run, and the native destroy
   * runs only when this wrapper owns the object.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_digital_io(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public static digital_io getInstance() {
    return new digital_io(GVPJNI.digital_io_getInstance(), false);
  }

  public digital_io() {
    this(GVPJNI.new_digital_io(), true);
  }

}
