package uk.co.allevel.stcl.productdev.host;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerMonitor;

/**
 * Stand-in for the platform host that starts a Java application on the device: it loads the GVP
 * platform library (the stand-in from stubs/gvp, path in the gvp.library property) and runs the
 * application's main. On shutdown (Ctrl-C) it interrupts main, as the platform stops an
 * application, so main stops and unregisters it.
 */
public class PlatformHost {

	public static void main(String[] args) throws InterruptedException {
		System.load(System.getProperty("gvp.library"));

		final Thread application = Thread.currentThread();
		Runtime.getRuntime().addShutdownHook(new Thread() {
			public void run() {
				application.interrupt();
				try {
					application.join(30000);
				} catch (InterruptedException e) {
				}
			}
		});
		ControllerMonitor.main(args);
	}
}
