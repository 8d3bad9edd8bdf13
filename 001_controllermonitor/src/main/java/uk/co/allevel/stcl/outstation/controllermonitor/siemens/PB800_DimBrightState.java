/*
 * Reads the dim/bright state of a PB800-style controller by sending KDB and mapping the digit in
 * the reply. It supplies getState for DimBrightState, whose poll stores the result.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Dim and Bright state for PB800 controllers.
 */
public class PB800_DimBrightState extends DimBrightState
{
    PB800_DimBrightState(SerialStreamInterface aStream, DebugModule aDebugModule){
        super(aStream, aDebugModule);
        // Pattern matching the controller's KDB dim/bright response.
        regex = Pattern.compile("(KDB:)([0-2])");
    }

    protected State getState() throws NoResponseException {
        State state = State.UNKNOWN;
        Matcher matcher;
        String response = null;

        try {
            // With no response, both stored states are reset to UNKNOWN before the exception is
            // passed on, so no state from before the failure is kept.
            response = stream.sendReceiveText("KDB\r");
        }catch(NoResponseException e){
            currentState = State.UNKNOWN;
            previousState = State.UNKNOWN;
            throw e;
        }

        matcher = regex.matcher(response);

        // For example, a reply containing "KDB:2" gives group 2 = "2" and so BRIGHT. "KDB:0" or a
        // reply with no match stays UNKNOWN.
        if(matcher.find()) {
            String numericResponse = matcher.group(2);

            // 0 -> unknown
            if (numericResponse.equals("1")) {
                state = State.DIM;
            } else if (numericResponse.equals("2")) {
                state = State.BRIGHT;
            }
        }
        return state;
    }
}
