/*
 * Wraps a native MQTT topic object named by a topic string, letting Java send text or byte
 * messages, subscribe, unsubscribe and read the last message. The constructor creates an owned
 * native object and connects this instance as its director, so subclasses can override methods
 * such as gotMessage. Every overridable method picks the normal or explicit native entry by
 * runtime class. The topic name and last message return as new owned wrappers.
 */
package uk.co.allevel.stcl.productdev.gvp;

public class mqtt_topic {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected mqtt_topic(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(mqtt_topic obj) {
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
        GVPJNI.delete_mqtt_topic(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Drops ownership before delete, so only the pointer is cleared and the native object is not
   * destroyed here.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    GVPJNI.mqtt_topic_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    GVPJNI.mqtt_topic_change_ownership(this, swigCPtr, true);
  }

  public mqtt_topic(String topic) {
    this(GVPJNI.new_mqtt_topic(topic), true);
    // Runs after this(...) because connecting needs the pointer just stored.
    GVPJNI.mqtt_topic_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public boolean sendMessage(String message) {
    // Exact mqtt_topic instances use the normal entry; subclasses use the explicit one so the
    // native base behaviour runs without being routed back to a Java override.
    return (getClass() == mqtt_topic.class) ? GVPJNI.mqtt_topic_sendMessage__SWIG_0(swigCPtr, this, message) : GVPJNI.mqtt_topic_sendMessageSwigExplicitmqtt_topic__SWIG_0(swigCPtr, this, message);
  }

  public boolean sendMessage(GVPByteArray message) {
    return (getClass() == mqtt_topic.class) ? GVPJNI.mqtt_topic_sendMessage__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(message), message) : GVPJNI.mqtt_topic_sendMessageSwigExplicitmqtt_topic__SWIG_1(swigCPtr, this, GVPByteArray.getCPtr(message), message);
  }

  public GVPString getTopic() {
    return new GVPString((getClass() == mqtt_topic.class) ? GVPJNI.mqtt_topic_getTopic(swigCPtr, this) : GVPJNI.mqtt_topic_getTopicSwigExplicitmqtt_topic(swigCPtr, this), true);
  }

  public GVPByteArray getLastMessage() {
    // The returned wrapper is marked as owner, so it is responsible for freeing the native byte
    // array it holds.
    return new GVPByteArray((getClass() == mqtt_topic.class) ? GVPJNI.mqtt_topic_getLastMessage(swigCPtr, this) : GVPJNI.mqtt_topic_getLastMessageSwigExplicitmqtt_topic(swigCPtr, this), true);
  }

  public boolean subscribe() {
    return (getClass() == mqtt_topic.class) ? GVPJNI.mqtt_topic_subscribe(swigCPtr, this) : GVPJNI.mqtt_topic_subscribeSwigExplicitmqtt_topic(swigCPtr, this);
  }

  public void unsubscribe() {
    if (getClass() == mqtt_topic.class) GVPJNI.mqtt_topic_unsubscribe(swigCPtr, this); else GVPJNI.mqtt_topic_unsubscribeSwigExplicitmqtt_topic(swigCPtr, this);
  }

  public void gotMessage(GVPByteArray message) {
    if (getClass() == mqtt_topic.class) GVPJNI.mqtt_topic_gotMessage__SWIG_0(swigCPtr, this, GVPByteArray.getCPtr(message), message); else GVPJNI.mqtt_topic_gotMessageSwigExplicitmqtt_topic__SWIG_0(swigCPtr, this, GVPByteArray.getCPtr(message), message);
  }

  public void gotMessage(GVPString message) {
    if (getClass() == mqtt_topic.class) GVPJNI.mqtt_topic_gotMessage__SWIG_1(swigCPtr, this, GVPString.getCPtr(message), message); else GVPJNI.mqtt_topic_gotMessageSwigExplicitmqtt_topic__SWIG_1(swigCPtr, this, GVPString.getCPtr(message), message);
  }

}
