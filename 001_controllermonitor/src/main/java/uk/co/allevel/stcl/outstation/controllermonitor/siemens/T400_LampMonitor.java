package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultAttribute;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * This class has been developed to sense Lamp faults from T400 controllers
 *
 *
 */
public class T400_LampMonitor extends FaultMonitor {

    /**
     * Holds the fault keys already received during the current poll
     */
    protected List<String> faultsReceivedThisPoll;
    /**
     * The compiled regexp for parsing lamp fault responses
     */
    protected Pattern lampFaultRegExp = null;
    /**
     * The regexp string parts for a KLP response
     * The parts are deliberately split out to make decoding easier
     * Phase is taken to be: <sign>
     *                       -or-
     *                       A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P
     *  sign info is of the form S2, S6 etc
     */
    private final String phasePart = "(^[A-P]|S[0-9]{1,2})";
    /*
     * space and forward slash - we don't care
     */
    private final String separatorPart = "[/]*[ ]*";
    /*
     * \w includes 0-9a-zA-Z_
     */
    private final String colourPart = "([\\(\\w\\),]+)";
    /**
     * increases are of the form <1 space><plus><number><space> though neither<br>
     * of the spaces, or the plus nor the number will be there. eg:<br>
     * "5 +3 6" is max detail<br>
     * "3 6" is min detail, no increases data
     *
     */
    private final String increasesPart = "[ ]+[\\+]{0,1}[\\d]{0,1}[ ]{0,1}";
    /**
     * as for increases, but - no spaces, only -<digit>
     */
    private final String failuresPart = "([-]{0,1}[\\d]+)";
    /**
     * This reg exp decodes only the salient parts of the lamp fault data
     *
     */
    protected final String KLP_REG_EXP = phasePart + separatorPart + colourPart
        + increasesPart + failuresPart;
    /**
     * The group field number within the reg ex hit list which indicates the phase (sign)
     */
    private final int phaseField = 1;
    /**
    * The group field number within the reg ex hit list which indicates the colour
    */
    private final int colourField = 2;
    /**
     * Group 3 needs at least one digit, so it is never empty on a match. A leading '-' is kept,
     * and parseInt gives a negative loss.
     */
    private final int lossField = 3;
    /**
     * Constructs a KLP fault monitor and stores the fault database and debug modules
     *
     */
    public T400_LampMonitor (SerialStreamInterface aStream,
            FaultDatabase aFaultDatabase, DebugModule aDebugModule) {
        
        super(aStream, aFaultDatabase, aDebugModule);
        // Compiled once per monitor and reused for every reply. The ^ anchors only the A-P
        // alternative, so a letter phase must open the reply while S plus digits may appear
        // anywhere in it. For example "A R 3" gives phase "A", colour "R" and loss 3.
        lampFaultRegExp = Pattern.compile(KLP_REG_EXP);
        // Cleared at the start of each processLampFaults, so duplicates are judged within one poll
        // only.
        faultsReceivedThisPoll = new ArrayList<String>();
    }

    /**
     * Sends "KLP", then "+" after every matched reply until a reply fails to match. Always returns
     * true, because a non-match is taken as the end of the list.
     */
    @Override
    public boolean pollImpl() throws NoResponseException {

        boolean pollComplete = false;
        // These totals run across the whole poll and apply only to sign entries.
        int signFaultsDetectedThisPoll = 0; 
        int signLossDetectedThisPoll = 0;
        List<LampFaultEntry> listOfLampFaults = new ArrayList<LampFaultEntry>();
        String response = stream.sendReceiveText("KLP\r");
        
        while (! pollComplete) {

            // sensor and aspect id defined ONLY for sign faults on a T400 controller
            int sensor = 0;
            // sensor and aspect are always 0 when an entry is created here.
            int aspect = 0;
            int loss;
            String phase;
            String lampColour;            
            
            Matcher matcher = lampFaultRegExp.matcher(response);
            
            if (matcher.find()) {
                
                if (matcher.group(lossField).length() > 0)
                    loss = Integer.parseInt(matcher.group(lossField));
                else
                    loss = 0; // client or T400Controller should handle the fact that a data item can be empty
                    
                phase = matcher.group(phaseField);
                lampColour = matcher.group(colourField);
                
                // create a basic lamp fault object (phase != sign) or a signlamp fault object (phase == sign)
                LampFaultEntry newEntry = new LampFaultEntry(sensor, aspect, loss,
                        phase, lampColour, debug);
                // phase "sign" == signlamp fault
                if (newEntry.getPhase().equals("sign")) {
                    // accumulate pepper pot and 'straight' aspect losses in case
                    // they're indicative of a large drop in power at the sign
                    signLossDetectedThisPoll += loss;
                    // Worked example: sign losses 2, 3 and 1 in one poll give entries with losses
                    // 2, 5 and 6. Only the second and later entries get sensor 0 set explicitly.
                    ++ signFaultsDetectedThisPoll;
                    if (signFaultsDetectedThisPoll > 1) {
                        newEntry.setSensorId(0); // signify report on ALL sensors losing lamps
                        newEntry.setLoss(signLossDetectedThisPoll); // quick way of accumulating losses (from sensors & general)
                    }
                }
               
                // so long as there are equipment fault entries to be processed
                // remember that might be d/w faults as well, so allow for that
                listOfLampFaults.add(newEntry);

                // "+" asks the controller for its next lamp fault entry.
                response = stream.sendReceiveText("+");
            }
            else {
                // The end of the list and a garbled reply look the same. Either way, entries
                // gathered so far are still processed.
                SiemensController.handleNonMatchingResponse(response, "KLP + data", debug );
                // whilst this could either mean the end of the poll, or an error
                // there's no real way of finding out, so stick with it
                pollComplete = true;
            }
        }
        
        // got all the data now, so process the faults
        if (! listOfLampFaults.isEmpty())
            processLampFaults(listOfLampFaults);
               
        return true;
    }
    
