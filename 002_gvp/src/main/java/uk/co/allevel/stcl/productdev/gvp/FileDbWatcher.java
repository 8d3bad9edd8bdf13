/*
 * Wraps a named config-database watcher whose watcherCallback can be overridden in Java
 * subclasses. The public constructor creates the entry by name and then connects this object to it
 * as a director. Ownership moves either way through swigReleaseOwnership and swigTakeOwnership,
 * which update both swigCMemOwn and the entry. Finalization unregisters a live watcher and then
 * deletes it.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class FileDbWatcher {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected FileDbWatcher(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FileDbWatcher obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    // Unregistering must come before delete(), which zeroes the pointer, and is skipped after an
    // explicit delete(), as it would then pass a zero pointer.
    if (swigCPtr != 0) unRegisterWatcherFromConfigDatabase();
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        GVPJNI.delete_FileDbWatcher(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Clears ownership first, so the following delete() only zeroes the handle and never releases
   * the entry.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.FileDbWatcher_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.FileDbWatcher_change_ownership(this, swigCPtr, true);
  }

  public FileDbWatcher(String WatcherName) {
    this(GVPJNI.new_FileDbWatcher(WatcherName), true);
    // Runs after this(...) has stored the handle and set swigCMemOwn to true, so the connect call
    // receives both.
    GVPJNI.FileDbWatcher_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void clearOutCallbacks() {
    GVPJNI.FileDbWatcher_clearOutCallbacks(swigCPtr, this);
  }

  public void watcherCallback() {
    // The choice rests on the exact runtime class. A plain FileDbWatcher uses
    // FileDbWatcher_watcherCallback, while any subclass instance goes to the SwigExplicit entry,
    // whether or not the subclass overrides this method.
    if (getClass() == FileDbWatcher.class) GVPJNI.FileDbWatcher_watcherCallback(swigCPtr, this); else GVPJNI.FileDbWatcher_watcherCallbackSwigExplicitFileDbWatcher(swigCPtr, this);
  }

  public boolean configChanged() {
    return GVPJNI.FileDbWatcher_configChanged(swigCPtr, this);
  }

  public void setTimeOut(int aTimeOut) {
    GVPJNI.FileDbWatcher_setTimeOut(swigCPtr, this, aTimeOut);
  }

  public boolean registerWatcherWithConfigDatabase() {
    return GVPJNI.FileDbWatcher_registerWatcherWithConfigDatabase(swigCPtr, this);
  }

  public boolean unRegisterWatcherFromConfigDatabase() {
    return GVPJNI.FileDbWatcher_unRegisterWatcherFromConfigDatabase(swigCPtr, this);
  }

}
