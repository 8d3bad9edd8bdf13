package uk.co.allevel.stcl.productdev.CSIPLUGIN;

import java.util.HashSet;
import java.util.Set;

import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.Plugin;
import uk.co.allevel.stcl.productdev.gvp.db;

/**
 * Stand-in for the CSI plugin's Java binding, which the platform provides on the device. Instead of
 * the controller's serial handset port, its streams carry text to and from the traffic controller
 * stand-in (TrafficController), which answers from the reply file named by the key
 * controller-replies of the plugin's own store, "csi" (csi.db in the platform's run folder).
 * SWIG-shaped: the (long, boolean) constructors keep the native address.
 */
public class csi_plugin {
  /** Key of the plugin's store naming the traffic controller stand-in's reply file. */
  public static final String REPLY_FILE_KEY = "controller-replies";

  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private final Set<csi_user> enabledUsers = new HashSet<csi_user>();
  private TrafficController controller;

  protected csi_plugin(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A client of the plugin; CSI is enabled or disabled for each user on its own.
   */
  public static class csi_user {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected csi_user(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    public csi_user() {
      this(0, true);
    }
  }

  /**
   * Null for a null plugin, and when no reply file is configured for the controller stand-in. Each
   * plugin reads the reply file as it is then.
   */
  public static csi_plugin castFromPlugin(Plugin plugin) {
    String[] replyFile = new String[1];
    db settings = db.getInstance(new GVPString("csi"));
    if (plugin == null || settings == null || !settings.db_fetch(new GVPString(REPLY_FILE_KEY), replyFile)
        || replyFile[0].isEmpty()) {
      return null;
    }
    csi_plugin csiPlugin = new csi_plugin(Plugin.getCPtr(plugin), false);
    csiPlugin.controller = new TrafficController(replyFile[0]);
    return csiPlugin;
  }

  public void setEnhancedSerialProtocolMode(csi_user user, boolean enable) {
    System.out.println("CSI: enhanced serial protocol " + (enable ? "on" : "off"));
  }

  public synchronized void setCSIEnabled(csi_user user, boolean enable) {
    if (enable) {
      enabledUsers.add(user);
    } else {
      enabledUsers.remove(user);
    }
  }

  /**
   * A stream to the controller, or null while CSI is enabled for no user of this plugin.
   */
  public synchronized csi_stream_interface csi_stream_grab(int priority, GVPString userName) {
    if (enabledUsers.isEmpty()) {
      return null;
    }
    return new csi_stream_interface(controller);
  }
}
