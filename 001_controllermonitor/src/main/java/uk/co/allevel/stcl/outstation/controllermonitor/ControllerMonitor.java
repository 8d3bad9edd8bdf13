/*
 * Runs the controller monitor as a registered application. main first runs a one-off disk cleanup
 * controlled by a config flag, then registers and idles until interrupted. Start launches a
 * background thread that builds a SerialInterfaceManager again and again, raising a
 * "controller-not-monitored" fault before each attempt and waiting 10 seconds between attempts.
 * Stop interrupts that thread until it ends. The version getters come from ApplicationInfo, which
 * reads the jar manifest.
 */
package uk.co.allevel.stcl.outstation.controllermonitor;

import java.io.IOException;

import uk.co.allevel.stcl.outstation.controllermonitor.DiskCleaner.GVPDiskCleaner;
import uk.co.allevel.stcl.productdev.gvp.Application;
import uk.co.allevel.stcl.productdev.gvp.ConfigDatabase;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.utilities_thread;

public class ControllerMonitor extends Application {

	/**
	 * Keeps a serial interface manager running until the thread is interrupted, either while
	 * managing or during the pause between attempts.
	 */
	private class MonitorThread extends Thread {
		public void run() {

			String monName = "ControllerMonitorThread";
			utilities_thread.setThreadName(monName);
			utilities_thread.changePriority(monName);

			String controllerMonitorNotRunningKey = "controller-not-monitored";

			FaultTableItem controllerMonitorNotRunning = new FaultTableItem(
					new GVPString(controllerMonitorNotRunningKey), false);

			boolean exit = false;
			try {
				while (exit == false) {
					// Raised before every attempt; the fault item is handed to the manager.
					controllerMonitorNotRunning.setFault(true);

					exit = startSerialInterfaceManager(controllerMonitorNotRunning);
					if (exit == false) {
						try {
							// A manager that ends by error or by returning normally is rebuilt
							// after 10 seconds.
							sleep(10000);
						} catch (InterruptedException ie) {
							exit = true;
						}
					}
				}
			} finally {
				controllerMonitorNotRunning = null;
				System.gc();
			}
		}

		/**
		 * Returns true only when the manager is interrupted; any other exception is printed, the
		 * fault is raised, and false tells the loop to try again.
		 */
		private boolean startSerialInterfaceManager(FaultTableItem controllerMonitorNotRunning) {
			boolean exit = false;

			SerialInterfaceManager sim = new SerialInterfaceManager(controllerMonitorNotRunning);
			try {
				sim.manageControllerSerialInterface();
			} catch (InterruptedException ie) {
				exit = true;
			} catch (Exception e) {
				e.printStackTrace();
				controllerMonitorNotRunning.setFault(true);
			} finally {
				sim = null;
				System.gc();
			}
			return exit;
		}
	}

	private MonitorThread monitor = null;
	private ApplicationInfo appInfo = null;

	public ControllerMonitor() {
		appInfo = new ApplicationInfo(this);
	}

	/**
	 * Repeated calls do not start a second thread while one is held.
	 */
	public synchronized boolean Start() {
		if (monitor == null) {
			monitor = new MonitorThread();
			monitor.start();
		}
		return isRunning();
	}

	public synchronized boolean Stop() {
		if (monitor != null) {
			// Interrupts again after each 10-second join timeout until the thread has ended; an
			// interrupt of the caller during the join is ignored.
			while (monitor.isAlive()) {
				monitor.interrupt();
				try {
					monitor.join(10000);
				} catch (InterruptedException e) {
				}
			}
			monitor = null;
		}
		return true;
	}

	public GVPString getApplicationName() {
		return new GVPString("ControllerMonitor");
	}

	public GVPString getApplicationDescription() {
		return new GVPString("Application to monitor controllers");
	}

	public GVPString getApplicationPartNumber() {
		return new GVPString("667/TZ/32480/000");
	}

	public int getMajorVersion() {
		return appInfo.getMajorVersion();
	}

	public int getMinorVersion() {
		return appInfo.getMinorVersion();
	}

	public int getBuildVersion() {
		return appInfo.getBuildId();
	}

	/**
	 * True whenever a thread object is held, even if its run has already ended.
	 */
	public synchronized boolean isRunning() {
		return (monitor != null);
	}

	public static void main(String args[]) {

		String CLEANUP_KEY = "controllermonitor/disk_cleanup";

		boolean runCleanup = true;

		DebugModule dbg = new DebugModule("DiskCleanupModule");

		ConfigDatabase configDatabase = ConfigDatabase.getInstance();

		// On the first run the flag is created as true, so cleanup runs; afterwards the stored
		// value decides.
		if (!configDatabase.db_exists(new GVPString(CLEANUP_KEY))) {
			configDatabase.db_store(new GVPString(CLEANUP_KEY), true);
		} else {
			runCleanup = configDatabase.fetch_bool(new GVPString(CLEANUP_KEY));
		}

		if (runCleanup) {
			GVPDiskCleaner diskCleaner = null;
			try {
				diskCleaner = new GVPDiskCleaner(dbg);
				diskCleaner.cleanUp();
			} catch (IOException e) {
				System.out.println("Error: " + e);
			} finally {
				// The flag is cleared whether cleanup succeeded or failed, so cleanup runs again
				// only after the key is set back to true.
				configDatabase.db_store(new GVPString(CLEANUP_KEY), false);
				diskCleaner = null;
				System.gc();
			}
		}

		ControllerMonitor ctrlMonitor = new ControllerMonitor();
		try {
			ctrlMonitor.registerApplication();
			// The main thread only sleeps from here on, and leaves the loop only when interrupted.
			while (true) {
				Thread.sleep(100000);
			}
		} catch (InterruptedException e) {
		} finally {
			// Stop runs before unregistering, so the monitor thread has ended first.
			ctrlMonitor.Stop();
			ctrlMonitor.unRegisterApplication();
			ctrlMonitor = null;
		}
	}
}
