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
 * While its key handset-in-use is true, someone is at the controller's handset and the streams
 * handed out are not valid. SWIG-shaped: the (long, boolean) constructors keep the native address.
 */
public class csi_plugin {
  /** Key of the plugin's store naming the traffic controller stand-in's reply file. */
  public static final String REPLY_FILE_KEY = "controller-replies";
  /** Key of the plugin's store telling that the handset is in use. */
  public static final String HANDSET_IN_USE_KEY = "handset-in-use";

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
    String replyFile = setting(REPLY_FILE_KEY);
    if (plugin == null || replyFile.isEmpty()) {
      return null;
    }
    csi_plugin csiPlugin = new csi_plugin(Plugin.getCPtr(plugin), false);
    csiPlugin.controller = new TrafficController(replyFile);
    return csiPlugin;
  }

  /**
   * A value from the plugin's store, empty when the store or the key is missing.
   */
  private static String setting(String key) {
    String[] value = new String[1];
    db settings = db.getInstance(new GVPString("csi"));
    return (settings != null && settings.db_fetch(new GVPString(key), value)) ? value[0] : "";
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
   * A stream to the controller, or null while CSI is enabled for no user of this plugin. While the
   * handset is in use the stream is not valid.
   */
  public synchronized csi_stream_interface csi_stream_grab(int priority, GVPString userName) {
    if (enabledUsers.isEmpty()) {
      return null;
    }
    return new csi_stream_interface(Boolean.parseBoolean(setting(HANDSET_IN_USE_KEY)) ? null : controller);
  }
}
