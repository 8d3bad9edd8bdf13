package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * This class has been developed to manage the DFM detection for T400 controllers
 * 
 */
public class T400_DfmMonitor extends FaultMonitor {
    
    /**
     * FLF message index for DFM faults as opposed to lamp faults
     */
    private final int dfmFlfIndex = 12;
    /**
     * Detector number prefix for DFM detectors
     */
    private final String dfmKeyStub = "controller-DFM-det-";
    /**
    * For the T400 Dfm's are returned in FLD commands starting at 28, with a port for each
    *  FLD command, with the bit of each character being a specific Dfm line
    * So FLD 28 reports on DFMs from port 1 (28) with lines 0-7 covered
    *   FLD 29 reports on DFMs from port 2 (29) with lines 8-15 covered
    *   DFM faults are FLF message 12
    *   The port number is found by subtracting DFMFaultDataStart from the FLD index
    */
    private final int DFMFaultDataStart = 28;
    
    
    public T400_DfmMonitor(SerialStreamInterface aStream,
            FaultDatabase aFaultDatabase, DebugModule aDebugModule) {
        super(aStream, aFaultDatabase, aDebugModule);

    }


    
    /**
     * Asks for "FLD 28", then sends "+" for each further reply, twelve replies in all. Returns
     * true only when all twelve match. The first non-matching reply ends the poll with false.
     */
    @Override
    public boolean pollImpl() throws NoResponseException {
        
        // regexp for '28:00000000' type responses -port number and 8 bits of fault data
        Pattern pattern = Pattern.compile("([2-3][0-9])[:]([0-1]{8})");
        // Group numbers within the pattern above: 1 is the FLD number, 2 the eight fault bits.
        int FLDindex = 1;
        int FLDdata = 2;
        String response = stream.sendReceiveText("FLD 28\r");
        int pollCount = 0;
        boolean pollComplete = false;
        boolean pollSuccess = false;
                
        while (! pollComplete) {
            Matcher matcher = pattern.matcher(response);
            if (matcher.find()){
                // Keeps only the matched text so the warning below shows the decoded part.
                response = matcher.group(); // set up for later
                try  {
                    // get the controller port number as mentioned above
                    int index = Integer.parseInt(matcher.group(FLDindex));
                    // reduce it to a 'counter' value for the purposes of this poll
                    int portNumber = index - DFMFaultDataStart;
                    String value = matcher.group(FLDdata);
                    // Bits are read right to left. For example "29:00000100" gives port 1 and bit
                    // 2, so DFM line 10, text "|12:255,10" and key "controller-DFM-det-10".
                    if (! value.equals("00000000")){
                        // there is a fault, so decode the bits to see which Dfm it is on
                        // the bit that is set maps straight to the dfm line
                        for (int dfmBitNumber = 0; dfmBitNumber < 8; dfmBitNumber ++) {
                        //scan RHS to LHS of the FLD reply (index 7 down to 0)
                            if (value.charAt(7 - dfmBitNumber) == '1') {
                                // create the nomenclature for the line
                                int dfmLineNumber = (portNumber * 8) + dfmBitNumber; 
                                //here we build {<dfmFlfIndex>:255,<dfm line number>}
                                String faultText = "|" + Integer.toString(dfmFlfIndex) + ":255," + Integer.toString(dfmLineNumber);
                                String faultKey = dfmKeyStub + Integer.toString(dfmLineNumber);
                                
                                // Each set bit is raised separately with its own key, so two set
                                // bits on one port give two faults.
                                faultDatabase.handleFault(this, true, dfmFlfIndex, faultText, faultKey, "FLF " );
                            }
                            
                        }
                    }                  
                }
                catch (NumberFormatException e) {
                    String reportError = "Invalid DFM data from controller: " + response + "\n";
                    debug.warning(new GVPString(reportError));
                    pollComplete = true;
                    // Ends the poll with false without asking for further replies.
                    return pollSuccess;
                }
                
                // is this the last response back?
                if (++pollCount < 12){
                    // keep asking after the next one
                    response = stream.sendReceiveText("+");
                    
                }
                else {
                    // last one received
                    pollSuccess = true;
                    // Twelve replies cover FLD 28 to 39, which is DFM lines 0 to 95.
                    pollComplete =  true;
                }
            }
            else {
                // response was not what we expected
                SiemensController.handleNonMatchingResponse(response, "28-39:xxxxxxxx", debug);
                // Faults already passed to handleFault from earlier replies this poll are not
                // withdrawn.
                pollSuccess = false;
                pollComplete = true;
            }
        }
        return pollSuccess;
    }
    
}
