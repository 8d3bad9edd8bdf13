/*
 * Reads the controller's /scalar/kdb value and maps "1" to DIM, "2" to BRIGHT and any other reply
 * to UNKNOWN.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

public class ST950_DimBrightState extends DimBrightState {

	public ST950_DimBrightState(SerialStreamInterface aStream, DebugModule aDebugModule) {
		super(aStream, aDebugModule);
	}

	@Override
	protected State getState() throws NoResponseException {
		State state = State.UNKNOWN;

		String response = null;
		try {
			response = stream.sendReceiveText("/scalar/kdb");
		} catch (NoResponseException e) {
			// Both states are reset before rethrowing, so after a lost reply no earlier dim/bright
			// reading carries over.
			currentState = State.UNKNOWN;
			previousState = State.UNKNOWN;
			throw e;
		}

		if (response.equals("1")) { // dim
			state = State.DIM;
		} else if (response.equals("2")) { // bright
			state = State.BRIGHT;
		}

		return state;
	}
}
