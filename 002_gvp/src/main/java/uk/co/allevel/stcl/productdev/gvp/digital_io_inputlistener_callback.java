/*
 * Lets Java code listen for digital input values tied to a filename and port. Either constructor
 * creates an owned native callback object and then connects this instance to it as a director, so
 * native calls to digitalIOInputListenerCallback can reach a Java override. The ownership methods
 * update the Java flag and the native side together, which decides whether delete frees the
 * object.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class digital_io_inputlistener_callback {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected digital_io_inputlistener_callback(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(digital_io_inputlistener_callback obj) {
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
        GVPJNI.delete_digital_io_inputlistener_callback(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // The flag is cleared before the native change is made, so a later delete only zeroes the
    // handle and leaves the native object alive.
    swigCMemOwn = false;
    GVPJNI.digital_io_inputlistener_callback_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.digital_io_inputlistener_callback_change_ownership(this, swigCPtr, true);
  }

  public digital_io_inputlistener_callback(GVPString filename, int port) {
    // filename is passed both as its raw handle and as the object itself.
    this(GVPJNI.new_digital_io_inputlistener_callback__SWIG_0(GVPString.getCPtr(filename), filename, port), true);
    GVPJNI.digital_io_inputlistener_callback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public digital_io_inputlistener_callback(GVPString filename, int port, String events) {
    // This works like the two-argument form but also hands an events string to the native
    // constructor; Java picks the overload by argument count.
    this(GVPJNI.new_digital_io_inputlistener_callback__SWIG_1(GVPString.getCPtr(filename), filename, port, events), true);
    GVPJNI.digital_io_inputlistener_callback_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void digitalIOInputListenerCallback(String input_value) {
    GVPJNI.digital_io_inputlistener_callback_digitalIOInputListenerCallback(swigCPtr, this, input_value);
  }

}
