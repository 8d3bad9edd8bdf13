/*
 * Polls one status item from the controller by sending a fixed command, extracting the status text
 * with the controller interface and comparing it with the last known value. On a change it sends
 * the command again and publishes the second reading to a StatusString under the database key,
 * logs it, and warns when the two readings disagree.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.StatusString;

/**
 * Poll class for a status item returned by the controller.
 */
public class ControllerStatusItem implements Pollable {

	/**
	 * Starts as the initial value, so the first poll reports a change only if the controller
	 * differs from it.
	 */
	private String previousItemValue = null;
	private String controllerCommand = null;
	private StatusString statusItem = null;

	private SerialStreamInterface stream = null;
	private GenericController controllerif = null;
	private DebugModule debugModule = null;

	public ControllerStatusItem(String dbKey, String initialValue, String controllerCommand,
			SerialStreamInterface stream, GenericController controllerif, DebugModule debugModule) {

		previousItemValue = initialValue;
		this.controllerCommand = controllerCommand;

		this.stream = stream;
		this.controllerif = controllerif;
		this.debugModule = debugModule;

		statusItem = new StatusString(new GVPString(dbKey), new GVPString(initialValue));
	}

	@Override
	public boolean poll() throws NoResponseException {
		// Never set to false; only the NoResponseException from the stream ends a poll
		// unsuccessfully.
		boolean result = true;

		String response = this.stream.sendReceiveText(this.controllerCommand);
		String itemValue = this.controllerif.getItemStatusText(response);

		// A changed value is confirmed by a second read, and the second reading is the one stored.
		if (!itemValue.equals(previousItemValue)) {
			// Value has changed, re-read and update

			String newResponse = this.stream.sendReceiveText(this.controllerCommand);
			String newItemValue = this.controllerif.getItemStatusText(newResponse);

			this.statusItem.setCString(newItemValue);
			previousItemValue = newItemValue;
			// Carriage returns are removed from the command so the log line is not broken.
			this.debugModule.info("Controller item " + this.controllerCommand.replaceAll("[\\r]", "") + " is now "
					+ newItemValue + "\n");

			// Warn if the two readings differ in length or in their first
			// four characters
			if (itemValue.length() != newItemValue.length()) {
				// Readings of different length always warn; for example "12" then "123".
				this.debugModule.warning(
						"Changed value lengths from controller:" + response + "and:" + newResponse + "\n");
			} else if (itemValue.length() > 4) {
				// Only reached for equal lengths over 4: "ABCDE" then "ABXDE" warns, but "1234"
				// then "1299" does not, since values of 4 characters or fewer are never compared.
				if (!itemValue.regionMatches(0, newItemValue, 0, 4)) {
					this.debugModule.warning(
							"Changed values from controller:" + response + "and:" + newResponse + "\n");
				}
			}
		}

		return result;
	}
}
