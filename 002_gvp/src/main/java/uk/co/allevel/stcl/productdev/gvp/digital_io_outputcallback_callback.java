/*
 * Lets Java code receive digital output events, each with an index, a value and a source string.
 * The public constructor creates an owned native callback object and connects this instance as its
 * director. Ownership can then be released or taken back, and that governs whether delete destroys
 * the native object.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class digital_io_outputcallback_callback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected digital_io_outputcallback_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(digital_io_outputcallback_callback obj) {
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
        GVPJNI.delete_digital_io_outputcallback_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership first makes the following delete drop the handle without destroying the
    // native object.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.digital_io_outputcallback_callback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.digital_io_outputcallback_callback_change_ownership(this, swigCPtr, true);
  }

  public digital_io_outputcallback_callback(String _name, String _desc) {
    // Director connection needs swigCPtr set, so it must come after the delegating constructor.
    this(GVPJNI.new_digital_io_outputcallback_callback(_name, _desc), true);
    GVPJNI.digital_io_outputcallback_callback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void digitalIOOutputCallback(int i, String value, String source) {
    GVPJNI.digital_io_outputcallback_callback_digitalIOOutputCallback(swigCPtr, this, i, value, source);
  }

}