    /**
     * Traverses the list of lamp faults and activates a fault for each entry.
     * Sign faults share a single key; other faults are keyed on phase and
     * colour, with losses of duplicate entries in the same poll accumulated.
     * 
     * @param listOfLampFaults
     */
    public void processLampFaults(List<LampFaultEntry> listOfLampFaults) {

        // clear out the fault list
        faultsReceivedThisPoll.clear();

        // process each list of fault data
        for (LampFaultEntry entry: listOfLampFaults) {

            // Sign entries all share one key. Others are keyed by phase and colour, e.g.
            // "controller-lamp-fault-A-R".
            String key = "";
            //The (FLF 55) is added purely because it's easy to do in terms of processing
            List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
            // Every activation carries this faultID attribute, duplicates included.
            attributes.add(new FaultAttribute("faultID", "(FLF 55) "));
            
            if (entry.getPhase().equals("sign")) {
                key = "controller-lamp-fault-sign";
                attributes.add(new FaultAttribute("colour", entry.getLampColour()));
                attributes.add(new FaultAttribute("phase", entry.getPhase()));
                attributes.add(new FaultAttribute("aspect", String.valueOf(entry.getAspectId())));
                attributes.add(new FaultAttribute("lamps", String.valueOf(entry.getLoss())));
                
                int sensorID = entry.getSensorId();
                // 0 marks a combined report over all sensors, shown as "unknown".
                if (sensorID == 0) {
                    attributes.add(new FaultAttribute("sensor", "unknown"));
                } else {
                    attributes.add(new FaultAttribute("sensor", String.valueOf(sensorID)));
                }
            }
            else {

                key = "controller-lamp-fault-" + entry.getPhase()
                                        + "-"  + entry.getLampColour();
                // Looked up before the duplicate check. An existing record means only "lamps" is
                // sent on the first entry of this poll.
                ControllerFault conFlt = faultDatabase.getFault(key);

                // look out for duplicate lamp data for a same
                // phase & colour
                if (! faultsReceivedThisPoll.contains(key)) {
                    // this is NOT a duplicate

                    if (conFlt != null) {
                        // there IS existing fault data so only update the lamps data

                        attributes.add(new FaultAttribute("lamps",
                                String.valueOf(entry.getLoss()) ));

                    } else { // no existing data

                        // The full attribute set is sent only when the database has no record for
                        // this key yet. Watts, aspect and sensor are not known from KLP.
                        attributes.add(new FaultAttribute("lamps",
                                String.valueOf(entry.getLoss()) ));
                        attributes.add(new FaultAttribute("watts", "unknown"));
                        attributes.add(new FaultAttribute("aspect", "unknown"));
                        attributes.add(new FaultAttribute("sensor", "unknown"));
                        attributes.add(new FaultAttribute("phase", entry.getPhase() ));
                        attributes.add(new FaultAttribute("colour", entry.getLampColour() ));
                    }

                    // Marks the key as seen, so a later entry with the same phase and colour in
                    // this list goes to the duplicate branch.
                    faultsReceivedThisPoll.add(key);

                } else { //this IS a duplicate, thus increment loss count only

                    // The duplicate's loss is added to the stored "lamps". For example, stored 2
                    // plus a duplicate loss of 3 gives 5.
                    String l = conFlt.getAttribute("lamps");
                    int loss = Integer.parseInt(l);
                    loss = loss + entry.getLoss();
                    attributes.add(new FaultAttribute("lamps", String.valueOf(loss) ));

                }
            }

            // Every entry is activated, so a key seen twice is activated twice, the second time
            // with the summed lamps.
            faultDatabase.activateFault(this, key, attributes);

        }// foreach fault
    }
  
}
