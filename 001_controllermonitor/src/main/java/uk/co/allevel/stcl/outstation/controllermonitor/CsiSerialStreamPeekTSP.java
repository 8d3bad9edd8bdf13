/*
 * Specialises the CSI serial stream for a Peek TSP controller by taking over the plugin, user and
 * stream of an existing CsiSerialStream instead of looking them up again. Reception waits for data
 * to start for up to a configured number of polls, then reads for a configured number of polls
 * without looking for line terminators. The inherited sendReceiveText therefore routes through
 * this timing, and identifyController scans baud rates for a "Peek TSC" reply to a version
 * request.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class CsiSerialStreamPeekTSP extends CsiSerialStream {

    // Defaults for the configurable receive timeout counts
    final int DEFAULT_RX_START_TIMEOUT_COUNT = 15;
    final int DEFAULT_RX_COMPLETE_TIMEOUT_COUNT = 15;
    /**
     * Poll counts read from configuration; they set how long receiveLine waits for data to begin
     * and how long it keeps reading.
     */
    private int rxStartTimeoutCt = 0;
    private int rxCompleteTimeoutCt = 0;

    /**
     * The parent constructor runs first and calls the overridden init, which does nothing, and
     * then the references are copied from csi. Both objects therefore share one stream and plugin
     * user, so cleanUp on either releases the stream and disables CSI for that user.
     */
    public CsiSerialStreamPeekTSP(CsiSerialStream csi) {
        csiUser=csi.csiUser;
        csiStream=csi.csiStream;
        csiPlugin=csi.csiPlugin;

        CFGInteger cfgRxStartTimeout = new CFGInteger(new GVPString("peektsp/rxstarttimeout") , new GVPInteger(DEFAULT_RX_START_TIMEOUT_COUNT));
        rxStartTimeoutCt = cfgRxStartTimeout.toInt();

        CFGInteger cfgRxCompleteTimeout = new CFGInteger(new GVPString("peektsp/rxcompletetimeout") , new GVPInteger(DEFAULT_RX_COMPLETE_TIMEOUT_COUNT));
        rxCompleteTimeoutCt = cfgRxCompleteTimeout.toInt();

        debugModule.info("rxStartTimeoutCt = " + rxStartTimeoutCt + "\n");
        debugModule.info("rxCompleteTimeoutCt = " + rxCompleteTimeoutCt + "\n");
    }

    @Override
    protected void init() {
        // Plugin and stream are taken over from the existing stream in the constructor
    }

    @Override
    public String receiveLine(boolean stripOutLineTerm, String command) throws NoResponseException {
        // receiveLine will receive a single (or partial) sentence,
        // assembled from the received chunks of bytes.
        String[] strGet = new String[1];
        String strReturn = "";
        int intWaitCount = 0;
        boolean dataReceived = false;
        int countToComplete = 0;

        debugModule.info("Receive TSP Line\n");

        while (!(dataReceived = csiStream.waitForDataAvailable(200)) && intWaitCount++ < rxStartTimeoutCt) {

        }
        if (!dataReceived) {
            // No data available
            if (controllerIdentified) {
                debugModule.warning("No data available in timeout period\n");
            } else {
                debugModule.info("No data available in timeout period\n");
            }
            notifyListeners(StreamEventListener.StreamEvent.DISCONNECTED);
            throw new NoResponseException();
        } else {
            // Wait and retrieve partial sentence data
            while (countToComplete++ < rxCompleteTimeoutCt) {
                strGet[0] = "";
                csiStream.getString(strGet, 100);

                if (!strGet[0].isEmpty()) {
                    strReturn = strReturn.concat(strGet[0]);
                    byte[] b = strReturn.getBytes();

                    debugModule.info("Total data received = " + strReturn + " length = " + strReturn.length() + " [0] = " + b[0] + "\n");

                }
                csiStream.waitForDataAvailable(40);
            }
            debugModule.info("emptyMsgCount = " + countToComplete  + "\n");
            debugModule.info("Exit with " + strReturn + "\n");
        }
        return strReturn;
    }

    @Override
    public ControllerType identifyController() throws InterruptedException {
        debugModule.info("Looking for Peek TSP\n");
        ControllerType ctlrType = ControllerType.None;
        try {
            String responseText = "";
            BaudRate supportedBaudRate = null;
            for (BaudRate thisBaudRate : BaudRate.values()) {
                debugModule.info("Trying " + thisBaudRate.getBaudRate() + " baud\n");
                csiStream.setBaudRate(thisBaudRate.getBaudRate());
                try {
                    clearController();
                    responseText = requestControllerVersion();
                } catch (NoResponseException e) {
                    debugModule.info("Identify TSP controller NoResponseException\n");
                    responseText = "";
                }
                if (responseText.contains("Peek TSC")) {
                    supportedBaudRate = thisBaudRate;
                    break;
                }
            }
            if (supportedBaudRate == null) {
                // The notice is limited to two failed scans in a row, as in the parent class.
                if(identifyAttempts<2){
                String report = "No compatible baud rate found\n";
                debugModule.notice(report);
                ++identifyAttempts;
                }
            } else {
                if (responseText.contains("Peek TSC")) {

                    baudRate = supportedBaudRate;
                    ctlrType = ControllerType.PeekTSP;
                    debugModule.notice("Found Peek TSP supporting " + baudRate.getBaudRate() + " baud\n");
                    identifyAttempts = 0;
                } else {

                    String report = "ver reply from controller: " + responseText + "\n";
                    debugModule.notice(report);
                    identifyAttempts = 0;
                }
            }
        }
        catch (IndexOutOfBoundsException e) {
            debugModule.warning("IndexOutOfBoundsException: " + e);
        }
        catch (NumberFormatException e) {
            debugModule.warning("NumberFormatException: " + e);
        }
        return ctlrType;
    }

    @Override
    public void clearController() throws InterruptedException {
        // Send two carriage returns, ignoring a missing reply
        try {
            sendReceiveText("\r", false);
            sendReceiveText("\r", false);
            Thread.sleep(100);
        } catch (NoResponseException e) {
        }
    }

    /**
     * Asks once more when the first reply lacks an upper-case "VER" or still contains the
     * lower-case command, as happens when the controller only echoes "ver\r". The second reply is
     * returned whatever it contains.
     */
    private String requestControllerVersion() throws NoResponseException {
        String responseText = "";

        responseText = sendReceiveText("ver\r", false);

        // Ask again if the reply has no version header or is the echoed command
        if(!responseText.contains("VER") || responseText.contains("ver")) {
            responseText = sendReceiveText("ver\r", false);
        }
        byte[] b = responseText.getBytes();
        debugModule.info("requestControllerVersion received = " + responseText + " length = " + responseText.length() + " [0] = " + b[0] + "\n");

        return responseText;
    }

}
