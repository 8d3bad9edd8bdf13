/*
 * Wraps a native serial port found by name and forwards open, lock, modem-line, read and write
 * calls to GVPJNI with the stored pointer. In this class the only factory is fetchSerialPort,
 * which builds wrappers that do not own the port, so the native object outlives the wrapper and
 * delete just forgets the pointer. getPortDSR and setPortDTR each come in two forms, one taking an
 * int handle and one without, bound to separate native entries.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class serial_port {
  private transient long swigCPtr;
  /**
   * Set when the wrapper must destroy the native port; delete cannot do that and throws while it
   * is set.
   */
  protected transient boolean swigCMemOwn;

  protected serial_port(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(serial_port obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With ownership set the flag is cleared before the exception, so a repeated call passes through
   * and zeroes the pointer; unowned wrappers just zero it.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static serial_port fetchSerialPort(GVPString portName) {
    long cPtr = GVPJNI.serial_port_fetchSerialPort(GVPString.getCPtr(portName), portName);
    // A zero pointer from the native lookup becomes null, so callers must check before use.
    return (cPtr == 0) ? null : new serial_port(cPtr, false);
  }

  public GVPString getDeviceName() {
    // Each call returns a new GVPString built with ownership set, so it holds its own native
    // storage.
    return new GVPString(GVPJNI.serial_port_getDeviceName(swigCPtr, this), true);
  }

  public GVPString getGVPName() {
    return new GVPString(GVPJNI.serial_port_getGVPName(swigCPtr, this), true);
  }

  public boolean isTermios() {
    return GVPJNI.serial_port_isTermios(swigCPtr, this);
  }

  public boolean badCharReceived() {
    return GVPJNI.serial_port_badCharReceived(swigCPtr, this);
  }

  public int openDevice() {
    return GVPJNI.serial_port_openDevice(swigCPtr, this);
  }

  public int openDeviceInRaw(int nBaudRate) {
    return GVPJNI.serial_port_openDeviceInRaw(swigCPtr, this, nBaudRate);
  }

  public boolean isOpen() {
    return GVPJNI.serial_port_isOpen(swigCPtr, this);
  }

  public int lockDevice() {
    return GVPJNI.serial_port_lockDevice(swigCPtr, this);
  }

  public void unlockDevice(int nHandle) {
    GVPJNI.serial_port_unlockDevice(swigCPtr, this, nHandle);
  }

  public void closeDevice(int handle) {
    GVPJNI.serial_port_closeDevice(swigCPtr, this, handle);
  }

  public boolean getPortDSR(int handle) {
    return GVPJNI.serial_port_getPortDSR__SWIG_0(swigCPtr, this, handle);
  }

  public boolean setPortDTR(int handle, boolean state) {
    return GVPJNI.serial_port_setPortDTR__SWIG_0(swigCPtr, this, handle, state);
  }

  public boolean getPortRTS() {
    return GVPJNI.serial_port_getPortRTS(swigCPtr, this);
  }

  public boolean setPortRTS(boolean state) {
    return GVPJNI.serial_port_setPortRTS(swigCPtr, this, state);
  }

  public boolean getPortDSR() {
    return GVPJNI.serial_port_getPortDSR__SWIG_1(swigCPtr, this);
  }

  public boolean getPortCD() {
    return GVPJNI.serial_port_getPortCD(swigCPtr, this);
  }

  public boolean setPortDTR(boolean nDirection) {
    return GVPJNI.serial_port_setPortDTR__SWIG_1(swigCPtr, this, nDirection);
  }

  public boolean isDataAvailable() {
    return GVPJNI.serial_port_isDataAvailable__SWIG_0(swigCPtr, this);
  }

  public boolean isDataAvailable(int nTimeOutMs) {
    return GVPJNI.serial_port_isDataAvailable__SWIG_1(swigCPtr, this, nTimeOutMs);
  }

  public boolean readData(String[] data, int size) {
    return GVPJNI.serial_port_readData(swigCPtr, this, data, size);
  }

  public boolean writeData(GVPString data) {
    return GVPJNI.serial_port_writeData(swigCPtr, this, GVPString.getCPtr(data), data);
  }

  public void flushData() {
    GVPJNI.serial_port_flushData(swigCPtr, this);
  }

}
