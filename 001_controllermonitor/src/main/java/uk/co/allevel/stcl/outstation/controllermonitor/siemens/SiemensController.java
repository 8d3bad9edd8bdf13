package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultKeys;
import uk.co.allevel.stcl.outstation.controllermonitor.GenericController;
import uk.co.allevel.stcl.outstation.controllermonitor.PollController;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.DFMFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.DimBrightFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.RedLampMonitorFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.SimpleFault;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Base class for Siemens controllers
 */
public abstract class SiemensController extends GenericController {
    
    /** Enumeration defining the different ways of handling a non-matching
     * response from the HC in a request-response exchange */
    protected enum UnmatchedResponse {
        UNKNOWN,
        END_OF_LOG,
        NOT_IMPLEMENTED
    }

    /**
     * Last fault log accepted after two identical polls. It starts empty from the constructor, so
     * the first non-empty poll is always repeated and compared.
     */
    private String previousFaultResponse = null;
    protected SerialStreamInterface stream = null;
    protected PollController faultPollList = null;
    protected DebugModule debugModule;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    SiemensController() {
        debugModule = new DebugModule("SiemensController");
        previousFaultResponse = "";
    }

    @Override
    public void setup() {
        setupPollingLists();
    }

    /** Initialises the polling lists */
    protected void setupPollingLists() {
        // Subclasses overriding this must still create faultPollList, because getNextPoll and
        // pollControllerImpl dereference it.
        faultPollList = new PollController(PollController.TEN_SECONDS);
    }

    @Override
    protected long getNextPoll() {
        return faultPollList.getNextPoll();
    }
    
    @Override
    protected boolean pollControllerImpl() throws NoResponseException, InterruptedException {

        // The base poll's purge flag is kept as it is; this method can only turn it to true, never
        // back to false.
        boolean purgeRequired = super.pollControllerImpl();

        // Generate the next fault polling list.
        if (faultPollList.getNextPoll() <= System.currentTimeMillis()){
            // Items are refreshed before the fault log is read.
            faultPollList.updateItems();
            String totalResponse = pollControllerFaults();

            // We have to guard against the situation where the log is changing rapidly while it is being polled.
            // If the poll does not match the previous successful poll, we repeat it, and if it matches the
            // repeated poll, then we update the fault database. If it does not match then we won't update
            // the faults database. They will be refreshed on the next poll.
            if (!totalResponse.equals(previousFaultResponse)) {
                // Reached only when the log differs from the last accepted one. An unchanged log
                // costs a single poll and leaves the fault table untouched.
                String totalResponseAgain = pollControllerFaults();

                // If the fault logs are consistent then update the fault table.
                if (totalResponse.equals(totalResponseAgain)) {
                    // Updated only when the two polls agree. After an inconsistent pair, the next
                    // cycle still compares against the last accepted log and repeats again.
                    previousFaultResponse = totalResponse;
                    updateFaultTable(totalResponse);
                    purgeRequired = true;
                }
                else
                {
                    debugModule.warning("Inconsistent response from controller:\n");
                    debugModule.warning("First reply:" + totalResponse +"\n");
                    debugModule.warning("Second reply:" + totalResponseAgain +"\n");
                }
            }
        }

        return purgeRequired;

    }

    /**
     * Disables write access to the controller by sending the PME=0 command.
     */
    public void disableWriteAccess() throws NoResponseException {
        stream.sendReceiveText("PME=0\r");
    }

