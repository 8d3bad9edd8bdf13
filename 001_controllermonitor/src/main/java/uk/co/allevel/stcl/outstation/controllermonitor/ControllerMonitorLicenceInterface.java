/*
 * Licence module for "ControllerMonitor" that turns licence callbacks into a change flag. The
 * callback sets the flag and wakes waiters only when the state differs from the last one seen.
 * hasStateChanged reads and clears the flag, and waitForStateChange blocks until the next change.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.license_system_module;

class ControllerMonitorLicenceInterface extends license_system_module {
	private boolean blnStateChanged = false;
	/**
	 * Starts as true, so a first callback of true is not a change but false is.
	 */
	private boolean blnOldState = true;

	public ControllerMonitorLicenceInterface() {
		super(new GVPString("ControllerMonitor"));
	}

	public synchronized boolean hasStateChanged() {
		boolean blnReturn = false;
		if (blnStateChanged == true) {
			blnReturn = true;
		}
		blnStateChanged = false;
		return blnReturn;
	}

	public synchronized void waitForStateChange() throws InterruptedException {
		// Clearing first means only a change after this call ends the wait.
		blnStateChanged = false;
		while (blnStateChanged == false) {
			wait();
		}
		blnStateChanged = false;
	}

	protected synchronized void license_system_module_callback(boolean blnNewState) {
		if (blnOldState != blnNewState) {
			blnStateChanged = true;
			blnOldState = blnNewState;
			this.notifyAll();
		}
	}
}
