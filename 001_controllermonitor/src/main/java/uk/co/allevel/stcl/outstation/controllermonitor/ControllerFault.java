/*
 * Holds one controller fault: its key, its raw text and its active flag, each change to the flag
 * mirrored into a FaultTableItem created under the same key. Attributes and extra description
 * fields go straight to that table entry, and attributes are read back from it. update and
 * putAttribute do nothing in this class, and checkFields lets callers reject a field array that is
 * too short.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class ControllerFault {

	protected boolean activeState = false;
	protected String rawText = "";
	protected String key = "";

	private FaultTableItem tableEntry = null;

	public ControllerFault(String dbKey, String faultText, boolean faultState) {
		activeState = faultState;
		rawText = faultText;
		key = dbKey;
		// The table entry starts in the same state as activeState, and setActive keeps the two in
		// step.
		tableEntry = new FaultTableItem(new GVPString(dbKey), faultState);
	}

	/**
	 * Does nothing here; callers can still pass the fault's latest text and fields to it.
	 */
	public void update(String faultText, String[] faultFields) {
	}

	public void setActive(boolean newState) {
		activeState = newState;
		tableEntry.setFault(newState);
	}

	public boolean isActive() {
		return activeState;
	}

	public void addAdditionalDescriptionField(String strNewField) {
		tableEntry.addAdditionalDescriptionField(new GVPString(strNewField));
	}

	public String getText() {
		return rawText;
	}

	public String setText(String faultText) {
		rawText = faultText;
		return rawText;
	}

	public String getKey() {
		return key;
	}

	public void addAttribute(String attributeID, String attributeValue) {
		tableEntry.addAttribute(new GVPString(attributeID), new GVPString(attributeValue));
		// After writing to the table entry, the attribute is also handed to putAttribute under
		// this fault's key; that method is empty in this class.
		putAttribute(key, attributeID, attributeValue);
	}

	/**
	 * Clears the fault in the table before dropping the entry, so this must be the last call:
	 * setActive, addAttribute, addAdditionalDescriptionField and getAttribute all dereference
	 * tableEntry.
	 */
	void wipeFault() {
		setActive(false);
		tableEntry = null;
	}

	public String getAttribute(String attributeKey) {
		String[] strArray = new String[1];
		// The one-element array is an out-parameter that getAttribute fills with the value.
		tableEntry.getAttribute(new GVPString(attributeKey), strArray);
		return strArray[0];
	}

	public void putAttribute(String faultKey, String attributeID, String attributeValue) {

	}

	/**
	 * Throws unless the array can hold index lastFaultFieldsIndex; for index 3 it needs at least 4
	 * fields, and fields {"a","b"} are reported as "/a/b/".
	 */
	protected void checkFields(String faultText, String faultFields[], int lastFaultFieldsIndex) {
		if (faultFields.length < (lastFaultFieldsIndex + 1)) {
			String fieldsArrayString = "/";
			for (int i = 0; i < faultFields.length; i++) {
				fieldsArrayString = fieldsArrayString + faultFields[i] + "/";
			}
			throw new IllegalArgumentException(
					"Fault '" + key + "' faultFields array invalid. Raw: '" + faultText + "', array: '"
							+ fieldsArrayString + "'");
		}
	};

	public String toString() {

		return key + "/" + rawText + ": " + activeState;
	}
}
