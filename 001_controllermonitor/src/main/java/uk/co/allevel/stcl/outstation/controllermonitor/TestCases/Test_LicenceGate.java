package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;

import mockit.Mocked;
import mockit.Verifications;

import org.junit.Assert;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialInterfaceManager;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.NotifyTableItem;
import uk.co.allevel.stcl.productdev.gvp.StatusString;
import uk.co.allevel.stcl.productdev.gvp.license_system_module;
import uk.co.allevel.stcl.productdev.gvp.license_system_module.license_module_state;

/**
 * Licence gate: with the licence refused, the manager raises the not-monitored fault, reports
 * NotRunningNoLicense and waits for a licence change without running the link.
 */
public class Test_LicenceGate {

	@Mocked GVPString gvpString;
	@Mocked DebugModule debugModule;
	@Mocked StatusString statusString;
	@Mocked NotifyTableItem notifyTableItem;
	@Mocked FaultTableItem faultTableItem;
	// Mocked, isLicenseEnabled answers false, as the licence system does without a licence.
	@Mocked license_system_module licence;

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(Test_LicenceGate.class);
	}

	@org.junit.Test(timeout = 30000)
	public void withoutLicenceNotMonitoredIsRaised() throws InterruptedException {
		final FaultTableItem notMonitored = new FaultTableItem(new GVPString("controller-not-monitored"), false);
		final SerialInterfaceManager manager = new SerialInterfaceManager(notMonitored);
		Thread managerThread = new Thread() {
			public void run() {
				try {
					manager.manageControllerSerialInterface();
				} catch (InterruptedException e) {
				}
			}
		};
		managerThread.start();

		// The manager sleeps (TIMED_WAITING) before registering, then waits for a licence change.
		while (managerThread.getState() != Thread.State.WAITING) {
			Assert.assertTrue("manager ended before waiting for a licence", managerThread.isAlive());
			Thread.sleep(50);
		}
		managerThread.interrupt();
		managerThread.join();

		new Verifications() {{
			licence.registerLicenseModule();
			notMonitored.setFault(true);
			licence.setLicenseModuleState(license_module_state.state_NotRunningNoLicense);
			licence.setLicenseModuleState(license_module_state.state_RunningLicense);
			times = 0;
			licence.setLicenseModuleState(license_module_state.state_NotRunning);
			licence.unRegisterLicenseModule();
		}};
	}
}
