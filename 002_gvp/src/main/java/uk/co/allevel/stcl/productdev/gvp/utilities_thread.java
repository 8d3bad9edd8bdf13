/*
 * Static helpers for thread priority and naming that call GVPJNI directly without any instance
 * pointer, so none of them needs an object of this class.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class utilities_thread {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected utilities_thread(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(utilities_thread obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static boolean changePriority(String nLevel) {
    // The level is passed as a String.
    return GVPJNI.utilities_thread_changePriority(nLevel);
  }

  public static boolean setThreadName(GVPString name) {
    // setThreadName comes in GVPString and plain String forms, each bound to its own native entry;
    // this one also sends the native address.
    return GVPJNI.utilities_thread_setThreadName__SWIG_0(GVPString.getCPtr(name), name);
  }

  public static boolean getThreadName(String[] name) {
    return GVPJNI.utilities_thread_getThreadName(name);
  }

  public static boolean setThreadName(String name) {
    return GVPJNI.utilities_thread_setThreadName__SWIG_1(name);
  }

}
