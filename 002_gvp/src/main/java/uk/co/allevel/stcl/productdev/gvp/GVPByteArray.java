/*
 * A byte buffer wrapper. It is filled by copy, padding, endian-aware integer encoding, hex or
 * base64 parsing, and appending. It is read back by index, as unsigned integers, as text or hex,
 * and as a CRC32. Each method that yields a new array or GVPString wraps the result as an owner,
 * so every result is released by its own delete or finalization, apart from this buffer.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class GVPByteArray {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GVPByteArray(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GVPByteArray obj) {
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
        GVPJNI.delete_GVPByteArray(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GVPByteArray() {
    this(GVPJNI.new_GVPByteArray__SWIG_0(), true);
  }

  public GVPByteArray(GVPString oString) {
    this(GVPJNI.new_GVPByteArray__SWIG_1(GVPString.getCPtr(oString), oString), true);
  }

  public GVPByteArray(String s) {
    this(GVPJNI.new_GVPByteArray__SWIG_2(s), true);
  }

  public void setArray(GVPByteArray ba) {
    GVPJNI.GVPByteArray_setArray(swigCPtr, this, GVPByteArray.getCPtr(ba), ba);
  }

  /**
   * The pad byte is a short, like the single byte in appendArray(short), so the whole unsigned
   * range 0 to 255 can be written without sign tricks.
   */
  public void padArray(int size, short padValue) {
    GVPJNI.GVPByteArray_padArray(swigCPtr, this, size, padValue);
  }

  /**
   * Only the BigInteger form takes an explicit byte count. The int and long forms are chosen by
   * static type: setValue(5, true) reaches SWIG_2, while setValue(5L, true) reaches SWIG_3.
   */
  public void setValue(java.math.BigInteger iValue, int numberBytes, boolean bLittleEndian) {
    GVPJNI.GVPByteArray_setValue__SWIG_0(swigCPtr, this, iValue, numberBytes, bLittleEndian);
  }

  public void setValue(java.math.BigInteger iValue, boolean bLittleEndian) {
    GVPJNI.GVPByteArray_setValue__SWIG_1(swigCPtr, this, iValue, bLittleEndian);
  }

  public void setValue(int iValue, boolean bLittleEndian) {
    GVPJNI.GVPByteArray_setValue__SWIG_2(swigCPtr, this, iValue, bLittleEndian);
  }

  public void setValue(long iValue, boolean bLittleEndian) {
    GVPJNI.GVPByteArray_setValue__SWIG_3(swigCPtr, this, iValue, bLittleEndian);
  }

  public void appendArray(GVPByteArray ba) {
    GVPJNI.GVPByteArray_appendArray__SWIG_0(swigCPtr, this, GVPByteArray.getCPtr(ba), ba);
  }

  public void appendArray(short b) {
    GVPJNI.GVPByteArray_appendArray__SWIG_1(swigCPtr, this, b);
  }

  public int indexOf(GVPString s) {
    return GVPJNI.GVPByteArray_indexOf__SWIG_0(swigCPtr, this, GVPString.getCPtr(s), s);
  }

  public int indexOf(String s) {
    return GVPJNI.GVPByteArray_indexOf__SWIG_1(swigCPtr, this, s);
  }

  /**
   * The slice comes back as a separate owning wrapper, so deleting this buffer leaves the wrapper
   * for the slice in place.
   */
  public GVPByteArray subArray(int iStart) {
    return new GVPByteArray(GVPJNI.GVPByteArray_subArray__SWIG_0(swigCPtr, this, iStart), true);
  }

  public GVPByteArray subArray(int position, int length) {
    return new GVPByteArray(GVPJNI.GVPByteArray_subArray__SWIG_1(swigCPtr, this, position, length), true);
  }

  public int getSize() {
    return GVPJNI.GVPByteArray_getSize(swigCPtr, this);
  }

  /**
   * A short is wide enough for any unsigned byte, 0 to 255, which a Java byte (-128 to 127) can't
   * hold.
   */
  public short getByte(int position) {
    return GVPJNI.GVPByteArray_getByte(swigCPtr, this, position);
  }

  /**
   * Each return type is one size above the width in the name: short for U08, int for U16, long for
   * U32, BigInteger for U64. For example, 0xFFFFFFFF is 4294967295, which fits a long but
   * overflows an int.
   */
  public java.math.BigInteger toU64(boolean bLittleEndian) {
    return GVPJNI.GVPByteArray_toU64(swigCPtr, this, bLittleEndian);
  }

  public long toU32(boolean bLittleEndian) {
    return GVPJNI.GVPByteArray_toU32(swigCPtr, this, bLittleEndian);
  }

  public int toU16(boolean bLittleEndian) {
    return GVPJNI.GVPByteArray_toU16(swigCPtr, this, bLittleEndian);
  }

  public short toU08() {
    return GVPJNI.GVPByteArray_toU08(swigCPtr, this);
  }

  /**
   * Because this takes two arguments, it does not override Object.toString(). The no-argument
   * toString() stays as inherited, and toGVPString is the separate no-argument conversion.
   */
  public GVPString toString(int iStart, int numberBytes) {
    return new GVPString(GVPJNI.GVPByteArray_toString(swigCPtr, this, iStart, numberBytes), true);
  }

  public GVPString toBase64() {
    return new GVPString(GVPJNI.GVPByteArray_toBase64__SWIG_0(swigCPtr, this), true);
  }

  /**
   * With and without bUrlEncoding are separate GVPJNI entries, so no Java-side default is applied
   * to the shorter form.
   */
  public GVPString toBase64(boolean bUrlEncoding) {
    return new GVPString(GVPJNI.GVPByteArray_toBase64__SWIG_1(swigCPtr, this, bUrlEncoding), true);
  }

  public boolean fromBase64(GVPString s) {
    return GVPJNI.GVPByteArray_fromBase64__SWIG_0(swigCPtr, this, GVPString.getCPtr(s), s);
  }

  public boolean fromBase64(String s) {
    return GVPJNI.GVPByteArray_fromBase64__SWIG_1(swigCPtr, this, s);
  }

  public GVPString toHexString(int iStart, int length) {
    return new GVPString(GVPJNI.GVPByteArray_toHexString__SWIG_0(swigCPtr, this, iStart, length), true);
  }

  public GVPString toHexString(int iStart, int length, boolean showPrintable) {
    return new GVPString(GVPJNI.GVPByteArray_toHexString__SWIG_1(swigCPtr, this, iStart, length, showPrintable), true);
  }

  public GVPString toHexString() {
    return new GVPString(GVPJNI.GVPByteArray_toHexString__SWIG_2(swigCPtr, this), true);
  }

  public GVPString toHexString(boolean showPrintable) {
    return new GVPString(GVPJNI.GVPByteArray_toHexString__SWIG_3(swigCPtr, this, showPrintable), true);
  }

  public boolean isEqual(GVPByteArray oData) {
    return GVPJNI.GVPByteArray_isEqual(swigCPtr, this, GVPByteArray.getCPtr(oData), oData);
  }

  /**
   * Unlike isEqual, this returns an int, and a null argument is passed as handle 0 through
   * getCPtr.
   */
  public int compare(GVPByteArray oData) {
    return GVPJNI.GVPByteArray_compare(swigCPtr, this, GVPByteArray.getCPtr(oData), oData);
  }

  public boolean parseHexString(GVPString str) {
    return GVPJNI.GVPByteArray_parseHexString__SWIG_0(swigCPtr, this, GVPString.getCPtr(str), str);
  }

  public boolean parseHexString(String str) {
    return GVPJNI.GVPByteArray_parseHexString__SWIG_1(swigCPtr, this, str);
  }

  /**
   * The result is a long, which holds every unsigned 32-bit value.
   */
  public long calcCRC32() {
    return GVPJNI.GVPByteArray_calcCRC32(swigCPtr, this);
  }

  public void clearArray() {
    GVPJNI.GVPByteArray_clearArray(swigCPtr, this);
  }

  public GVPString toGVPString() {
    return new GVPString(GVPJNI.GVPByteArray_toGVPString(swigCPtr, this), true);
  }

}
