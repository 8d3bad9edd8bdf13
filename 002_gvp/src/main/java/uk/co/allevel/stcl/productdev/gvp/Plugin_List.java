package uk.co.allevel.stcl.productdev.gvp;

/**
 * Wrapper over the platform's plugin list, a native singleton that is never owned from Java.
 */
public class Plugin_List {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Plugin_List(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Plugin_List obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static Plugin_List getInstance() {
    return new Plugin_List(GVPJNI.Plugin_List_getInstance(), false);
  }

  /**
   * A zero address from native code, no plugin of that type and subtype, comes back as null.
   */
  public Plugin getPlugin(int pluginType, short pluginSubType) {
    long cPtr = GVPJNI.Plugin_List_getPlugin(swigCPtr, this, pluginType, pluginSubType);
    return (cPtr == 0) ? null : new Plugin(cPtr, false);
  }

}
