/*
 * Lets Java code receive digital input events. The public constructor creates a native callback
 * object and then connects this instance to it as a director, so native calls to
 * digitalIOInputCallback can reach a Java override. swigReleaseOwnership and swigTakeOwnership
 * move ownership between the two sides, and that decides whether delete frees the native object.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class digital_io_inputcallback_callback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected digital_io_inputcallback_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(digital_io_inputcallback_callback obj) {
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
        GVPJNI.delete_digital_io_inputcallback_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Ownership is cleared before delete, so disconnecting only zeroes the handle and never destroys
   * the native object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.digital_io_inputcallback_callback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.digital_io_inputcallback_callback_change_ownership(this, swigCPtr, true);
  }

  public digital_io_inputcallback_callback(String _name, String _desc) {
    this(GVPJNI.new_digital_io_inputcallback_callback(_name, _desc), true);
    // This must follow the delegating constructor, which sets swigCPtr and swigCMemOwn (true here)
    // before they are passed in.
    GVPJNI.digital_io_inputcallback_callback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void digitalIOInputCallback(int i, String value) {
    GVPJNI.digital_io_inputcallback_callback_digitalIOInputCallback(swigCPtr, this, i, value);
  }

}
