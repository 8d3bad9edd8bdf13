/*
 * Makes the db instance obtained for the name conDB act as a SerialStreamInterface, so each
 * request string is answered by using it as a fetch key instead of writing to a line. openStream
 * and closeStream only check for the instance and tell listeners OPENED or CLOSED. sendReceiveText
 * does the real work and raises DISCONNECTED plus NoResponseException when a fetch fails. After
 * cleanUp drops the instance, openStream throws NotConfiguredException, getAvailable returns false
 * and every fetch throws NoResponseException.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerType;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.StreamEventListener;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotConfiguredException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

public class ConDbStream extends SerialStreamInterface {

    private DebugModule debugModule = null;
    private db conDb = null;

    public ConDbStream(){
        debugModule = new DebugModule("ConDbStream");
        // The instance is looked up only here and every later call uses this field, so a null
        // result leaves this object unavailable for its whole life.
        conDb = db.getInstance(new GVPString("conDB"));
    }

    public boolean openStream() throws NotConfiguredException {
        debugModule.info("ConDbStream.openStream()\n");

        // The check comes before the notify, so listeners never get OPENED without an instance.
        if(conDb == null) {
            throw new NotConfiguredException("conDB not available");
        }

        notifyListeners(StreamEventListener.StreamEvent.OPENED);
        return true;
    }

    public void closeStream(){
        debugModule.info("ConDbStream.closeStream()\n");

        notifyListeners(StreamEventListener.StreamEvent.CLOSED);
    }

    public boolean sendText(String text) throws NoResponseException {
        // Not supported: the text is only logged as an error.
        debugModule.error("ConDbStream.sendText(): '"+text+"'\n");
        return true;
    }

    public String sendReceiveText(String text) throws NoResponseException {
        return sendReceiveText(text, true);
    }

    public String sendReceiveText(String text, boolean stripOutLineTerm) throws NoResponseException {
        // db_fetch is handed this one-element array, and the reply is read back from slot 0 after
        // the call.
        String rxText[] = new String[1];
        // The request is used unchanged as the key, so a caller sending "KDB\r" fetches under a
        // key that ends in a carriage return.
        String key = text;

        if(conDb != null) {
            boolean fetchOk = conDb.db_fetch(new GVPString(key), rxText);
            if(!fetchOk) {
                // Listeners hear DISCONNECTED before the exception leaves, so a failed fetch looks
                // like a lost link to them.
                notifyListeners(StreamEventListener.StreamEvent.DISCONNECTED);
                throw new NoResponseException("db_fetch failed for key '" + key+"'");
            }
            // A successful fetch that leaves slot 0 null gives "" rather than null, so callers can
            // run a regex on the reply without a null check.
            if(rxText[0] == null) {
                return "";
            }
            return rxText[0];
        } else {
            throw new NoResponseException("conDB not available");
        }
    }

    public boolean getAvailable(){
        debugModule.info("ConDbStream.getAvailable()\n");
        return (conDb != null);
    }

    public String sendReceiveMultiline(String toSend) throws NoResponseException {
        return null;
    }

    public void clearController() throws InterruptedException {

    }

    public ControllerType identifyController() throws NoResponseException, InterruptedException {
        // Always reports an ST950.
        return ControllerType.ST950;
    }

    public void setEnhancedSerialProtocolMode(boolean blnEnable){

    }

    public void cleanUp() {
        conDb = null;
    }
}
