package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.PollController;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamFilter;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotImplementedException;

/**
 *
 * The Siemens_T400_PB32x class provides a serial driver and
 * intermediate base class for the T400 PB32x controller classes
 */
public abstract class Siemens_T400_PB32x extends SiemensController {

    /**
     * Created in the constructor with the same stream this driver uses.
     */
    private SupplyVoltageMonitorInterface voltageMonitor;
    
    /**
     * Group 1 is the KLF number 3 to 5 and group 3 holds its eight flags. For example "4:00010000"
     * gives group 3 "00010000". Only the first match in a reply is used.
     */
    protected Pattern  pollDimBrightState_RegExp = Pattern.compile("([3-5])(:)([0-1]{8})");
    
    /**
     * The stream must be assigned before the voltage monitor below is built, because the monitor
     * is constructed with it. The ">" filter makes the stream treat that character as the end of
     * each reply.
     */
    Siemens_T400_PB32x(SerialStreamInterface handsetStream) {
        stream = handsetStream;
        stream.setEnhancedSerialProtocolMode( false ); // this controller doesn't need it
        voltageMonitor = new SupplyVoltageMonitor(stream, faultDatabase, debugModule);
        //  tell the stream to treat > as terminator
        stream.setFilter(new SerialStreamFilter(">"));
    }

    
    @Override
    protected void setupPollingLists() {
        // Only a fault poll list is set up for this family, built with 30000 as its argument.
        faultPollList = new PollController(30000);
    }
   
    /**
     * Subclasses supply the model-specific fault polling. pollControllerFaults returns its result
     * unchanged.
     */
    protected abstract String handleIndividualFaults() throws NoResponseException, InterruptedException;
    
    @Override
    protected SupplyVoltageMonitorInterface getVoltageMonitor() {
        return voltageMonitor;
    }
    
    @Override
    protected String pollControllerFaults() throws NoResponseException, InterruptedException {
        String totalResponse = "";
        
        // The empty initial value is always overwritten by the subclass result.
        totalResponse = handleIndividualFaults();
        
        return totalResponse;
    }
    
    /*
     * There are no red Lamp faults for this controller
     */
    @Override
    public String pollControllerRedLampFaults() throws NoResponseException{
        
        // "undefined" is the no-support marker, kept apart from an empty string.
        return "undefined";
    }
    
    /**
     * Polls for bright/dim faults. There is one major fault for the 
     * controller unit, and then sub-faults relating to group/branch
     * line combinations for a dimmable/bright lamp.
     * 
     * If there is a fault, this is picked up by polling 'KLF 3 - 5'
     * with a response of:
     *  'KLF 3:11111111 4:11111111 5:11111111'
     * For each response with a '1', this indicates a group (corresponding
     * to the line number above) for that output has been faulted. To get a bit
     * more detail down to the branch level, a 'KDB 0:x' will return whether
     * the branch is in dim or bright mode.
     * 
     * The fault is reported back in a specific format, e.g.:
     *FFS 38:255,dim,dim
     * 
     * The additional data after the '255' is:
     *      <DimBrightState branch 1>, <DimBrightState branch 2>
     * 
     * The code below expects 3 sets of data..
     * 
     * 
     * @return - List of faults (or a no-fault indicator)
     * @throws NoResponseException
     * @throws NotImplementedException
     */
    protected String pollDimBrightFault() throws NoResponseException, NotImplementedException {
      
        UnmatchedResponse result = UnmatchedResponse.UNKNOWN;
        boolean pollComplete = false;
        String totalResponse = "";
        // Starts at 2 because the loop pre-increments before its test. The first pass handles 3,
        // and the loop cannot pass 5.
        int flagIndex = 2;      // search for KLF numbers 3 - 5
        
        String response = sendReceiveTextWithRetry("KLF 3\r");
        
        // At most three passes. Each pass decodes the reply fetched at the end of the pass before.
        while ((! pollComplete) && (++ flagIndex < 6)) {
            Matcher matcher = pollDimBrightState_RegExp.matcher(response);
            // response must match 'KLF 3','KLF 4' or 'KLF 5'
            if (matcher.find()) {
                // The case is chosen by flagIndex, the request just sent. The KLF number in the
                // reply (group 1) is not consulted.
                switch (flagIndex) {
                    case 3:
                        // Any '1' among the eight flags gives one fault entry. Which bits are set
                        // is not reported.
                        if (matcher.group(3).contains("1")) {
                            // bright/dim fault for the controller
                            totalResponse = totalResponse + "|FFS 38:255,";
                            // Have a go at working out which line is faulted
                            totalResponse = totalResponse + pollDimBrightStates();
                        }
                        // The next request is sent here so the next pass has its reply to decode.
                        response = sendReceiveTextWithRetry("KLF 4\r");
                    break;
                    case 4:
                        if (matcher.group(3).contains("1")) {
                            // bright/dim fault for the controller
                            totalResponse = totalResponse + "|FFS 38:255,";
                            // Have a go at working out which line is faulted
                            totalResponse = totalResponse + pollDimBrightStates();
                        }
                        response = sendReceiveTextWithRetry("KLF 5\r");
                    break;
                    case 5:
                        // A KLF 5 flag gives FFS 39 with no branch states appended.
                        if (matcher.group(3).contains("1")) {
                            // bright/dim fault for the controller
                            totalResponse = totalResponse + "|FFS 39:255";
                        }
                        pollComplete = true;
                    break;
                    default:
                        // Only reachable if the loop bounds change, since flagIndex stays between
                        // 3 and 5 inside the loop.
                        debugModule.info("Invalid state reported in Dim/Bright " +
                                "fault processing\n");
                }
            }
            else {
                // A non-matching reply ends the poll. Entries gathered from earlier KLF replies
                // are still returned.
                result = handleNonMatchingResponse(response, "KLF x:y", debugModule);
                if (result == UnmatchedResponse.NOT_IMPLEMENTED)
                    { throw new NotImplementedException(); }
                // received a response, but for whatever reason couldn't decode it
                pollComplete = true;
            }
        }
        
        // Empty if no flag is set. Each entry starts with "|", e.g. "|FFS 38:255,dim,dim|FFS
        // 39:255".
        return totalResponse;
    }
    