    /**
     * Poll the controller fault log.
     * The log is requested with "FFS 0\r" and each further record with "+", until
     * "END OF LOG" is received, an error reply is seen, or 100 replies have been read.
     * The records are joined with "|" separators.
     *
     * @return The concatenated fault records, or an incomplete string if END OF LOG was not detected.
     */
    protected String pollControllerFaults() throws NoResponseException, InterruptedException {

        // Stays empty if the first reply is END OF LOG, an error, or not an FFS record. The extra
        // fault strings are appended only in the END OF LOG case.
        String totalResponse = "";

        int pollCount = 0;
        boolean pollComplete = false;
        boolean pollSuccessful = false;

        // The reply to "/" is read and discarded before the log request.
        stream.sendReceiveText("/");
        String response = stream.sendReceiveText("FFS 0\r");

        // We do not know how many lines to expect in the reply, so loop till we get the END OF LOG.
        // Set a limit to the looping to avoid cycling forever if the END OF LOG is never received.
        while (!pollComplete && pollCount < 100) {

            // END OF LOG is tested first, so it wins even when the same reply also contains an
            // error code or FFS.
            if (response.contains("END OF LOG")) {
                pollComplete = true;
                pollSuccessful = true;
            }
            else if (response.contains("*V") || response.contains("*S")) {
                // Error codes are checked before the FFS test, so an error reply that also
                // contains FFS ends the poll without being recorded.
                String reportError = "Error reply from controller: " + response + "\n";
                debugModule.warning(reportError);
                pollComplete = true;
            }
            else
            {
                //Validate reply.
                if (response.indexOf("FFS") < 0) {
                    String reportError = "Invalid reply, expecting FFS, actually got: " + response + "\n";
                    debugModule.warning(reportError);
                    pollComplete = true;
                }
                else
                {
                    //Record is valid - append separator
                    totalResponse = totalResponse + "|";
                    // Each record gets a leading "|", so records A and B give "|A|B".
                    totalResponse += response;
                    
                    // Only a valid record asks for the next one. The count limits every loop pass,
                    // so at most 100 records are read. If the hundredth record is not followed by
                    // END OF LOG, the last "+" reply is never examined and the poll counts as
                    // failed.
                    response = stream.sendReceiveText("+");
                }
            }
            pollCount++;
        }

        // On failure the partial records are returned as they are, without the extra fault strings
        // or the closing "|".
        if (pollSuccessful) {

            totalResponse += pollControllerDetectorFaults();

            totalResponse += pollControllerRedLampFaults();

            // This runs after the detector and red lamp strings are appended, so it rewrites the
            // first matching record anywhere in the combined string.
            totalResponse = pollControllerDimBrightStuckFaults(totalResponse);

            // Closing separator, so "|A|B" becomes "|A|B|".
            totalResponse = totalResponse + "|";

            // Its return value is not added to the log string, so lamp fault data takes no part in
            // the consistency comparison.
            pollControllerLampFaultData();

        } else {
            debugModule.info("PollControllerFaults:- END OF LOG not detected; pollCount = " + pollCount + " ;last response received = " + response + "\n");
        }

        return totalResponse;
    }

    /**
     * Replaces the first "FFS 38:255 <state>" record with one reporting an unknown dim/bright state.
     * Subclasses may override this.
     */
    protected String pollControllerDimBrightStuckFaults(String faultString) throws NoResponseException {

        // Only an uppercase word directly after "FFS 38:255 " matches, and only its first
        // occurrence. For example, "FFS 38:255 ABC" becomes "FFS 38:255,unknown,unknown". That
        // parses to the tokens FFS, 38, 255, unknown, unknown and so takes the generic stuck key.
        faultString = faultString.replaceFirst("FFS 38:255 [A-Z]+", "FFS 38:255,unknown,unknown");

        return faultString;
    }

    protected abstract String pollControllerDetectorFaults() throws NoResponseException;

    protected abstract String pollControllerRedLampFaults() throws NoResponseException;

    protected abstract String pollControllerLampFaultData() throws NoResponseException, InterruptedException;

    // These variables are used to decide whether a malformed reply is to be logged as
    // level warning or level error
    private static int invalidReplyCount = 0;
    /**
     * These fields are static, so unmatched replies from every controller instance share one
     * window and one count.
     */
    private static long lastErrorTime = 0;
    private static final int normalisationTime;
    private static final int unmatchedResponseThreshold;
    /**
     * Static initialiser: loads the configuration data on when to log an unmatched
     * response reply as warning or error.
     */
    static {
        GVPString gvpStringNormTime = new GVPString("controllermonitor/unmatchedResponseTimeThreshold");
        CFGInteger cfgIntNormTime = new CFGInteger(gvpStringNormTime);
        // Configured in seconds and held in milliseconds, so 30 becomes 30000.
        normalisationTime = cfgIntNormTime.toInt() * 1000;

        GVPString gvpStringMRT = new GVPString("controllermonitor/unmatchedResponseCountThreshold");
        CFGInteger cfgIntMRT = new CFGInteger(gvpStringMRT);
        // Errors start once the count exceeds this value. A value of 3 gives three warnings in a
        // window before the first error.
        unmatchedResponseThreshold = cfgIntMRT.toInt();
    }

