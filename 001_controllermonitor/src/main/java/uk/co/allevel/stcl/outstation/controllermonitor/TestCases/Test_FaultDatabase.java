/*
 * Exercises FaultDatabase's lifecycle of string-keyed faults, each activated on behalf of a
 * FaultMonitor. Two LegacyFaultMonitor instances serve only as distinct owners. The tests show
 * that activateFault creates an active fault retrievable by key. They show that
 * purgeInactiveFaults for one monitor deactivates that monitor's faults not activated since its
 * previous purge, leaving other monitors' faults alone. They also show that deactivateFault
 * switches a fault off at once and that handleFault with a false flag for an unknown key creates
 * no entry. Assertions reread isActive on fault objects fetched earlier, so they depend on the
 * database updating those same objects.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_FaultDatabase {
	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked FaultTableItem tableEntry;


	public static Test suite() {
		return new JUnit4TestAdapter(Test_FaultDatabase.class);
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	/**
	 * Minimal concrete FaultMonitor: it passes nulls to the superclass constructor and its
	 * pollImpl only returns false, so instances act purely as owner identities.
	 */
	private class LegacyFaultMonitor extends FaultMonitor {
		private LegacyFaultMonitor() {
			super(null, null, null);
		}
		
		@Override
		protected boolean pollImpl() throws NoResponseException {
			return false;
		}
	}
	
	/**
	 * Two distinct owners let the per-monitor test show that a purge is scoped to one owner.
	 */
	private LegacyFaultMonitor legacyFaultMonitor1 = new LegacyFaultMonitor();
	private LegacyFaultMonitor legacyFaultMonitor2 = new LegacyFaultMonitor();
	
	
	@org.junit.Test
	public void testActivateDeactivate() {
        //Create a fault database
        DebugModule dbg = new DebugModule("Test_FaultDatabase");
        // The DebugModule built just above is a JMockit fake because of the @Mocked field, so no
        // real logging happens.
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        
        String faultKey1 = "faultKey1";
        faultDatabase.activateFault(legacyFaultMonitor1, faultKey1, null);
        ControllerFault fault1 = faultDatabase.getFault(faultKey1);
        Assert.assertNotNull(fault1);
        Assert.assertTrue(fault1.isActive());
        // A fault activated since the monitor's last purge survives it, so fault1 stays active
        // here.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor1);
        Assert.assertTrue(fault1.isActive());
        
        String faultKey2 = "faultKey2";
        faultDatabase.activateFault(legacyFaultMonitor1, faultKey2, null);
        // fault1 was not reactivated before this second purge, so it goes inactive while the newly
        // activated fault2 stays active.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor1);
        Assert.assertFalse(fault1.isActive());
        ControllerFault fault2 = faultDatabase.getFault(faultKey2);
        Assert.assertNotNull(fault2);
        Assert.assertTrue(fault2.isActive());
        
        String faultKey3 = "faultKey3";
        String faultKey4 = "faultKey4";
        faultDatabase.activateFault(legacyFaultMonitor1, faultKey3, null);
        faultDatabase.activateFault(legacyFaultMonitor1, faultKey4, null);
        // Both faults activated in this round survive; fault2, from the previous round, is now
        // deactivated.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor1);
        Assert.assertFalse(fault1.isActive());
        Assert.assertFalse(fault2.isActive());
        ControllerFault fault3 = faultDatabase.getFault(faultKey3);
        Assert.assertNotNull(fault3);
        Assert.assertTrue(fault3.isActive());
        ControllerFault fault4 = faultDatabase.getFault(faultKey4);
        Assert.assertNotNull(fault4);
        Assert.assertTrue(fault4.isActive());
        
        // Deactivation takes effect immediately, without waiting for a purge.
        faultDatabase.deactivateFault(legacyFaultMonitor1, faultKey3);
        Assert.assertFalse(fault3.isActive());
	}
	
	@org.junit.Test
	public void testHandleFault() {
        //Create a fault database
        DebugModule dbg = new DebugModule("Test_FaultDatabase");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        
        String faultKey1 = "faultKey1";
        // A true flag with an unseen key creates and activates the fault; the number and text
        // arguments are passed but not checked.
        faultDatabase.handleFault(legacyFaultMonitor1, true, 666, "some text", faultKey1, "FLF ");
        ControllerFault fault1 = faultDatabase.getFault(faultKey1);
        Assert.assertNotNull(fault1);
        Assert.assertTrue(fault1.isActive());
        
        
        String faultKey2 = "faultKey2";
        // A false flag for a key with no existing fault leaves the database without an entry, so
        // getFault returns null.
        faultDatabase.handleFault(legacyFaultMonitor1, false, 666, "some text", faultKey2, "FLF ");
        ControllerFault fault2 = faultDatabase.getFault(faultKey2);
        Assert.assertNull(fault2);
        
	}
	
	@org.junit.Test
	public void testActivateDeactivatePerFaultMonitor() {
        //Create a fault database
        DebugModule dbg = new DebugModule("Test_FaultDatabase");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        
        String faultKey1 = "faultKey1";
        faultDatabase.activateFault(legacyFaultMonitor1, faultKey1, null);
        ControllerFault fault1 = faultDatabase.getFault(faultKey1);
        Assert.assertNotNull(fault1);
        Assert.assertTrue(fault1.isActive());
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor1);
        Assert.assertTrue(fault1.isActive());
        
        String faultKey2 = "faultKey2";
        faultDatabase.activateFault(legacyFaultMonitor2, faultKey2, null);
        // Purging monitor2 leaves monitor1's fault1 active even though fault1 was not reactivated.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor2);
        ControllerFault fault2 = faultDatabase.getFault(faultKey2);
        Assert.assertNotNull(fault2);
        Assert.assertTrue(fault1.isActive());
        Assert.assertTrue(fault2.isActive());
        // monitor1's own purge now finds fault1 not reactivated since its last purge and
        // deactivates it; fault2 is untouched.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor1);
        Assert.assertFalse(fault1.isActive());
        Assert.assertTrue(fault2.isActive());
        
        
        String faultKey3 = "faultKey3";
        String faultKey4 = "faultKey4";
        faultDatabase.activateFault(legacyFaultMonitor1, faultKey3, null);
        faultDatabase.activateFault(legacyFaultMonitor2, faultKey4, null);
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor1);
        Assert.assertFalse(fault1.isActive());
        Assert.assertTrue(fault2.isActive());
        ControllerFault fault3 = faultDatabase.getFault(faultKey3);
        Assert.assertNotNull(fault3);
        Assert.assertTrue(fault3.isActive());
        ControllerFault fault4 = faultDatabase.getFault(faultKey4);
        Assert.assertNotNull(fault4);
        Assert.assertTrue(fault4.isActive());
        // fault2 was last activated before monitor2's previous purge, so this purge deactivates
        // it; fault4 was activated since then and stays.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor2);
        Assert.assertFalse(fault1.isActive());
        Assert.assertFalse(fault2.isActive());
        Assert.assertTrue(fault3.isActive());
        Assert.assertTrue(fault4.isActive());
        // A second purge with nothing reactivated deactivates fault4, while fault3 belongs to
        // monitor1 and stays active.
        faultDatabase.purgeInactiveFaults(legacyFaultMonitor2);
        Assert.assertFalse(fault1.isActive());
        Assert.assertFalse(fault2.isActive());
        Assert.assertTrue(fault3.isActive());
        Assert.assertFalse(fault4.isActive());
        faultDatabase.deactivateFault(legacyFaultMonitor1, faultKey3);
        Assert.assertFalse(fault3.isActive());
	}

}
