/*
 * Records a lamp fault from parsed fields. The FLF identifier is fixed at construction, and each
 * update replaces the text and the phase, colour, sensor, aspect and watts from fields 3 to 7.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;

public class LampFault extends ControllerFault {
	public static final int FLF_ID_FIELD_INDEX = 1;
	public static final int PHASE_FIELD_INDEX = 3;
	public static final int COLOUR_FIELD_INDEX = 4;
	public static final int SENSOR_FIELD_INDEX = 5;
	public static final int ASPECT_FIELD_INDEX = 6;
	public static final int WATTS_FIELD_INDEX = 7;
	
	public LampFault(String key, String faultText, String[] faultFields) {
		super(key, faultText, false);
		checkFields(faultText, faultFields, FLF_ID_FIELD_INDEX);
		addAttribute("faultID", "(FLF " + faultFields[FLF_ID_FIELD_INDEX] + ") ");
		update(faultText, faultFields);
	}
	
	@Override
	public void update(String faultText, String[] faultFields) {
		setText(faultText);
		checkFields(faultText, faultFields, WATTS_FIELD_INDEX);
		// When field 3 is "sign", this update adds no phase or colour, but sensor, aspect and
		// watts are still recorded.
		if (!faultFields[PHASE_FIELD_INDEX].equals("sign")) {
			addAttribute("phase", faultFields[PHASE_FIELD_INDEX]);
			addAttribute("colour", faultFields[COLOUR_FIELD_INDEX]);
		}
		addAttribute("sensor", faultFields[SENSOR_FIELD_INDEX]);
		addAttribute("aspect", faultFields[ASPECT_FIELD_INDEX]);
		addAttribute("watts", faultFields[WATTS_FIELD_INDEX]);
	}
}