    /**
     * Attempts to handle an unexpected (malformed) response to a request from the HC.
     * Causes of unmatched response cannot always be resolved so some thresholding
     * is introduced.  If the response is malformed, it will trigger a warning message
     * on the first occurrence.  If a malformed response is seen within "normalisationTime"
     * milliseconds of the first logged one, the count of invalid replies is incremented,
     * and if the count exceeds a threshold the "error" message severity value is used.
     * If more than "normalisationTime" has passed, the threshold count is reset and
     * the severity is back to warning.
     * @param response The response message from the HC
     * @param expectedResponse The leading characters in the expected response
     * @param debugModule The debugModule encompassing this subclass
     * @return END_OF_LOG or NOT_IMPLEMENTED if the response indicates so, otherwise UNKNOWN
     */
    static UnmatchedResponse handleNonMatchingResponse(String response, String expectedResponse, DebugModule debugModule) {

        // Only END OF LOG and "*I" change the result; the other codes are logged and return
        // UNKNOWN. The tests run in this order, so a reply holding several codes is classified by
        // the first match.
        UnmatchedResponse result = UnmatchedResponse.UNKNOWN;

        if (response.contains("END OF LOG")) {
            result = UnmatchedResponse.END_OF_LOG;
        }
        else if (response.contains("*S")) {
            debugModule.warning("Syntax error: " + response + "\n");
        }
        // An invalid address - "*V"
        else if (response.contains("*V")) {
            debugModule.error("Invalid current address: " + response + "\n");
        }
        // A command not configured - "*C"
        else if (response.contains("*C")) {
            debugModule.warning("Command not configured on this controller: " + response + "\n");
        }
        // A value out of range - "*R"
        else if (response.contains("*R")) {
            debugModule.error("Value out of range: " + response + "\n");
        }
        // An invalid mnemonic - "*M"
        else if (response.contains("*M")) {
            debugModule.warning("Mnemonic not recognised: " + response + "\n");
        }
        // An unimplemented mnemonic
        else if (response.contains("*I")) {
            result = UnmatchedResponse.NOT_IMPLEMENTED;
            debugModule.info("Command not implemented for this controller: " + response + "\n");
        }
        else {

            // Only replies with none of the known codes reach the threshold count.
            invalidReplyCount++;
            long timeNow = System.currentTimeMillis();
            long timeFromLastError = timeNow - lastErrorTime;
            // A negative gap means the clock went backwards, and it restarts the window like an
            // expired one. lastErrorTime starts at 0, so the first unmatched reply starts a new
            // window.
            if ( (timeFromLastError > normalisationTime) || (timeFromLastError < 0) ) {
                // Reset the thresholding count
                invalidReplyCount = 1;
                // The window runs from the first reply of a burst, not the latest. With 60 s
                // configured, replies at 0, 20 and 50 s share a window, and one at 61 s starts a
                // new one.
                lastErrorTime = timeNow;
                // log warning
                debugModule.warning("Invalid reply, expecting " + expectedResponse + " actually got: " + response + "\n");
            }
            else {
                if (invalidReplyCount > unmatchedResponseThreshold) {
                    // log error rather than warning
                    debugModule.error("Invalid reply, expecting " + expectedResponse + " actually got: " + response + "\n");
                }
                else {
                    // log warning
                    debugModule.warning("Invalid reply, expecting " + expectedResponse + " actually got: " + response + "\n");
                }
            }

        }

        return result;

    }

    /** Extracts the status text following the first colon of a status reply.
     * @param statusResponseText The raw status text returned by the HC.
     * @return The text after the first colon, or the whole text if there is no colon.
     */
    @Override
    public String getItemStatusText(String statusResponseText) {
        String result = "";

        // indexOf gives -1 when there is no colon, so startIndex is 0 only in that case. For
        // example, "AB:CD" gives "CD", and a trailing colon gives "".
        int startIndex = statusResponseText.indexOf(":") + 1;
        if (startIndex > 0) {
            result = statusResponseText.substring(startIndex);
        }
        else {
            result = statusResponseText;
            debugModule.warning("No colon in status from controller: " + statusResponseText + "\n");
        }
        return result;
    }

