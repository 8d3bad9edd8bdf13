/*
 * Reads the T400 simple fault list by sending FFS 0 and then + for each following entry, handing
 * every entry whose FLF number is in SIMPLE_FAULT_LIST to the fault database. Most numbers take
 * their key from the shared Siemens FLF lookup, and nine have dedicated fault types chosen in a
 * switch. The walk stops on a 63:0 entry, on an unmatched reply, or after 100 entries.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultKeys;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultTypes;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Interrogator for simple faults on the Siemens T400 controller.
 */
public class T400_SimpleFaultMonitor extends SiemensSimpleFaultMonitor {

    /**
     * These are the FLF numbers this monitor reports, and other entries in the list are skipped.
     * Numbers 22 and 42, which the red lamp monitor reports, are absent here.
     */
    static final List<Integer> SIMPLE_FAULT_LIST = new ArrayList<Integer> (Arrays.asList(
            1, 2, 3, 5, 7, 8, 10, 11, 13, 15, 16, 17, 18, 19, 20, 21, 23, 24, 25, 26, 27, 28, 30, 33, 34, 35, 37,
            39, 40, 41, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 56, 57, 58, 59));

    private final String faultIDGroup = "([0-9]{1,2})";
    private final String ResultGroup = "([0-9]{1,3})";
    /**
     * Matches a one- or two-digit FLF number, a colon and a result of up to three digits anywhere
     * in the reply; only group 1, the number, is read.
     */
    private final String FFS_reg_exp = faultIDGroup + "(:)" + ResultGroup;
    private final int faultIDGroupId = 1;
    private final Pattern pattern = Pattern.compile(FFS_reg_exp);

    /**
     * Instantiates a new simple faults interrogator.
     *
     * @param aStream           the stream
     * @param aFaultDatabase    the fault database
     * @param aDebugModule      the debug module
     */
    public T400_SimpleFaultMonitor(SerialStreamInterface aStream,
                                        FaultDatabase aFaultDatabase,
                                        DebugModule aDebugModule) {
        super(aStream, aFaultDatabase, aDebugModule);
    }


    @Override
    protected boolean pollImpl() throws NoResponseException, InterruptedException {
        boolean pollComplete = false;
        int pollCount = 0;
        String faultKey;
        String response = stream.sendReceiveText("FFS 0\r");
        // The 100-entry cap ends the walk if the controller never sends the 63:0 end marker.
        while (!pollComplete && pollCount < 100) {
            faultKey = "";
            Matcher matcher = pattern.matcher(response);
            if (matcher.find()) {
                // Any reply containing 63:0 ends the walk before its number is examined, so it is
                // never looked up as a fault.
                if (response.contains("63:0")) {
                    pollComplete = true;
                    continue;
                }
                response = matcher.group();
                // Parsing cannot fail here, because group 1 holds one or two digits.
                int flfIndex = Integer.parseInt(matcher.group(faultIDGroupId));
                if (SIMPLE_FAULT_LIST.contains(flfIndex)) {
                    switch (flfIndex) {
                        case 2:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.phase_drive_checks_fail);
                            break;
                        case 33:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.conflict_circuit_test_failed);
                            break;
                        case 34:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.conflict_prom_test_abandoned);
                            break;
                        case 35:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.comparator_test_abandoned);
                            break;
                        case 37:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.green_comparison_error);
                            break;
                        case 39:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.hw_conflict_delay_timer_expired);
                            break;
                        case 43:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.conflict_prom_missing);
                            break;
                        case 56:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.pedestrian_detect_fail_stream_one);
                            break;
                        case 57:
                            faultKey = FaultKeys.getFaultKey(FaultTypes.pedestrian_detect_fail_stream_two);
                            break;
                        default:
                            faultKey = getFaultKeyFromSiemensFLFCode(flfIndex, 0);
                            break;
                    }
                    // Listed entries go to handleFault with the flag true, the FLF number and the
                    // prefix FLF; for example, reply 33:1 uses the conflict_circuit_test_failed
                    // key.
                    faultDatabase.handleFault(this, true, flfIndex, "", faultKey, "FLF ");
                }
                // The + command asks for the next entry in the list, whether or not this one was
                // reported.
                response = stream.sendReceiveText("+");
                pollCount++;
            } else {
                // An unexpected reply is logged and ends the walk, but pollImpl still returns
                // true.
                SiemensController.handleNonMatchingResponse(response, "xxx:yyy", debug);
                pollComplete = true;
            }
        }
        return true;
    }
}