     /**
     * 
     * Polls the dim/bright state of the branches with 'KDB0'
     *
     * @return "dim,dim", "bright,bright" or "unknown,unknown"
     * @throws NoResponseException 
     */
    protected String pollDimBrightStates() throws NoResponseException{
        
        // Kept when the reply does not match or the digit is 0.
        String state = "unknown,unknown";
        Pattern KDBRegExp = Pattern.compile("(KDB 0:)([0-2])");
        
        // The request has no space, while the expected reply "KDB 0:" does.
        String response = sendReceiveTextWithRetry("KDB0\r");
        
        Matcher matcher = KDBRegExp.matcher(response);
        // Only one digit is read, so both branches are always given the same state.
        if (matcher.find()){
            // expect <dim/bright> for branch 1, <dim/bright> for branch 2
            // the branch state is NOT 0/1 but 1/2...
            if (matcher.group(2).equals("1"))
                state = "dim,dim";
            else if (matcher.group(2).equals("2"))
                    state = "bright,bright";
        }
        else {
            // The return value is not checked here, so the caller still gets "unknown,unknown".
            handleNonMatchingResponse(response, "KDB 0:n", debugModule);
        }
        
        return state;
    }
        
    @Override
    protected String setDisplayWidth() throws NoResponseException {
        String response = "";
        try {
            response = sendReceiveTextWithRetry("WID=14\r");
        } catch (NoResponseException e) {
            // rethrow the exception so that the encapsulating controller either
            // tries again, or discounts the controller as silent
            debugModule.info("Unable to set display width\n");
            // Rethrown after logging so the caller decides on retry or silence.
            throw e;
        }
        
        //expected response contains 'WID:14'
        if (! response.contains("WID:14")) {
            handleNonMatchingResponse(response, "WID:14", debugModule);
            // An unexpected reply is reported as empty so callers cannot take it as confirmation
            // of width 14.
            response = ""; // this is because in this case ignore any unexpected response
        }
        return response;
    }
    
    /**
     * Sends the request down the stream, and retries a number of times on no reply
     * 
     * @param toSend
     * @return the response, empty if none was received
     * @throws NoResponseException 
     */
    private String sendReceiveTextWithRetry(String toSend) throws NoResponseException {
        
        String response = "";
        // At most five sends. attemptCount is post-incremented, so the test 5 < 5 stops the loop
        // after the fifth empty reply. Only an empty reply triggers a resend. Any non-empty text,
        // even unexpected, is returned at once.
        int attemptCount = 1;
        
        do {
            response = stream.sendReceiveText(toSend);
        } while (response.length() == 0 && attemptCount++ < 5);
        return response;
    }
}