    /**
     * Parse a fault string and returns a ControllerFault object representing the fault described by the fault text.
     * @param faultText A fault record from the reply to an 'FFS' request, starting with "FFS" followed by the
     * fault code.
     *
     * @return A ControllerFault object representing the current fault. If the fault information could not be parsed,
     * or the fault is ignored, then returns null.
     */
    @Override
    public ControllerFault parseFaultTextToObject(String faultText) {

        ControllerFault fault = null;

        // Split the reply into tokens on spaces, colons and commas.
        String[] tokens = faultText.split("[ :,]+");
        // A leading delimiter yields an empty first token, which then fails the FFS test below.
        if (tokens.length < 2) {
            debugModule.error("Fault string '" + faultText + "' could not be parsed\n");
            return null;
        }
        if (!tokens[0].startsWith("FFS")) {
            debugModule.error("Fault string '" + faultText + "' does not contain FFS\n");
            return null;
        }

        // A non-numeric code throws NumberFormatException out of this method.
        int faultIndex = Integer.parseInt(tokens[1]);

        String dbKey = null;

        // Fault codes not listed here are reported as unknown faults by the default branch.
        switch (faultIndex)
        {
            case 2: //phase_processor_fail:
            case 3: //correspondence_failure:
            case 4: //lamp_relay_fail:
            case 5: //green_conflict_detect:
            case 6: //no_zxo:
            case 7: //set_real_time_clock:
            case 8: //primary_watchdog_tripped:
            case 9:  //lamp_switch_power_fail:
            case 11: //primary_memory_fault:
            case 13: //expansion_board_missing:
            case 14: //on_street_config_mode_active:
            case 15: //config_prom_changed:
            case 16: //program_prom_changed:
            case 17: //lamp_supply:
            case 18: //priority_dfm_fail:
            case 19: //speed_discrimination_equipment_card_fail:
            case 20: //speed_discrimination_equipment_card_not_operating:
            case 21: //config_not_compatible:
            case 23: //ped_controller_fault:
            case 24: //light_rail_transit_fault:
            case 25: //special_conditioning_limit_green_watchdog:
            case 26: //special_conditioning_hurry_call_monitor:
            case 27: //special_conditioning_general_1:
            case 28: //special_conditioning_general_2:
            case 29: //special_conditioning_request_fail_flash:
            case 30: //configuration_and_hardware_mismatch:
            case 33: //lamp_switch_outputs_faulty:
            case 42: //lamps_switch_major_fault:
            case 43: //lamp_switch_card_missing:
            case 44: //lamp_switch_card_fault:
            case 45: //tactile_stuck:
            case 46: //tactile_fail:
            case 48: //CPU_freq_wrong:
            case 49: //realtime_clock_fail:
            case 50: //ram_battery_fault:
            case 51: //speed_discrimination_equipment_not_enabled:
            case 52: //speed_discrimination_equipment_data_change_by_handset:
            case 53: //photovoltaic1_timer_expired:
            case 54: //lamp_monitor_data_corrupt:
            case 56: //lamp_monitor_config_change:
            case 58: //integral_tc12_otu_fault:
            case 59: //integral_omu_fault:
            case 60: //utc_force_bit_watchdog:
            case 61: //init_hasnt_occurred
            case 62: //no mapping - unknown_fault_type

                // These codes go through SiemensFaultMappings. Code 62 has no entry there, so it
                // gets the key of unknown_fault_type rather than a per-code key.
                dbKey = FaultKeys.getFaultKey(SiemensFaultMappings.getFaultType(faultIndex));
                fault = faultDatabase.getFault(dbKey);

                // There is one entry per key, so a repeated record updates the existing fault
                // instead of creating another.
                if (fault==null){
                    fault = new SimpleFault( dbKey,
                                             faultText,
                                             tokens );
                }
                else {
                    fault.update(faultText, tokens);
                }
                break;

            // Detector fault
            case 12:
                {
                    // The record needs at least four tokens; a shorter one throws. For example,
                    // "FFS 12:3,D5" gives the key "controller-DFM-det-D5". A detector token of
                    // "DFM" produces no fault, and null is returned.
                    String detector = tokens[3];
                    if (!detector.equals("DFM")) {
                        dbKey = "controller-DFM-det-"+detector;

                        fault = faultDatabase.getFault(dbKey);

                        if (fault==null){
                            fault = new DFMFault( dbKey,
                                                  faultText,
                                                  tokens );
                        }
                        else {
                            fault.update(faultText, tokens);
                        }
                    }
                }
                break;

            // Red lamp monitor fault
            case 22:
                {
                    // Needs tokens[2] and tokens[3]. Only rlm1 and rlm2 build a key; any other
                    // value leaves dbKey null, and null is returned.
                    String strFaultValue = tokens[2];
                    if (strFaultValue.equals("rlm1")) {
                        String phase = tokens[3];
                        dbKey = "controller-RLM1-"+phase;
                    }
                    else if (strFaultValue.equals("rlm2")) {
                        String phase = tokens[3];
                        dbKey = "controller-RLM2-"+phase;
                    }
                    if (dbKey != null) {
                        fault = faultDatabase.getFault(dbKey);
                        if (fault==null){
                            fault = new RedLampMonitorFault( dbKey,
                                                             faultText,
                                                             tokens );
                        }
                        else {
                            fault.update(faultText, tokens);
                        }
                    }
                }
                break;

            case 38:
                {
                    // The fourth token holds the stuck state
                    String stuckState = tokens[3];
                    if ( stuckState.equals("dim") ) {
                        dbKey = "controller-dim-bright-stuck-dim";
                    }
                    else if ( stuckState.equals("bright") ) {
                        dbKey = "controller-dim-bright-stuck-bright";
                    }
                    else {
                        // Any other state, including the "unknown" written by
                        // pollControllerDimBrightStuckFaults, uses this generic key.
                        dbKey =  "controller-dim-bright-stuck";
                    }

                    fault = faultDatabase.getFault(dbKey);
                    if (fault==null){
                        // The last argument is true here and false for code 39.
                        fault = new DimBrightFault( this, dbKey,
                                                    faultText,
                                                    tokens, true );
                    }
                    else {
                        fault.update(faultText, tokens);
                    }
                }
                break;

            case 39:
                // Code 39 has no entry in SiemensFaultMappings, so its key is fixed here.
                dbKey = "controller-dim-bright-too-frequent";
                fault = faultDatabase.getFault(dbKey);
                if (fault==null){
                    fault = new DimBrightFault( this, dbKey,
                                                faultText,
                                                tokens, false );
                }
                else {
                    fault.update(faultText, tokens);
                }
                break;

            // Returns null, so this record neither creates nor updates a fault.
            case 55: //no_fault_since_last_read - ignored
                break;

            default:
                //Fault code was not recognised so use an unknown fault with
                //the fault code as part of the key
                dbKey = "controller-unknown-fault-" + faultIndex;

                // Codes 1, 10, 40, 41 and 47 have entries in SiemensFaultMappings but are not
                // listed above. They also land here, with per-code keys such as
                // "controller-unknown-fault-10".
                fault = faultDatabase.getFault(dbKey);
                if (fault==null){
                    fault = new SimpleFault( dbKey,
                                             faultText,
                                             tokens );
                }
                else {
                    fault.update(faultText, tokens);
                }

                break;
        }



        return fault;
    }

    @Override
    protected void initialiseHandsetInterface() throws InterruptedException, NoResponseException {

        // Clear the controller of any residual characters so that we have a clean connection with which to start.
        stream.clearController();

        // Residual characters are cleared before the first command, and write access is disabled
        // only after the display width is set.
        String response = setDisplayWidth();

        if (response != null) {
            debugModule.info("Response to set display width: " + response + "\n");
        }
        else {
            debugModule.info("Default display width used for this controller " + "\n");
        }

        // Disables write access to the controller.
        disableWriteAccess();
    }

    /**
     * Sets the display width of the controller.
     *
     * @return The response from the controller to the command, or null if the default display width is used.
     */
    protected abstract String setDisplayWidth() throws NoResponseException;
    

}
