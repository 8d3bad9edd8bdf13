/*
 * Detects red lamp monitoring (RLM) faults on a T400 controller through a serial text dialogue and
 * activates them in the fault database. While availability is unknown, pollImpl checks whether an
 * auxiliary processor provides RLM (OTF, then FAC 15). If it does, pollImpl maps each RLM-enabled
 * sensor to a phase letter (KRE, then KAD). Later polls read per-sensor lamp failures (FFS 22,
 * KLD) or, without the auxiliary processor, the FLD 70 bits for phases A and C. The availability
 * state and the sensor map persist between polls, and the disconnect listener resets both so
 * detection runs again.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultAttribute;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.StreamEventListener;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class T400_RedLampFaultMonitor extends FaultMonitor implements StreamEventListener {

    /**
     * KAD phase indices 0 to 15 map by position to these letters, so index 2 gives C.
     */
    private static String[] phaseConversion = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P"};

    /**
     * Enumeration of RLM availability states
     *
     * Note: Starting state is UNKNOWN and once in an AVAILABLE or NOT_AVAILABLE state, the code
     * does not change states until the controller connection is lost.
     */
    private enum AuxRlmAvailability {UNKNOWN, AVAILABLE, NOT_AVAILABLE}
    /**
     * Stays UNKNOWN after a failed sensor map setup, so pollImpl retries detection on the next
     * poll; streamEventOccurred resets it to UNKNOWN on disconnect.
     */
    private AuxRlmAvailability auxRlm = AuxRlmAvailability.UNKNOWN;

    // Map of RLM enabled sensor IDs to corresponding phases
    private HashMap<Integer, String> rlmSensorToPhaseMap = new HashMap<Integer, String>();

    // FAC commands and responses
    // e.g. 15:11111100
    private Pattern facPattern = Pattern.compile(":([01]{8}+)");
    /**
     * Group 1 holds the eight-bit value; isRlmAvailable requires its last two bits to be 1.
     */
    private static final int FAC_VALUE_FIELD = 1;

    //// KRE commands and responses
    // e.g.  1:1
    private Pattern krePattern = Pattern.compile("([0-9]*):([0-1]*)");
    /**
     * For the reply 1:1, group 1 is sensor ID 1 and group 2 is the enable flag 1; both groups can
     * match empty text.
     */
    private static final int KRE_SENSOR_FIELD = 1;
    private static final int KRE_RLM_ENABLED_FIELD = 2;

    //// KAD commands and responses
    // e.g. :02
    private Pattern kadPattern = Pattern.compile(":([0-9]*)");
    /**
     * For the reply :02 the phase index is 2, which phaseConversion turns into C.
     */
    private static final int KAD_PHASE_INDEX = 1;

    //// FFS 22 commands and responses
    // e.g. 22:3
    private Pattern ffs22Pattern = Pattern.compile("22:([123])");
    /**
     * The pattern accepts only 1, 2 or 3 after 22:, so a matched value is always above zero.
     */
    private static final int FFS22_FLF_FIELD = 1;

    //// KLD commands and responses
    // e.g. :10011000
    private Pattern kldPattern = Pattern.compile(":([01]{8}+)");
    /**
     * Of the eight bits, pollByAuxProcessor reads only the last four as the lamp failure count.
     */
    private static final int KLD_VALUE_BITS_FIELD = 1;

    public T400_RedLampFaultMonitor(SerialStreamInterface aStream, FaultDatabase aFaultDatabase,
            DebugModule aDebugModule) {
        super(aStream, aFaultDatabase, aDebugModule);
        // Registering here lets a disconnect reset the cached RLM state through
        // streamEventOccurred.
        aStream.addListener(this);
    }

    /**
     * Builds the map in two passes: KRE walks sensors 1 to 23 to collect the RLM-enabled ones,
     * then KAD asks each of them for its phase index. A bad reply makes the result false, but both
     * passes still run to the end, and the map is then emptied so it is never left half built.
     */
    private boolean setupSensorPhaseMap() throws NoResponseException {
        boolean success = true;

        ArrayList<Integer> rlmSensors = new ArrayList<Integer>(23);

        // Find all RLM enabled sensors.
        String kreResponse = stream.sendReceiveText("KRE\r");
        int sensorId = 1;
        // KRE answers for sensor 1, and each + sent after a reply, the 23rd included, moves on to
        // the next ID.
        do {
            // Responses are expected in sensor ID order; "+" requests the next sensor
            Matcher kreMatcher = krePattern.matcher(kreResponse);
            boolean kreMatchFound = kreMatcher.find();
            if (kreMatchFound) {
                // An empty or non-numeric ID leaves -1, which then also fails the ID check below.
                int responseSensorId = -1;
                try {
                    responseSensorId = Integer.parseInt(kreMatcher.group(KRE_SENSOR_FIELD));
                }
                catch (NumberFormatException nfe) {
                    debug.warning("Invalid KRE response '" + kreResponse + "' for sensor ID " +
                                         sensorId + "\n");
                    success = false;
                }

                // A reply for a different sensor means the dialogue is out of step, so that sensor
                // is not recorded.
                if (responseSensorId == sensorId) {
                    if (kreMatcher.group(KRE_RLM_ENABLED_FIELD).equals("1")) {
                        rlmSensors.add(new Integer(sensorId));
                        debug.info("Sensor " + sensorId + " has RLM enabled\n");
                    }
                }
                else {
                    debug.warning("Invalid KRE response '" + kreResponse + "' for sensor ID " +
                                         sensorId + "\n");
                    success = false;
                }
            }
            else {
                debug.warning("Invalid KRE response '" + kreResponse + "' for sensor ID " +
                                     sensorId + "\n");
                success = false;
            }
            kreResponse = stream.sendReceiveText("+");
        }
        while (++sensorId <= 23);

        // Map sensor ID to phase
        this.rlmSensorToPhaseMap.clear();
        // Each RLM-enabled sensor costs one KAD request; for example, KAD 5 answered with :03 maps
        // sensor 5 to D.
        for (Integer sensorIdInt: rlmSensors) {
            String kadResponse = stream.sendReceiveText("KAD " + sensorIdInt.intValue() + "\r");
            Matcher kadMatcher = this.kadPattern.matcher(kadResponse);
            boolean kadMatched = kadMatcher.find();
            if (kadMatched) {
                int phaseIndex = -1;
                try {
                    phaseIndex = Integer.parseInt(kadMatcher.group(KAD_PHASE_INDEX));
                }
                catch (NumberFormatException nfe) {
                    debug.warning("Invalid KAD response '" + kadResponse + "' for sensor ID " +
                                         sensorIdInt.intValue() + "\n");
                    success = false;
                    // Skips the range check, because phaseIndex is still -1.
                    continue;
                }

                if (phaseIndex >= 0 && phaseIndex <= 15) {
                    String phaseLetter = phaseConversion[phaseIndex];
                    debug.info("Adding to rlmSensorToPhaseMap: " + sensorIdInt + "->" + phaseLetter +
                                       "\n");
                    this.rlmSensorToPhaseMap.put(sensorIdInt, phaseLetter);
                }
                else {
                    debug.warning("Invalid phase index in KAD response '" + kadResponse +
                                         "' for sensor ID " + sensorIdInt.intValue() + "\n");
                    success = false;
                }
            }
            else {
                debug.warning("Invalid KAD response '" + kadResponse + "' for sensor ID " +
                                     sensorIdInt.intValue() + "\n");
                success = false;
            }
        }

        // A partial map would block retries, since pollImpl reruns setup only while the map is
        // empty and the state is UNKNOWN.
        if (!success) {
            this.rlmSensorToPhaseMap.clear();
        }
        return success;
    }

    /**
     * Returns false if the OTF reply contains *M, or if the FAC 15 reply lacks an eight-bit value
     * ending in two 1 bits; for example, :11111100 fails and :00000011 passes.
     */
    private boolean isRlmAvailable() throws NoResponseException {
        // This function is only called if the status of passive RLM is UNKNOWN, when no work on
        // looking for or mapping RLM faults has been completed

        boolean rlmAvailable = true;

        String otfResponse = stream.sendReceiveText("OTF\r");
        if (otfResponse.contains("*M")) {
            debug.warning("RLM not supported - no ancillary processor card\n");
            rlmAvailable = false;
        }
        else {
            String facResponse = stream.sendReceiveText("FAC 15\r");
            Matcher facMatcher = this.facPattern.matcher(facResponse);
            boolean matchOk = facMatcher.find();
            if (!matchOk || !facMatcher.group(FAC_VALUE_FIELD).endsWith("11")) {
                debug.warning("RLM facility via auxiliary processor not available\n");
                rlmAvailable = false;
            }
        }

        return rlmAvailable;
    }

    @Override
    public boolean pollImpl() throws NoResponseException, InterruptedException {
        boolean purgeDatabase = true;

        if (auxRlm == AuxRlmAvailability.UNKNOWN && rlmSensorToPhaseMap.isEmpty()) {
            boolean rlmAvailable = isRlmAvailable();
            if (!rlmAvailable) {
                auxRlm = AuxRlmAvailability.NOT_AVAILABLE;
            }
            else {
                boolean setupSuccess = setupSensorPhaseMap();
                if (!setupSuccess) {
                    debug.info("Failed to create sensor to phase map for RLM faults\n");
                }
                else {
                    auxRlm = AuxRlmAvailability.AVAILABLE;
                }
            }
        }

        if (auxRlm == AuxRlmAvailability.AVAILABLE) {
            purgeDatabase = pollByAuxProcessor();
        }
        else if (auxRlm == AuxRlmAvailability.NOT_AVAILABLE) {
            purgeDatabase = pollByFLD();
        }
        else {
            purgeDatabase = false;
        }

        return purgeDatabase;
    }

    /**
     * Used when RLM via the auxiliary processor is unavailable: reads FLD 70 and reports only RLM2
     * faults under FLF 42. For 70:00010010 the value is 0x12, so both nibbles are set and phases A
     * and C are reported. An unmatched reply returns false, while a parse failure only warns and
     * still returns true.
     */
    private boolean pollByFLD() throws NoResponseException {
        Pattern pattern = Pattern.compile("^[7][0][:]([0-1]{8})$");

        // Low nibble reports an RLM2 fault on phase A, high nibble on phase C
        int FLDdata = 0x01;
        int phaseAmask = 0x0F;
        int phaseCmask = 0xF0;

        boolean purgeDatabase = true;
        String response = stream.sendReceiveText("FLD 70\r");
        // The pattern is anchored with ^ and $, so surrounding whitespace must be removed before
        // matching.
        response = response.trim();
        Matcher matcher = pattern.matcher(response);
        if (matcher.find()) {
            response = matcher.group();
            try {
                int value = Integer.parseInt(matcher.group(1), 2);
                if (value != 0) {
                    if ((value & phaseAmask) > 0) {
                        reportRlmFault("RLM2", "A", "42");
                    }
                    if ((value & phaseCmask) > 0) {
                        reportRlmFault("RLM2", "C", "42");
                    }
                }
            }
            catch (NumberFormatException e) {
                String reportError = "Invalid FLD data from controller: " + response + "\n";
                debug.warning(new GVPString(reportError));
            }
        }
        else {
            SiemensController.handleNonMatchingResponse(response, "70:xxxxxxxx where x=0 or 1", debug);
            purgeDatabase = false;
        }

        return purgeDatabase;
    }

    /**
     * The key joins type and phase; for example, RLM2 on phase C gives controller-RLM2-C with
     * faultID (FLF 42), activated in the shared database under this monitor.
     */
    private void reportRlmFault(String rlmFaultType, String phase, String flfIndex) {
        String key = "controller-" + rlmFaultType + "-" + phase;
        String faultID = "(FLF " + flfIndex + ")";
        List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
        attributes.add(new FaultAttribute("faultID", faultID));
        attributes.add(new FaultAttribute("phase", phase));
        faultDatabase.activateFault(this, key, attributes);
    }

    /**
     * FFS 22 signals that an RLM fault exists, and then KLD is read for each mapped sensor. If FFS
     * 22 does not match, nothing is reported and true is returned; a failed KLD reply sets false,
     * but the remaining sensors are still read.
     */
    private boolean pollByAuxProcessor() throws NoResponseException {
        boolean purgeDatabase = true;

        String ffs22Response = stream.sendReceiveText("FFS 22\r");
        Matcher ffs22Matcher = this.ffs22Pattern.matcher(ffs22Response);
        boolean ffsMatched = ffs22Matcher.find();
        if (ffsMatched) {
            String rlmValueString = ffs22Matcher.group(FFS22_FLF_FIELD);
            int rlmIntValue;
            try {
                rlmIntValue = Integer.parseInt(rlmValueString);
            }
            catch (NumberFormatException nfe) {
                // Not expected: the pattern only matches a single digit
                rlmIntValue = 0;
            }

            if (rlmIntValue > 0) {
                // Get information for each RLM enabled sensor
                for (Integer sensorId: this.rlmSensorToPhaseMap.keySet()) {
                    // KLD index of the RLM fault data for this sensor
                    int faultDataIndex = (sensorId.intValue() * 9) + 1;
                    // For sensor 3 the index is 3 * 9 + 1 = 28, so KLD 28 is sent.
                    String kldResponse = stream.sendReceiveText("KLD " + faultDataIndex + "\r");
                    Matcher kldMatcher = kldPattern.matcher(kldResponse);
                    boolean kldMatched = kldMatcher.find();
                    if (kldMatched) {
                        // Only the last four bits count: :00000011 gives 0011, which is 3, so RLM2
                        // is reported; a value of 1 gives RLM1.
                        String lampFailuresBitString = kldMatcher.group(KLD_VALUE_BITS_FIELD).substring(4);
                        int lampFailures = Integer.parseInt(lampFailuresBitString, 2);
                        if (lampFailures != 0) {
                            String phase = rlmSensorToPhaseMap.get(sensorId);
                            if (lampFailures > 1) {
                                reportRlmFault("RLM2", phase, "22");
                            }
                            else {
                                reportRlmFault("RLM1", phase, "22");
                            }
                        }
                    }
                    else {
                        debug.warning("KLD failed for sensor ID " + sensorId.intValue() +
                                     ". Response: '" + kldResponse + "'\n");
                        purgeDatabase = false;
                    }
                }
            }
        }

        return purgeDatabase;
    }

    @Override
    public void streamEventOccurred(StreamEvent event) {
        if (event == StreamEvent.DISCONNECTED) {
            debug.info("Clearing T400 RLM sensor->phase mapping\n");
            this.rlmSensorToPhaseMap.clear();
            this.auxRlm = AuxRlmAvailability.UNKNOWN;
        }
    }
}
