/*
 * Checks the controller's dim/bright fault flags on each poll and raises the matching fault in the
 * fault database. Flag 38 (stuck) is read first and its result is passed to the
 * ST950_DimBrightState shared with the controller's poll list. When it is set, that state object
 * is polled and its states string is attached to the stuck fault. Flag 39 (too many changes) is
 * read only when flag 38 is clear.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.ArrayList;
import java.util.List;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultAttribute;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

public class ST950_DimBrightFaultMonitor extends FaultMonitor {

	private ST950_DimBrightState dimBrightState = null;

	private final static String dimBrightStuckKey = "controller-dim-bright-stuck";
	private final static String tooManyDimBrightChangesKey = "controller-dim-bright-too-frequent";

	public ST950_DimBrightFaultMonitor(SerialStreamInterface aStream, FaultDatabase aFaultDatabase, DebugModule aDebugModule,
					ST950_DimBrightState aDimBrightState) {
		super(aStream, aFaultDatabase, aDebugModule);
		dimBrightState = aDimBrightState;
	}

	@Override
	public boolean pollImpl() throws NoResponseException {

		String response;

		String faultDimBrightStuckKey = "index/x/38/flf";

		response = stream.sendReceiveText(faultDimBrightStuckKey);
		// Any reply other than exactly "0", including unexpected text, counts as stuck.
		boolean dimBrightStuck = !response.equals("0");
		dimBrightState.setStuck(dimBrightStuck);
		if (dimBrightStuck) {

			// The state is re-read, so the states string below comes from a fresh reading.
			dimBrightState.poll();
			String states = dimBrightState.getStatesString();

			List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
			attributes.add(new FaultAttribute("faultID", "(FLF 38) "));
			attributes.add(new FaultAttribute("state", states));
			faultDatabase.activateFault(this, dimBrightStuckKey, attributes);
		} else {

			String faultDimBrightChangePeriodKey = "index/x/39/flf";

			response = stream.sendReceiveText(faultDimBrightChangePeriodKey);
			// With both flags set, only the stuck fault is raised, because flag 39 is never read
			// in that case.
			if (!response.equals("0")) {
				List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
				attributes.add(new FaultAttribute("faultID", "(FLF 39) "));
				faultDatabase.activateFault(this, tooManyDimBrightChangesKey, attributes);
			}
		}
		return true;
	}
}
