/*
 * Turns one parsed fault line into a fault whose attributes come from fixed positions in the field
 * array. The constructor sets the FLF identifier once, then update refreshes the text, detector,
 * fail state and detector name.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;

public class DFMFault extends ControllerFault {
	public static final int FLF_ID_FIELD_INDEX = 1;
	public static final int DETECTOR_ID_FIELD_INDEX = 3;
	public static final int FAIL_STATE_FIELD_INDEX = 4;
	public static final int DETECTOR_NAME_FIELD_INDEX = 5;
	
	public DFMFault(String key, String faultText, String[] faultFields) {
		super(key, faultText, false);
		checkFields(faultText, faultFields, FLF_ID_FIELD_INDEX);
		addAttribute("faultID", "(FLF " + faultFields[FLF_ID_FIELD_INDEX] + ") ");
		update(faultText, faultFields);
	}

	@Override
	public void update(String faultText, String[] faultFields) {
		setText(faultText);
		// The highest index read below, 5, is passed, so one check covers fields 3 to 5.
		checkFields(faultText, faultFields, DETECTOR_NAME_FIELD_INDEX);
		addAttribute("detector", faultFields[DETECTOR_ID_FIELD_INDEX]);
		addAttribute("failState", faultFields[FAIL_STATE_FIELD_INDEX]);
		addAttribute("detectorName", faultFields[DETECTOR_NAME_FIELD_INDEX]);
	}
}
