/*
 * Holds a red lamp monitor fault whose FLF identifier from field 1 is set once, while update
 * refreshes the text and the phase from field 3.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;

public class RedLampMonitorFault extends ControllerFault {
	public static final int FLF_ID_FIELD_INDEX = 1;
	public static final int PHASE_FIELD_INDEX = 3;
	
	public RedLampMonitorFault(String key, String faultText, String[] faultFields) {
		super(key, faultText, false);
		checkFields(faultText, faultFields, FLF_ID_FIELD_INDEX);
		addAttribute("faultID", "(FLF " + faultFields[FLF_ID_FIELD_INDEX] + ") ");
		update(faultText, faultFields);
	}

	@Override
	public void update(String faultText, String[] faultFields) {
		setText(faultText);
		// Field 3 is the highest index read, so it is the one passed for checking.
		checkFields(faultText, faultFields, PHASE_FIELD_INDEX);
		addAttribute("phase", faultFields[PHASE_FIELD_INDEX]);
	}
}
