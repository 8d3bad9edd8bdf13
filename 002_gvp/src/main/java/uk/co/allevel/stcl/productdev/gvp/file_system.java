/*
 * Gives access to a shared native file-system object for making directories, copying files,
 * querying space, and claiming or releasing mass-storage, removable-drive and remote locations.
 * getInstance returns a wrapper with ownership off. Each method forwards the handle and its
 * arguments to GVPJNI and returns the result unchanged. There is no finalizer, so delete runs only
 * when called.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class file_system {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected file_system(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(file_system obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For a non-owning wrapper, such as one from getInstance, this only zeroes the handle; if the
   * wrapper owns its object, it clears the flag and throws UnsupportedOperationException.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static file_system getInstance() {
    // Each call builds a new wrapper with ownership false, so deleting one wrapper does not zero
    // the handle held by another.
    return new file_system(GVPJNI.file_system_getInstance(), false);
  }

  public boolean makeDir(String path) {
    return GVPJNI.file_system_makeDir(swigCPtr, this, path);
  }

  public int usedSpace() {
    // Takes no directory argument; the overload below passes a directory string.
    return GVPJNI.file_system_usedSpace__SWIG_0(swigCPtr, this);
  }

  public int usedSpace(String dir) {
    return GVPJNI.file_system_usedSpace__SWIG_1(swigCPtr, this, dir);
  }

  public boolean copyfile(String src, String dest) {
    return GVPJNI.file_system_copyfile(swigCPtr, this, src, dest);
  }

  public String getFilename(String path) {
    return GVPJNI.file_system_getFilename(swigCPtr, this, path);
  }

  /**
   * Returns a long, while the other space queries return int.
   */
  public long getFileSystemSize() {
    return GVPJNI.file_system_getFileSystemSize(swigCPtr, this);
  }

  public int getFreeSpace() {
    return GVPJNI.file_system_getFreeSpace(swigCPtr, this);
  }

  public int getTotalSpace() {
    return GVPJNI.file_system_getTotalSpace(swigCPtr, this);
  }

  public boolean requestMassStorageLocation(GVPString location, GVPFile wwwroot) {
    // location and wwwroot each go across both as a raw handle and as the object.
    return GVPJNI.file_system_requestMassStorageLocation(swigCPtr, this, GVPString.getCPtr(location), location, GVPFile.getCPtr(wwwroot), wwwroot);
  }

  /**
   * This is the release counterpart of requestMassStorageLocation, and the removable-drive and
   * remote pairs below follow the same request and release pattern.
   */
  public boolean releaseMassStorageLocation() {
    return GVPJNI.file_system_releaseMassStorageLocation(swigCPtr, this);
  }

  public boolean isMassStorageBad() {
    return GVPJNI.file_system_isMassStorageBad(swigCPtr, this);
  }

  public int getMassStorageFreeSpace() {
    return GVPJNI.file_system_getMassStorageFreeSpace(swigCPtr, this);
  }

  public int getMassStorageTotalSpace() {
    return GVPJNI.file_system_getMassStorageTotalSpace(swigCPtr, this);
  }

  public boolean requestRemovableDrive(GVPFile wwwroot) {
    return GVPJNI.file_system_requestRemovableDrive(swigCPtr, this, GVPFile.getCPtr(wwwroot), wwwroot);
  }

  public boolean releaseRemovableDrive() {
    return GVPJNI.file_system_releaseRemovableDrive(swigCPtr, this);
  }

  public boolean requestRemoteLocation(GVPFile wwwroot) {
    return GVPJNI.file_system_requestRemoteLocation(swigCPtr, this, GVPFile.getCPtr(wwwroot), wwwroot);
  }

  public boolean releaseRemoteLocation() {
    return GVPJNI.file_system_releaseRemoteLocation(swigCPtr, this);
  }

}
