/*
 * Reads the controller's lamp fault log one line at a time. It sends KLD, parses each reply with
 * KLD_REG_EXP into a LampFaultEntry, passes that to processFault, then sends + to get the next
 * line. Reading stops at the first reply that does not match, or after 51 lines. A non-matching
 * reply gives a warning unless it contains END OF LOG. Each pollImpl call starts a new fault list,
 * so processFault's per-poll loss totals cover only this pass through the log.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.SiemensLampFault;

public class PB800_LampFaultMonitor extends LampFaultMonitor {
    protected List <String> existingFaults;
    protected List <String> faultsReceivedThisPoll;
    /**
     * Example: "KLD 12 3:150W A/Red" gives group 2 "12 ", group 3 "3", group 5 "150" and group 7 "
     * A/Red". Aspect is limited to 0–6 and watts to one to three digits.
     */
    protected final String KLD_REG_EXP = "(KLD )([0-9]{1,2} )([0-6])(:)([0-9]{1,3})(W)([ ,/\\w]*)";
    protected Pattern lampFaultRegExp = null;

    // regular expression groups
    private final int sensorField = 2;
    /**
     * These numbers must match the capture group positions in KLD_REG_EXP. Adding or removing a
     * group before one of them shifts it.
     */
    private final int aspectField = 3;
    private final int wattsField = 5;
    private final int phase_colourField = 7;

    public PB800_LampFaultMonitor(SerialStreamInterface controllerInterface,
                                  FaultDatabase faultDatabase, DebugModule debug)
    {
        super(controllerInterface, faultDatabase, debug);
        existingFaults = new ArrayList <String> ();
        faultsReceivedThisPoll = new ArrayList<String> ();

        lampFaultRegExp = Pattern.compile(KLD_REG_EXP);
    }

    public boolean pollImpl() throws NoResponseException{
        boolean pollComplete = false;

        String response = stream.sendReceiveText("KLD\r");

        List<SiemensLampFault> faultsThisPoll = new ArrayList <SiemensLampFault>();

        // The limit of 51 stops the loop if the controller keeps sending lines that match and
        // never sends one that does not.
        for(int pollCount = 0; !pollComplete && pollCount < 51; ++pollCount)
        {
            Matcher matcher = lampFaultRegExp.matcher(response);

            if(matcher.find()) {

                String lampColour = "";
                String sensor = matcher.group(sensorField);
                // The trailing space captured in group 2 is removed here so that parseInt accepts
                // the text.
                sensor = sensor.trim();
                String aspect = matcher.group(aspectField);
                String watts = matcher.group(wattsField);

                String phase = "";
                String phase_colour = matcher.group(phase_colourField);
                phase_colour = phase_colour.trim();
                if(phase_colour.length() > 0)
                {
                    // "A/Red" gives phase "A" and colour "Red". Without "/", the first two
                    // characters are the phase. A single-character field is the phase alone, with
                    // no colour.
                    if( phase_colour.contains("/") )
                    {
                        phase = phase_colour.substring(0, 1);
                    }
                    else
                    {
                        phase = phase_colour.substring(0, Math.min(2, phase_colour.length()));
                    }

                    lampColour = phase_colour.substring(Math.min(2, phase_colour.length()), phase_colour.length());
                }

                // Since the regex lets only digits into these groups, parseInt gets only digit
                // strings here.
                LampFaultEntry newEntry = new LampFaultEntry(Integer.parseInt(sensor),
                        Integer.parseInt(aspect),
                        Integer.parseInt(watts), phase, lampColour, debug);

                processFault(faultsThisPoll, newEntry);

                // Get the next line
                response = stream.sendReceiveText("+");
            }else{
                // Reading ends on the first reply that does not match. END OF LOG is the normal
                // end, so only other replies are logged as a warning.
                if(!response.contains("END OF LOG")){
                    debug.warning("Invalid response to KLD: '"+response+"'\n");
                }

               pollComplete = true;
            }
        }
        // True is returned however the loop ended. A NoResponseException from any send leaves the
        // method before this point.
        return true;
    }
}
