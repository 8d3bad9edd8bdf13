/*
 * Drives a serial line through the CSI plugin to talk to a traffic signal controller and work out
 * which type it is. The constructor looks up and enables the plugin, and openStream must then grab
 * a stream before anything is sent, because sendText, sendReceiveText and receiveLine all work on
 * the csiStream field that openStream sets and closeStream clears. sendReceiveText flushes stale
 * input, sends a command and hands off to receiveLine, which gathers chunks until a line
 * terminator arrives. identifyController builds on these to probe for Siemens and then Peek
 * replies, storing the working baud rate in baudRate and the outcome in controllerIdentified,
 * which also decides whether receive timeouts are logged as warnings or info.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotConfiguredException;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_plugin;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_stream_interface;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.Plugin;
import uk.co.allevel.stcl.productdev.gvp.Plugin_List;

public class CsiSerialStream extends SerialStreamInterface {

    protected DebugModule debugModule;
    /**
     * Stays null when the plugin lookup fails or after cleanUp, and openStream then throws
     * NotConfiguredException.
     */
    protected csi_plugin csiPlugin = null;
    protected csi_stream_interface csiStream = null;
    /**
     * Handle passed to every plugin setting call, so the settings made in init are undone for the
     * same user in cleanUp.
     */
    protected csi_plugin.csi_user csiUser = null;
    
    public enum Manufacturer {SIEMENS, PEEK};
    
    /**
     * Constants are declared in ascending order, and the Peek baud scans walk values() in that
     * order, so 1200 is always tried first.
     */
    public enum BaudRate {
        baud1200(1200),
        baud2400(2400),
        baud4800(4800),
        baud9600(9600),
        baud19200(19200),
        baud38400(38400),
        baud57600(57600),
        baud115200(115200);

        private final int baudRate;

        private BaudRate(int baudRate) {
            this.baudRate = baudRate;
        }

        public int getBaudRate() {
            return baudRate;
        }
    }
    /**
     * Null until a Peek scan finds a working rate; openStream then falls back to 1200.
     */
    protected BaudRate baudRate = null;
    /**
     * Counts consecutive failed baud scans so that "No compatible baud rate found" is logged at
     * most twice in a row; a successful scan resets it to 0.
     */
    protected int identifyAttempts = 0;
    /**
     * Set only by identifyController; while false, receive timeouts and unterminated replies log
     * at info level rather than warning, since silence is expected during probing.
     */
    protected boolean controllerIdentified = false;
    
    public CsiSerialStream() {
        debugModule = new DebugModule("CsiSerialStream");

        init();
    }

    /**
     * Called from the constructor; a subclass may override it to skip the plugin lookup and supply
     * the references itself.
     */
    protected void init() {
        csiUser = new csi_plugin.csi_user();
        Plugin_List plugList = Plugin_List.getInstance();

        Plugin myPlugin;

        // Same fixed lookup as exists(); a null result leaves csiPlugin null.
        myPlugin = plugList.getPlugin(3153, (short) 1);

        if (myPlugin == null) {
            debugModule.error("No CSI plugin Found\n");
        } else {
            csiPlugin = csi_plugin.castFromPlugin(myPlugin);

            if (csiPlugin == null) {
                debugModule.error("CSI plugin Not the CSI?\n");
            } else {
                // Enhanced mode is turned off and CSI turned on for this user; cleanUp reverses
                // both settings.
                csiPlugin.setEnhancedSerialProtocolMode(csiUser, false);
                csiPlugin.setCSIEnabled(csiUser, true);
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            cleanUp();
        } finally {
            super.finalize();
        }
    }

    @Override
    public void cleanUp() {
        // The stream is released before the plugin settings are reset, and nulling csiPlugin
        // afterwards makes any later openStream throw NotConfiguredException.
        closeStream();

        if (csiPlugin != null) {
            csiPlugin.setEnhancedSerialProtocolMode(csiUser, false);
            csiPlugin.setCSIEnabled(csiUser, false);
        }

        csiUser   = null;
        csiPlugin = null;
    }
    
    @Override
    public boolean openStream() throws NotConfiguredException {
        boolean successResult = false;
        
        if(csiPlugin == null)
            throw new NotConfiguredException();
        
        GVPString stream_user_name = new GVPString("ControllerMonitor");
        
        // A null stream means none could be grabbed and is reported as NotConfiguredException,
        // whereas a stream that exists but is invalid is released and false is returned.
        csiStream = csiPlugin.csi_stream_grab(99,stream_user_name);
        
        if(csiStream == null) {
            throw new NotConfiguredException();
        } else {
            if(!csiStream.isStreamValid()) {
                closeStream();
            } else {
                // Uses the rate found by an earlier Peek identification if there is one.
                if(baudRate != null)
                    csiStream.setBaudRate(baudRate.getBaudRate());
                else
                    csiStream.setBaudRate(1200);
                successResult = true;
                debugModule.info("Opened Stream\n");
                notifyListeners(StreamEventListener.StreamEvent.OPENED);
            }
        }
        
        return successResult;
    }
    
    @Override
    public void closeStream() {
        if(csiStream != null) {
            csiStream.releaseStream();
            csiStream  = null;
            debugModule.info("Closed Stream\n");
            notifyListeners(StreamEventListener.StreamEvent.CLOSED);
        } 
    }

    @Override
    public boolean sendText(String text) throws NoResponseException {
        boolean successResult = false;
        GVPString strSend = new GVPString(text);
        
        if(csiStream == null) {
            debugModule.error("No CSI stream open\n");
        } else {
            if(csiStream.putString(strSend) <= 0) {
                String strError = "Failed to send string: " + strSend.getCString() + "\n";
                debugModule.error(strError);
                notifyListeners(StreamEventListener.StreamEvent.DISCONNECTED);
                throw new NoResponseException("Failed to send text");
            }

            successResult          = true;
        }
        
        return successResult;
    }

    @Override
    public String sendReceiveText(String text) throws NoResponseException {
        return sendReceiveText(text,true);
    }
    
    @Override
    public String sendReceiveText(String text, boolean stripOutLineTerm) throws NoResponseException {
        String strTxText = text;
        String[] strGet = new String[1];
        String strReturn = "";
        
        if(csiStream == null)
            debugModule.error("Controller serial stream not open\n");
        else {
            // Flush receive buffer
            if(csiStream.waitForDataAvailable(0)) {
                csiStream.getString(strGet,100);
                debugModule.info("Flushed:" + strGet[0] + "\n");
                strGet[0] = "";
            }
            
            // Send text to far end
            if(csiStream.putString(new GVPString(strTxText)) <= 0) {
                debugModule.notice("Failed to send text: " + strTxText + "\n");
                notifyListeners(StreamEventListener.StreamEvent.DISCONNECTED);
                throw new NoResponseException("Failed to send text");
            }

            // The command is passed on so receiveLine can keep reading past an echo of it.
            strReturn              = receiveLine(stripOutLineTerm,text);
        }

        return strReturn;
    }

    @Override
    public String sendReceiveMultiline(String send) throws NoResponseException, InterruptedException {
        String responseText = sendReceiveText(send, false);
        boolean more = true;
        int boundLoop = 0;

        while (more && boundLoop++ < 20) {
            try {
                responseText = responseText + receiveLine(false, "");
                Thread.sleep(100);
            } catch (NoResponseException e) {
                more = false;
            }
        }

        return responseText;
    }

    public String receiveLine(boolean stripOutLineTerm, String command) throws NoResponseException {
        // Receives a single (or partial) line, assembled from the received chunks of bytes.
        String strDebug = "";
        String[] strGet = new String[1];
        String strReturn = "";
        int intWaitCount = 0;

        // An initial wait of 600 with no data ends the receive with DISCONNECTED and
        // NoResponseException.
        if (!csiStream.waitForDataAvailable(600)) {
            // No data available - controller not talking
            if (controllerIdentified) {
                debugModule.warning("No data available in timeout period\n");
            } else {
                debugModule.info("No data available in timeout period\n");
            }
            notifyListeners(StreamEventListener.StreamEvent.DISCONNECTED);
            throw new NoResponseException();
        } else {
            // Wait and retrieve partial sentence data
            do {
                int intRes = csiStream.getString(strGet, 100);
                strReturn = strGet[0];
                strDebug = strGet[0] + "|";
                if (intRes >= 0) {
                    // Got some data, so wait for more
                    int emptyReplyCount = 0;
                    // Keeps reading while the text is under 5 characters or lacks a trailing CR or
                    // LF, or while it equals the echoed command, until 20 reads in a row come back
                    // empty. For example "OK\r" is only 3 characters, so reading continues until
                    // more arrives or 20 empty reads pass.
                    while (
                            // No CR or LF on end of string
                            ((strReturn.length() < 5 || !(strReturn.endsWith("\r") || strReturn.endsWith("\n")))
                                    // Looped back
                                    || strReturn.equals(command))
                                    && emptyReplyCount < 20) {
                        csiStream.waitForDataAvailable(40);
                        strGet[0] = "";
                        csiStream.getString(strGet, 100);
                        strReturn = strReturn.concat(strGet[0]);
                        strDebug = strDebug.concat(strGet[0]) + "|";
                        intWaitCount++;
                        if(strGet[0].isEmpty()) {
                            emptyReplyCount++;
                        } else {
                            // Only consecutive empty reads count toward the limit of 20.
                            emptyReplyCount = 0;  // Got some data, reset emptyReply count
                        }
                    }
                    // CR and LF are replaced with "<" and "^" so the chunk boundaries stay
                    // readable on one log line.
                    strDebug = strDebug.replaceAll("[\\r]", "<");
                    strDebug = strDebug.replaceAll("[\\n]", "^");
                    // An unterminated reply is logged and returned as received, without
                    // extractData.
                    if (!strReturn.endsWith("\r") && !strReturn.endsWith("\n")) {
                        if (controllerIdentified) {
                            debugModule.warning("No CR or LF on end of string:" + strDebug + " Command = " + command + "\n");
                        } else {
                            debugModule.info("No CR or LF on end of string:" + strDebug + " Command = " + command + "\n");
                        }
                    } else if (stripOutLineTerm) {
                        strReturn = extractData(strReturn);
                    }
                    // Lines accepted by the inherited filter are logged and the outer loop reads a
                    // fresh line in their place.
                    if (lineMatchesFilter(strReturn)) {
                        debugModule.warning("Ignoring:" + strDebug + "\n");
                    } else {
                        if (strDebug.length() < 5) {
                            debugModule.info("Short reply Rx:" + strDebug + " Command = " + command + "\n");
                        }
                    }
                    // Counts the first read plus the extra reads, minus the trailing empty ones: 5
                    // extra reads ending in 2 empties give 5 + 1 - 2 = 4 chunks.
                    debugModule.info("Received " + (intWaitCount + 1 - emptyReplyCount) + " chunks: " + strDebug + "\n");
                } else {
                    // No data received
                    debugModule.warning("Could not receive data From CSI\n");
                    strGet[0] = "";
                }
            } while (lineMatchesFilter(strReturn));
        }

        return strReturn;
    }
    
    /**
     * Normalises LF to CR, collapses doubled CRs, ensures a trailing CR, then splits and keeps the
     * last element, which String.split never leaves empty because it drops trailing empty strings.
     * For example "abc\r\ndef\r\n" becomes "abc\rdef\r", splits into ["abc", "def"] and returns
     * "def".
     */
    protected String extractData(String textString) {
        String newStr = textString;
        newStr = newStr.replace("\n", "\r");
        newStr = newStr.replace("\r\r", "\r");
        
        // In case the string doesn't end with \r, add one on.
        if(!newStr.endsWith("\r"))
            newStr = newStr + "\r";
        
        // To remove any other lines in the string, take
        // the last non empty item.
        String[] elements = newStr.split("\r");
        
        // With a single element the text is returned with its trailing CR still on, so "abc\n"
        // comes back as "abc\r".
        if((elements.length - 1) > 0)
        {
            newStr = elements[elements.length - 1];
        }

        return newStr;
    }
    
    @Override
    public boolean getAvailable() {
        // False both when no stream is open and when the plugin reports the held stream as no
        // longer valid.
        return csiStream != null && csiStream.isStreamValid();
    }

    /**
     * Lets callers check for the plugin without constructing a stream, using the same lookup as
     * init.
     */
    public static boolean exists() {
        Plugin_List plugList = Plugin_List.getInstance();
        Plugin csiPlugin = plugList.getPlugin(3153, (short) 1);
        return csiPlugin != null;
    }

    @Override
    public ControllerType identifyController() throws NoResponseException, InterruptedException {
        // Try a Siemens controller first (PIC, then FAC26), then fall back to a Peek controller
        ControllerType ctlrType = ControllerType.None;

        controllerIdentified = false;
        try {
            ctlrType = identifySiemensController();
        }
        catch (NoResponseException e) {
            // Continue
        }
        if (ctlrType == ControllerType.None) {
            ctlrType = identifyPeekController();
        }
        if (ctlrType != ControllerType.None) {
            // Controller recognised
            controllerIdentified = true;
        }
        return ctlrType;
    }

    /**
     * Sends PIC; a reply containing "800" or "801" is followed by FAC26, whose last 8 characters
     * are read as a binary number to pick the variant. A FAC26 reply shorter than 8 characters or
     * with non-binary digits throws an exception that is caught below, and None is returned.
     */
    private ControllerType identifySiemensController() throws NoResponseException, InterruptedException {
        debugModule.info("Looking for Siemens controller\n");
        ControllerType ctlrType = ControllerType.None;
        clearController();
        String responseText = sendReceiveText("PIC\r");
        try {
            // Checks run in this order and the first match wins.
            if (responseText.contains("800")) {
                // Query FAC26
                String result = sendReceiveText("FAC26\r");
                int length = result.length();
                result = result.substring(length - 8); // Last 8 characters
                // Radix 2, so "00000000" gives 0 and "00000010" gives 2.
                int data = Integer.parseInt(result, 2);
                if (data == 0) {
                    ctlrType = ControllerType.PB800_ST800;
                    debugModule.notice("ST800 controller recognised\n");
                } else{
                    ctlrType = ControllerType.PB800_ST700;
                    debugModule.notice("ST700 controller recognised\n");
                }
            } else if(responseText.contains("801")) {
                // Query FAC26
                String result = sendReceiveText("FAC26\r");
                int length = result.length();
                result = result.substring(length - 8); // Last 8 characters
                int data = Integer.parseInt(result, 2);
                if(data == 0) {
                    ctlrType = ControllerType.PB801_ST900;
                    debugModule.notice("ST900 controller recognised\n");
                } else if(data == 2) {
                        ctlrType = ControllerType.PB801_ST750;  // Treat ST750ELV as equivalent to ST750
                        debugModule.notice("ST750ELV controller recognised\n");
                } else {
                    ctlrType = ControllerType.PB801_ST750;
                    debugModule.notice("ST750 controller recognised\n");
                }
            } else if (responseText.contains("PB320")) {
                ctlrType = ControllerType.T400_PB320;
                debugModule.notice("T400 (PB320) controller recognised \n");
            } else if (responseText.contains("PB321")) {
                ctlrType = ControllerType.T400_PB321;
                debugModule.notice("T400 (PB321) controller recognised\n");
            } else if (responseText.contains("PB322")) {
                ctlrType = ControllerType.T400_PB322;
                debugModule.notice("T400 (PB322) controller recognised\n");
            } else {
                // No controller or unknown controller.
                String report = "PIC reply from controller: " + responseText + "\n";
                debugModule.notice(report);
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (NumberFormatException e) {
        }
        return ctlrType;
    }

    /**
     * The first rate whose multiline "ver" reply contains "PTC-1" or "APPL" wins and is stored in
     * baudRate, so a later openStream opens at that rate.
     */
    private ControllerType identifyPeekController() throws InterruptedException {

        // Tries each baud rate in turn, sending ver and looking for a PTC-1 reply.
                
        debugModule.info("Looking for Peek PTC-1\n");
        
        ControllerType ctlrType = ControllerType.None;
        
        try {
            
            String responseText = "";

            BaudRate supportedBaudRate = null;

            for (BaudRate thisBaudRate : BaudRate.values()) {
                debugModule.info("Trying " + thisBaudRate.getBaudRate() + " baud\n");
                csiStream.setBaudRate(thisBaudRate.getBaudRate());

                try {
                    clearController();
                    responseText = sendReceiveMultiline("ver\r\n"); // PTC-1
                } catch (NoResponseException e) {
                    responseText = "";
                }

                if (responseText.contains("PTC-1") || responseText.contains("APPL")) {
                    debugModule.info("Found PTC-1 supporting " + thisBaudRate.getBaudRate() + " baud\n");
                    supportedBaudRate = thisBaudRate;
                    break;
                }
            }
            
            // The notice is limited to two failed scans in a row; identifyAttempts is only reset
            // once a rate is found.
            if (supportedBaudRate == null) {
                if (identifyAttempts < 2) {
                    String report = "No compatible baud rate found\n";
                    debugModule.notice(report);
                    ++identifyAttempts;
                }
            } else {
                if (responseText.contains("PTC-1") || responseText.contains("APPL")) {
                    baudRate = supportedBaudRate;
                    ctlrType = ControllerType.PeekPTC1;
                    debugModule.notice("Peek PTC-1 controller recognised \n");
                    identifyAttempts = 0;
                } else {
                    // No controller or unknown controller.
                    String report = "ver reply from controller: " + responseText + "\n";
                    debugModule.notice(report);
                    identifyAttempts = 0;
                }
            }
        }
        catch(IndexOutOfBoundsException e) {
            debugModule.warning("IndexOutOfBoundsException: " + e);
        }
        catch(NumberFormatException e) {
            debugModule.warning("NumberFormatException: " + e);
        }

        return ctlrType;
    }

    @Override
    public void clearController() throws InterruptedException {
        int i = 0;
        boolean rxReceived = false;
        while (i++ < 6 && !(rxReceived = sendStr("\r"))) {
        }
        if (rxReceived) {
            // Prompt response received
            sendStr("/");
            sendStr("\r");
        }
    }

    /**
     * Any reply counts as a response, whatever its content; a timeout becomes false after a 500 ms
     * pause.
     */
    private boolean sendStr(String s) throws InterruptedException {
        boolean responseReceived;
        try {
            sendReceiveText(s);
            responseReceived = true;
        }
        catch (NoResponseException e) {
            Thread.sleep(500);
            responseReceived = false;
        }
        return responseReceived;
    }

    @Override
    public void setEnhancedSerialProtocolMode(boolean blnEnable) {
        if(csiPlugin != null) {
            csiPlugin.setEnhancedSerialProtocolMode(csiUser, blnEnable);
        }
    }
    
    /**
     * Changes only the open stream and not the baudRate field, so a stream opened later by
     * openStream goes back to the stored or default rate.
     */
    public void setBaudRate(int baud) {
        csiStream.setBaudRate(baud);
    }
}
