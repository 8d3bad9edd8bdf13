/*
 * Builds a dim/bright fault from parsed fields, with a blank fault ID for a Siemens_T400_PB32x
 * controller and an FLF ID from field 1 otherwise. Update records the state field only when the
 * fault was built as stuck.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.SiemensController;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.Siemens_T400_PB32x;

public class DimBrightFault extends ControllerFault {
	public static final int FLF_ID_FIELD_INDEX = 1;
	public static final int STATE_FIELD_INDEX = 3;
	private boolean stuckFault = true;
	
	public DimBrightFault(SiemensController controllerType, String key, String faultText, String[] faultFields, boolean stuck_fault) {
		super(key, faultText, false);
		// This must be set before the update call at the end of the constructor, because update
		// reads it.
		stuckFault = stuck_fault;
		if (controllerType instanceof Siemens_T400_PB32x) {
			addAttribute("faultID", "");
		} else {
		    checkFields(faultText, faultFields, FLF_ID_FIELD_INDEX);
		    addAttribute("faultID", "(FLF " + faultFields[FLF_ID_FIELD_INDEX] + ") ");
		}
		update(faultText, faultFields);
	}

	@Override
	public void update(String faultText, String[] faultFields) {
		setText(faultText);
		if (stuckFault) {
		    checkFields(faultText, faultFields, STATE_FIELD_INDEX);
		    addAttribute("state", faultFields[STATE_FIELD_INDEX]);
		}
	}
}
