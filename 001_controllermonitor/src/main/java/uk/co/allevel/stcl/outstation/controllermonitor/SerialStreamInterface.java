/*
 * Base type for a serial link to a controller. Subclasses supply opening, closing, identification
 * and text exchange, while this class keeps a set of stream-event listeners and at most one line
 * filter that subclasses consult.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import java.util.HashSet;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotConfiguredException;

public abstract class SerialStreamInterface {

    /**
     * A HashSet, so adding the same listener twice registers it once and the notification order is
     * unspecified.
     */
    private HashSet<StreamEventListener> listeners = new HashSet<StreamEventListener>();

    private SerialStreamFilter filter = null;

    public abstract void cleanUp();

    public abstract boolean openStream() throws NotConfiguredException;

    public abstract void closeStream();

    public abstract void clearController() throws InterruptedException;

    public abstract ControllerType identifyController() throws NoResponseException, InterruptedException;

    public abstract boolean sendText(String text) throws NoResponseException;

    public abstract String sendReceiveText(String text) throws NoResponseException;

    public abstract String sendReceiveText(String text, boolean echo) throws NoResponseException;

    public abstract String sendReceiveMultiline(String text) throws NoResponseException, InterruptedException;

    public abstract boolean getAvailable();

    public abstract void setEnhancedSerialProtocolMode(boolean enabled);

    public void addListener(StreamEventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(StreamEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners run synchronously on the caller's thread; adding or removing a listener from
     * inside a callback would break this iteration with a ConcurrentModificationException.
     */
    protected void notifyListeners(StreamEventListener.StreamEvent event) {
        for (StreamEventListener listener : listeners) {
            listener.streamEventOccurred(event);
        }
    }

    /**
     * Set a filter to remove unwanted responses from the serial stream. A
     * filter only passes lines matching the filter's regular expression.
     * Filters are not nestable so you can only have one deep.
     * 
     * @param serialStreamFilter the stream filter.
     */
    public void setFilter(SerialStreamFilter serialStreamFilter) {
        // Replaces any earlier filter, and passing null removes filtering.
        filter = serialStreamFilter;
    }

    /**
     * Returns false when no filter is set, so with no filter no line counts as matching.
     */
    protected boolean lineMatchesFilter(String line) {
        boolean lineMatches = false;
        if (filter != null) {
            if (filter.matches(line)) {
                lineMatches = true;
            }
        }
        return lineMatches;
    }

}
