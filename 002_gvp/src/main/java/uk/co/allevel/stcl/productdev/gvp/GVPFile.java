/*
 * Wraps a file-system path. A GVPFile can be built from a String or GVPString path, copied from
 * another GVPFile, or made by static factories for temporary files and directories. Once built, it
 * can be queried for size, type and existence, created, deleted, renamed, copied, listed and
 * hashed. Every factory, and every method returning a path, name or listing, hands back a new
 * owning wrapper, while the boolean results come straight from GVPJNI.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPFile {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GVPFile(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPFile obj) {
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
        GVPJNI.delete_GVPFile(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GVPFile() {
    this(GVPJNI.new_GVPFile__SWIG_0(), true);
  }

  /**
   * Passes srcFile's handle, or 0 when srcFile is null, and owns the new copy.
   */
  public GVPFile(GVPFile srcFile) {
    this(GVPJNI.new_GVPFile__SWIG_1(GVPFile.getCPtr(srcFile), srcFile), true);
  }

  public GVPFile(String filePathName) {
    this(GVPJNI.new_GVPFile__SWIG_2(filePathName), true);
  }

  public GVPFile(GVPString filePathName) {
    this(GVPJNI.new_GVPFile__SWIG_3(GVPString.getCPtr(filePathName), filePathName), true);
  }

  /**
   * The GVPString, String and no-prefix forms each reach their own GVPJNI entry, so none of them
   * delegates to another in Java.
   */
  public static GVPFile makeTemp(GVPString sPrefix) {
    return new GVPFile(GVPJNI.GVPFile_makeTemp__SWIG_0(GVPString.getCPtr(sPrefix), sPrefix), true);
  }

  public static GVPFile makeTemp(String sPrefix) {
    return new GVPFile(GVPJNI.GVPFile_makeTemp__SWIG_1(sPrefix), true);
  }

  public static GVPFile makeTemp() {
    return new GVPFile(GVPJNI.GVPFile_makeTemp__SWIG_2(), true);
  }

  public static GVPFile makeTempDir(GVPString sPrefix) {
    return new GVPFile(GVPJNI.GVPFile_makeTempDir__SWIG_0(GVPString.getCPtr(sPrefix), sPrefix), true);
  }

  public static GVPFile makeTempDir(String sPrefix) {
    return new GVPFile(GVPJNI.GVPFile_makeTempDir__SWIG_1(sPrefix), true);
  }

  public static GVPFile makeTempDir() {
    return new GVPFile(GVPJNI.GVPFile_makeTempDir__SWIG_2(), true);
  }

  public int getSize() {
    return GVPJNI.GVPFile_getSize(swigCPtr, this);
  }

  public GVPString getPath() {
    return new GVPString(GVPJNI.GVPFile_getPath(swigCPtr, this), true);
  }

  /**
   * The no-argument and bRecursive forms are separate GVPJNI entries, and no Java-side default is
   * passed.
   */
  public boolean deleteFile() {
    return GVPJNI.GVPFile_deleteFile__SWIG_0(swigCPtr, this);
  }

  public boolean deleteFile(boolean bRecursive) {
    return GVPJNI.GVPFile_deleteFile__SWIG_1(swigCPtr, this, bRecursive);
  }

  public boolean createFile() {
    return GVPJNI.GVPFile_createFile(swigCPtr, this);
  }

  public boolean makeDir() {
    return GVPJNI.GVPFile_makeDir(swigCPtr, this);
  }

  public boolean makeDirs() {
    return GVPJNI.GVPFile_makeDirs(swigCPtr, this);
  }

  /**
   * Returns a new owning list. getTreeList instead takes a list that the caller creates and keeps
   * ownership of, passing only its handle.
   */
  public GVPStringList listDir() {
    return new GVPStringList(GVPJNI.GVPFile_listDir(swigCPtr, this), true);
  }

  public void getTreeList(GVPStringList filePathNames) {
    GVPJNI.GVPFile_getTreeList(swigCPtr, this, GVPStringList.getCPtr(filePathNames), filePathNames);
  }

  public boolean isFile() {
    return GVPJNI.GVPFile_isFile(swigCPtr, this);
  }

  public boolean isSpecialFile() {
    return GVPJNI.GVPFile_isSpecialFile(swigCPtr, this);
  }

  public boolean isDir() {
    return GVPJNI.GVPFile_isDir(swigCPtr, this);
  }

  public boolean isMountPoint() {
    return GVPJNI.GVPFile_isMountPoint(swigCPtr, this);
  }

  public boolean exists() {
    return GVPJNI.GVPFile_exists(swigCPtr, this);
  }

  /**
   * The caller supplies oFile and keeps ownership of it. Only its handle goes to GVPJNI, and a
   * null oFile becomes handle 0.
   */
  public boolean getParent(GVPFile oFile) {
    return GVPJNI.GVPFile_getParent(swigCPtr, this, GVPFile.getCPtr(oFile), oFile);
  }

  public GVPString getBaseName() {
    return new GVPString(GVPJNI.GVPFile_getBaseName(swigCPtr, this), true);
  }

  public boolean isEmpty() {
    return GVPJNI.GVPFile_isEmpty(swigCPtr, this);
  }

  /**
   * The destination's handle comes from getCPtr, so a null destFile is passed as 0. The same holds
   * for copyTo.
   */
  public boolean renameTo(GVPFile destFile) {
    return GVPJNI.GVPFile_renameTo(swigCPtr, this, GVPFile.getCPtr(destFile), destFile);
  }

  public boolean copyTo(GVPFile destFile) {
    return GVPJNI.GVPFile_copyTo(swigCPtr, this, GVPFile.getCPtr(destFile), destFile);
  }

  /**
   * The hash target is a String array, while the method's own result is only the boolean from
   * GVPJNI. calcSHA has the same shape.
   */
  public boolean calcMD5(String[] oHash) {
    return GVPJNI.GVPFile_calcMD5(swigCPtr, this, oHash);
  }

  public boolean calcSHA(String[] oHash) {
    return GVPJNI.GVPFile_calcSHA(swigCPtr, this, oHash);
  }

  /**
   * The expected hash is accepted as a GVPString here or as a String in the overload below, and
   * each reaches its own GVPJNI entry.
   */
  public boolean checkSHA(GVPString oHExpectedHash) {
    return GVPJNI.GVPFile_checkSHA__SWIG_0(swigCPtr, this, GVPString.getCPtr(oHExpectedHash), oHExpectedHash);
  }

  public boolean checkSHA(String oHExpectedHash) {
    return GVPJNI.GVPFile_checkSHA__SWIG_1(swigCPtr, this, oHExpectedHash);
  }

}
