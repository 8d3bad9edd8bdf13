/*
 * Callback for the open, close and disconnect events that SerialStreamInterface passes to each
 * registered listener.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

public interface StreamEventListener {

    public static enum StreamEvent {
        CLOSED,
        OPENED,
        DISCONNECTED
    };

    void streamEventOccurred(StreamEvent event);

}
