package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Interrogator for simple faults on the Siemens ST950 controller, read from the conDB FLF entries.
 */
public class ST950_SimpleFaultsMonitor extends SiemensSimpleFaultMonitor {

    /**
     * FLF codes reported by this monitor. Detector (12), red lamp (22) and dim/bright (38, 39)
     * faults have monitors of their own.
     */
    static final List<Integer> SIMPLE_FAULT_LIST = new ArrayList<Integer> (Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 11, 13, 14, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28,
            29, 30, 33, 42, 43, 44, 45, 46, 48, 49, 50, 51, 52, 53, 54, 56, 58, 59, 60, 61));

    public ST950_SimpleFaultsMonitor(SerialStreamInterface aStream,
                                     FaultDatabase aFaultDatabase,
                                     DebugModule aDebugModule) {
        super(aStream, aFaultDatabase, aDebugModule);
    }

    /**
     * Reads "index/x/N/FLF" for each listed code. A non-zero value is the fault modifier and
     * activates the fault; faults not activated in this poll are purged.
     */
    @Override
    protected boolean pollImpl() throws NoResponseException, InterruptedException {
        for (int flfIndex : SIMPLE_FAULT_LIST) {
            String response = stream.sendReceiveText("index/x/" + flfIndex + "/FLF");
            try {
                int faultModifier = Integer.parseInt(response.trim());
                if (faultModifier != 0) {
                    String faultKey = getFaultKeyFromSiemensFLFCode(flfIndex, faultModifier);
                    faultDatabase.handleFault(this, true, flfIndex, "", faultKey, "FLF ");
                }
            } catch (NumberFormatException e) {
                SiemensController.handleNonMatchingResponse(response, "nnn", debug);
            }
        }
        return true;
    }
}
