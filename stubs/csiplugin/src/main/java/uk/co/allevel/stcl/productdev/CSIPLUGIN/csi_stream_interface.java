package uk.co.allevel.stcl.productdev.CSIPLUGIN;

import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Stand-in for the CSI plugin's stream binding (see csi_plugin): text put on the stream goes to the
 * traffic controller stand-in, and its replies wait here until read.
 */
public class csi_stream_interface {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private TrafficController controller;
  private final StringBuilder received = new StringBuilder();
  private int baudRate;

  protected csi_stream_interface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  csi_stream_interface(TrafficController controller) {
    this(0, true);
    this.controller = controller;
  }

  public synchronized boolean isStreamValid() {
    return controller != null;
  }

  public synchronized void setBaudRate(int baudRate) {
    this.baudRate = baudRate;
  }

  public synchronized void releaseStream() {
    controller = null;
    received.setLength(0);
  }

  /**
   * Returns the number of characters sent, 0 once the stream is released.
   */
  public synchronized int putString(GVPString text) {
    if (controller == null) {
      return 0;
    }
    String command = text.getCString();
    received.append(controller.reply(command));
    return command.length();
  }

  /**
   * Waits up to timeout milliseconds for reply text. The controller answers as the command is put,
   * so nothing arrives while waiting.
   */
  public boolean waitForDataAvailable(int timeout) {
    synchronized (this) {
      if (received.length() > 0) {
        return true;
      }
    }
    try {
      Thread.sleep(timeout);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    synchronized (this) {
      return received.length() > 0;
    }
  }

  /**
   * Puts up to max characters of the waiting reply text in buffer[0], an empty string when none is
   * waiting, and returns how many.
   */
  public synchronized int getString(String[] buffer, int max) {
    int count = Math.min(max, received.length());
    buffer[0] = received.substring(0, count);
    received.delete(0, count);
    return count;
  }
}
