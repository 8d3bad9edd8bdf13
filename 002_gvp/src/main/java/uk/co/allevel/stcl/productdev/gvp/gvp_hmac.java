/*
 * Computes HMACs in native code. The constructor takes an algorithm from hmac_type and a
 * GVPSecureByteArray key and creates an owned native object, which delete or finalization frees
 * once. generateHMAC accepts a GVPString or a GVPByteArray message, writes the output into the
 * given GVPByteArray and returns the native success flag. hmac_type maps each constant to the int
 * passed across.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class gvp_hmac {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected gvp_hmac(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(gvp_hmac obj) {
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
        GVPJNI.delete_gvp_hmac(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public gvp_hmac(gvp_hmac.hmac_type type, GVPSecureByteArray key) {
    // type.swigValue() turns the enum into an int. hmac_SHA256 is 0, because it is built by the
    // no-argument constructor while SwigNext.next starts at 0.
    this(GVPJNI.new_gvp_hmac(type.swigValue(), GVPSecureByteArray.getCPtr(key), key), true);
  }

  public boolean generateHMAC(GVPString message, GVPByteArray hmac) {
    return GVPJNI.gvp_hmac_generateHMAC__SWIG_0(swigCPtr, this, GVPString.getCPtr(message), message, GVPByteArray.getCPtr(hmac), hmac);
  }

  public boolean generateHMAC(GVPByteArray message, GVPByteArray hmac) {
    return GVPJNI.gvp_hmac_generateHMAC__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(message), message, GVPByteArray.getCPtr(hmac), hmac);
  }

  public enum hmac_type {
    hmac_SHA256;

    public final int swigValue() {
      return swigValue;
    }

    public static hmac_type swigToEnum(int swigValue) {
      hmac_type[] swigValues = hmac_type.class.getEnumConstants();
      // Fast path: if the value indexes a constant carrying that same value, it is returned
      // directly, so 0 gives hmac_SHA256. Otherwise a linear scan runs, and if nothing matches it
      // throws. For 1, the array length of 1 fails the check, the scan finds nothing and it
      // throws.
      if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
        return swigValues[swigValue];
      for (hmac_type swigEnum : swigValues)
        if (swigEnum.swigValue == swigValue)
          return swigEnum;
      throw new IllegalArgumentException("No enum " + hmac_type.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private hmac_type() {
      // Implicit numbering: each constant takes the current counter and then advances it by one.
      this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private hmac_type(int swigValue) {
      this.swigValue = swigValue;
      // An explicit value moves the counter, so a following implicit constant gets swigValue+1.
      SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private hmac_type(hmac_type swigEnum) {
      this.swigValue = swigEnum.swigValue;
      // Copying another constant's value also continues numbering from that value plus one.
      SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    // Holds the next implicit value while the enum constants are constructed
    private static class SwigNext {
      private static int next = 0;
    }
  }

}
