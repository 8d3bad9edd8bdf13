package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.Callable;

import junit.framework.JUnit4TestAdapter;

import mockit.Deencapsulation;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialInterfaceManager;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

/**
 * Link management through serialInterfaceMainProcess, entered behind the licence check, over the
 * stand-ins: the GVP platform library (built into GVP_RUN_DIR by the build), the CSI plugin with
 * the traffic controller answering from a reply file, and the conDB store.
 */
public class Test_LinkManagement {

	private static final File RUN_DIR = new File(System.getenv("GVP_RUN_DIR"));
	private static final File STUBS_DIR = new File(System.getProperty("stubs.dir"));

	private Thread manager;

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(Test_LinkManagement.class);
	}

	@BeforeClass
	public static void setUpBeforeClass() {
		// A table left by an earlier run is rewritten only at this run's first change.
		new File(RUN_DIR, "fault.table").delete();
		new File(RUN_DIR, "notify.table").delete();
		System.load(new File(RUN_DIR, "libgvp.so").getAbsolutePath());
	}

	@Before
	public void setUp() throws IOException {
		new File(RUN_DIR, "conDB.db").delete();
		new File(RUN_DIR, "config.db").delete();
		useReplyFile("");
	}

	@After
	public void tearDown() throws InterruptedException {
		manager.interrupt();
		manager.join();
	}

	@org.junit.Test(timeout = 60000)
	public void identifiesST800ThenPollsItsFaults() throws Exception {
		useReplyFile(new File(STUBS_DIR, "example-st800.replies").getPath());
		startManager();

		await(() -> "ST800".equals(status("controller/type-detected")));
		// The reply file shows the fault on the first poll and not on the next, 10 s later.
		await(() -> faultActive("controller-correspondence-failure"));
		await(() -> !faultActive("controller-correspondence-failure"));
	}

	@org.junit.Test(timeout = 60000)
	public void identifiesST950OverConDB() throws Exception {
		Files.copy(new File(STUBS_DIR, "example-st950.conDB").toPath(), new File(RUN_DIR, "conDB.db").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		// A monitored supply below the 20 V threshold.
		Files.write(new File(RUN_DIR, "status.db").toPath(), "gspi/sensors/15/1/lamp-supply=12\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		startManager();

		await(() -> "ST950".equals(status("controller/type-detected")));
		await(() -> faultActive("controller-correspondence-failure") && faultActive("controller-lamp-fault-A-red")
				&& faultActive("monitored-supply-fault"));
	}

	@org.junit.Test(timeout = 60000)
	public void inhibitedIdentificationWithESPOffOverConDBKeepsRunning() throws Exception {
		Files.copy(new File(STUBS_DIR, "example-st950.conDB").toPath(), new File(RUN_DIR, "conDB.db").toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		Files.write(new File(RUN_DIR, "config.db").toPath(), ("controllermonitor/inhibitcontrolleridentification=true\n"
				+ "controllermonitor/espon=false\n").getBytes(StandardCharsets.UTF_8));
		startManager();

		await(() -> !faultActive("controller-not-monitored"));
		manager.join(2000);
		Assert.assertTrue(manager.isAlive());
	}

	@org.junit.Test(timeout = 60000)
	public void withNeitherPluginNorConDBTheLinkIsDisabled() throws Exception {
		startManager();

		await(() -> "csi_not_configured".equals(status("controller/serial-interface-status"))
				&& faultActive("controller-serial-link-disabled"));
	}

	@org.junit.Test(timeout = 90000)
	public void controllerThatStopsAnsweringIsNotResponding() throws Exception {
		// Answers identification as an ST800, then nothing that a poll sends.
		File replies = File.createTempFile("silent", ".replies");
		replies.deleteOnExit();
		Files.write(replies.toPath(), ("\\r -> \\r\\n>\\r\\n\n/ -> /\\r\\n>\\r\\n\n"
				+ "PIC\\r -> PIC\\r\\nPIC:PB800\\r\\n\nFAC26\\r -> FAC26\\r\\nFAC 26:00000000\\r\\n\n")
				.getBytes(StandardCharsets.UTF_8));
		useReplyFile(replies.getPath());
		startManager();

		await(() -> "ST800".equals(status("controller/type-detected")));
		Assert.assertFalse(faultActive("controller-handset-not-responding"));
		await(() -> faultActive("controller-handset-not-responding")
				&& "controller_not_responding".equals(status("controller/serial-interface-status")));
	}

	@org.junit.Test(timeout = 60000)
	public void handsetInUseMakesTheControllerInaccessible() throws Exception {
		useReplyFile(new File(STUBS_DIR, "example-st800.replies").getPath() + "\nhandset-in-use=true");
		startManager();

		await(() -> "controller_not_accessible".equals(status("controller/serial-interface-status"))
				&& tableItemActive("notify.table", "NOTIFY user-accessing-controller-handset"));
	}

	/**
	 * Runs serialInterfaceMainProcess on a thread of its own until the test ends.
	 */
	private void startManager() {
		final SerialInterfaceManager sim = new SerialInterfaceManager(
				new FaultTableItem(new GVPString("controller-not-monitored"), true));
		final Object licence = Deencapsulation.newInstance(
				"uk.co.allevel.stcl.outstation.controllermonitor.ControllerMonitorLicenceInterface");
		manager = new Thread() {
			public void run() {
				try {
					Deencapsulation.invoke(sim, "serialInterfaceMainProcess", licence);
				} catch (Exception e) {
					// Interrupted at the end of the test
				}
			}
		};
		manager.start();
	}

	/**
	 * Points the CSI plugin at a reply file, and any further settings of its store after it; an
	 * empty name leaves the plugin uninstalled.
	 */
	private static void useReplyFile(String replyFile) throws IOException {
		Files.write(new File(RUN_DIR, "csi.db").toPath(),
				("controller-replies=" + replyFile + "\n").getBytes(StandardCharsets.UTF_8));
	}

	private static void await(Callable<Boolean> condition) throws Exception {
		while (!condition.call()) {
			Thread.sleep(100);
		}
	}

	private static String status(String key) {
		String[] value = new String[1];
		db.getInstance(new GVPString("status")).db_fetch(new GVPString(key), value);
		return value[0];
	}

	private static boolean faultActive(String key) throws IOException {
		return tableItemActive("fault.table", "FAULT " + key);
	}

	/**
	 * Reads a table of the platform as the stand-in keeps it in the run folder.
	 */
	private static boolean tableItemActive(String tableFile, String item) throws IOException {
		File table = new File(RUN_DIR, tableFile);
		if (table.exists()) {
			for (String line : Files.readAllLines(table.toPath(), StandardCharsets.UTF_8)) {
				if (line.startsWith(item + " ")) {
					return line.startsWith(item + " active ");
				}
			}
		}
		return false;
	}
}
