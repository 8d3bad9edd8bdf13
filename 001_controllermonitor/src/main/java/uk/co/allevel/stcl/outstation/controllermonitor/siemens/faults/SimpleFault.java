/*
 * Represents a fault carrying only its text and an FLF identifier attribute taken from field 1 of
 * the parsed fields.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;

public class SimpleFault extends ControllerFault {
	public static final int FLF_ID_FIELD_INDEX = 1;
	
	public SimpleFault(String key, String faultText, String[] faultFields) {
		super(key, faultText, false);
		checkFields(faultText, faultFields, FLF_ID_FIELD_INDEX);
		addAttribute("faultID", "(FLF " + faultFields[FLF_ID_FIELD_INDEX] + ") ");
	}
}
