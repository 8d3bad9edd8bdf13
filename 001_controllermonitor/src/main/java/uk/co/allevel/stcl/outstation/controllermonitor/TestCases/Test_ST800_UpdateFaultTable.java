/*
 * Tests that ST800.updateFaultTable turns a pipe-delimited fault report into fault records and
 * keeps them in step as later reports change. Each test makes its own controller and feeds it
 * three reports: a full one, a subset, then a fuller one again. After each report it calls
 * purgeInactiveFaults and reads the database's private allFaults map, sorting faults into active
 * and inactive sets by their text. The checks expect a fault missing from a report to stay in the
 * map as inactive, to become active when it comes back, and to be the same object throughout.
 * setUp replaces ControllerFault's attribute storage with an in-memory map so attributes can be
 * read back.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Invocation;
import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST800;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Tests share no controller or fault state; each builds a new ST800("test"), and setUp makes a new
 * attribute map before every test.
 */
public class Test_ST800_UpdateFaultTable {
	
	@Mocked
	CsiSerialStream stream;
				
	@Mocked
	DebugModule debugModule;
			
	@Mocked
	GVPString gvpString;

	@Mocked
	FaultTableItem tableEntry;

	@Mocked 
	CFGInteger cfgInteger;
	
	
	HashMap<String,String> attributeMap;

	
	/**
	 * Wraps the JUnit 4 class so a JUnit 3 style runner can run it through suite().
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_ST800_UpdateFaultTable.class);
	}
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}
	@Before
	public void setUp() throws Exception {
		
		// The MockUp stores attributes in one map, keyed by the fault instance's hashCode joined
		// to the attribute id. For example, hashCode 1234 with id "phase" gives the key
		// "1234phase", so each fault keeps its own values. A new map is made for each test because
		// setUp runs before each one.
		new MockUp<ControllerFault>() {
			HashMap<String,String> attributeMap = new HashMap<String, String>();
			
			@Mock 
			void addAttribute(Invocation invocation,String attributeID, String attributeValue) {
				// Adding the same attribute id twice on one instance overwrites the earlier value.
				attributeMap.put( (invocation.getInvokedInstance().hashCode() + attributeID),attributeValue);
			}
			
			@Mock 
			String getAttribute(Invocation invocation,String attributeKey) {
				// Returns null for an attribute that was never added to this instance.
				String attributeValue = attributeMap.get(invocation.getInvokedInstance().hashCode() + attributeKey);
				return attributeValue;
			}

		};
		
	}

	@After
	public void tearDown() throws Exception {
	}
	
	/**
	 * Both sets are cleared first so one pair of sets can be reused after every report. Each
	 * fault's text goes into exactly one set, chosen by isActive. Because these are sets, two
	 * faults with the same text would count once, so the size checks count distinct texts.
	 */
	private void getFaultTextLists(FaultDatabase faultDatabase,HashSet<String> activeFaults,HashSet<String> inactiveFaults) {
		activeFaults.clear();
		inactiveFaults.clear();
		@SuppressWarnings("unchecked")
		HashMap<String,ControllerFault> allFaults = (HashMap<String,ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
		Collection<ControllerFault> faults = allFaults.values();
		for(ControllerFault fault:faults) {
			if(fault.isActive()) {
				activeFaults.add(fault.getText());
			}
			else {
				inactiveFaults.add(fault.getText());
			}
		}
	}

	/**
	 * Ten red lamp monitor entries on rlm1 and rlm2. The second report drops A, M and F2. The
	 * third brings back only M, so A and F2 should stay inactive.
	 */
	@org.junit.Test
	public void testRedLampFaults() {
	
		ST800 controller = new ST800("test");
		// The database and legacy monitor are private to ST800, so they are read by field name;
		// purgeInactiveFaults below needs the monitor.
		FaultDatabase faultDatabase = (FaultDatabase)Deencapsulation.getField(controller, "faultDatabase");
		FaultMonitor legacyFaultMonitor = (FaultMonitor)Deencapsulation.getField(controller, "legacyFaultMonitor");

		String faultString = "|FFS 22:rlm2,A|FFS 22:rlm2,D|FFS 22:rlm2,E|FFS 22:rlm2,G|FFS 22:rlm1,I"
				+ "|FFS 22:rlm2,M|FFS 22:rlm1,Q|FFS 22:rlm2,U|FFS 22:rlm1,C2|FFS 22:rlm1,F2|";
		// Entries are separated by '|', and the report starts and ends with one.
		controller.updateFaultTable(faultString);
		
		// Every report in these tests is followed by a purge before checking. The later
		// expectations show faults that are only inactive still stay in allFaults after it.
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
	
		HashSet<String> activeFaults = new HashSet<String>();
		HashSet<String> inactiveFaults = new HashSet<String>();

		// The map reference is taken once and reused for the identity check at the end, so it must
		// stay the same map object across updates.
		@SuppressWarnings("unchecked")
		HashMap<String,ControllerFault> allFaults = (HashMap<String,ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
		
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(10, activeFaults.size());
		assertTrue(inactiveFaults.isEmpty());
	    assertTrue(activeFaults.contains("FFS 22:rlm2,A"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,E"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,G"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,I"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,M"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,Q"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,U"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,C2"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,F2"));
	    
	    // Records each fault object by its text after the first report, so the final loop can
	    // check that later reports reuse these objects.
	    HashMap<String,ControllerFault> fullFaultMap = new HashMap<String, ControllerFault>();
	    for(ControllerFault f:allFaults.values()) {
	    	fullFaultMap.put(f.getText(), f);
	    }

	    // The entry "FFS 22:rlm2,U" is expected to be stored under id "controller-RLM2-U", with
	    // its phase attribute set to "U" through the mocked addAttribute.
	    assertEquals("U",faultDatabase.getFault("controller-RLM2-U").getAttribute("phase"));

	    // This report has seven entries and leaves out A, M and F2. The expected result is 7
	    // active and 3 inactive, so the total stays at ten.
	    faultString = "|FFS 22:rlm2,D|FFS 22:rlm2,E|FFS 22:rlm2,G|FFS 22:rlm1,I|FFS 22:rlm1,Q|FFS 22:rlm2,U|FFS 22:rlm1,C2|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(7, activeFaults.size());
		assertEquals(3, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,E"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,G"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,I"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,Q"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,U"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,C2"));
	    
	    assertTrue(inactiveFaults.contains("FFS 22:rlm2,A"));
	    assertTrue(inactiveFaults.contains("FFS 22:rlm2,M"));
	    assertTrue(inactiveFaults.contains("FFS 22:rlm1,F2"));
	    

		// Adding M back gives 8 active and 2 inactive; the same M record should be reactivated
		// rather than created again.
		faultString = "|FFS 22:rlm2,D|FFS 22:rlm2,E|FFS 22:rlm2,G|FFS 22:rlm1,I|FFS 22:rlm2,M|FFS 22:rlm1,Q|FFS 22:rlm2,U|FFS 22:rlm1,C2|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(8, activeFaults.size());
		assertEquals(2, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,E"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,G"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,I"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,M"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,Q"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,U"));
	    assertTrue(activeFaults.contains("FFS 22:rlm1,C2"));
	    
	    assertTrue(inactiveFaults.contains("FFS 22:rlm2,A"));
	    assertTrue(inactiveFaults.contains("FFS 22:rlm1,F2"));
	    
	    // The phase attribute is expected to survive the fault being reported in every update.
	    assertEquals("U",faultDatabase.getFault("controller-RLM2-U").getAttribute("phase"));

	    // Every fault must be the exact object seen after the first report. A new fault with a new
	    // text would give null from fullFaultMap and fail this check, and so would a replacement
	    // object with the same text.
	    for(ControllerFault f:allFaults.values()) {
	    	ControllerFault origFault = fullFaultMap.get(f.getText());
	    	assertTrue(f==origFault);
	    }
	    
	}
	
	/**
	 * Discrepancy entries with code 12. The middle entry "FFS 12:255  DFM" has two spaces and no
	 * commas and is expected to produce no fault, so three entries give only two faults.
	 */
	@org.junit.Test
	public void testDFMFaults() {
	
		ST800 controller = new ST800("test");
		FaultDatabase faultDatabase = (FaultDatabase)Deencapsulation.getField(controller, "faultDatabase");
		FaultMonitor legacyFaultMonitor = (FaultMonitor)Deencapsulation.getField(controller, "legacyFaultMonitor");

		// After this report, exactly 2 active and 0 inactive faults are expected, so the DFM entry
		// must not create even an inactive record.
		String faultString = "|FFS 12:255,1,unknown,unknown|FFS 12:255  DFM|FFS 12:255,2,unknown,unknown|";
		controller.updateFaultTable(faultString);
		
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
	
		HashSet<String> activeFaults = new HashSet<String>();
		HashSet<String> inactiveFaults = new HashSet<String>();

		@SuppressWarnings("unchecked")
		HashMap<String,ControllerFault> allFaults = (HashMap<String,ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
		
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(2, activeFaults.size());
		assertTrue(inactiveFaults.isEmpty());
	    assertTrue(activeFaults.contains("FFS 12:255,1,unknown,unknown"));
	    assertTrue(activeFaults.contains("FFS 12:255,2,unknown,unknown"));
	    
	    HashMap<String,ControllerFault> fullFaultMap = new HashMap<String, ControllerFault>();
	    for(ControllerFault f:allFaults.values()) {
	    	fullFaultMap.put(f.getText(), f);
	    }

	    // Dropping the ",2" entry leaves 1 active and 1 inactive.
	    faultString = "|FFS 12:255,1,unknown,unknown|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(1, activeFaults.size());
		assertEquals(1, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 12:255,1,unknown,unknown"));
	    assertTrue(inactiveFaults.contains("FFS 12:255,2,unknown,unknown"));
	    
		// Both entries come back, so nothing is inactive, and the identity loop below checks that
		// neither fault was rebuilt.
		faultString = "|FFS 12:255,1,unknown,unknown|FFS 12:255,2,unknown,unknown|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(2, activeFaults.size());
		assertEquals(0, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 12:255,1,unknown,unknown"));
	    assertTrue(activeFaults.contains("FFS 12:255,2,unknown,unknown"));
	    
	    
	    for(ControllerFault f:allFaults.values()) {
	    	ControllerFault origFault = fullFaultMap.get(f.getText());
	    	assertTrue(f==origFault);
	    }
	    
	}
	

	/**
	 * Two code 38 entries that differ only in the order of "dim" and "bright" are expected to be
	 * two separate faults.
	 */
	@org.junit.Test
	public void testDimBrightStuckFaults() {
	
		ST800 controller = new ST800("test");
		FaultDatabase faultDatabase = (FaultDatabase)Deencapsulation.getField(controller, "faultDatabase");
		FaultMonitor legacyFaultMonitor = (FaultMonitor)Deencapsulation.getField(controller, "legacyFaultMonitor");

		String faultString = "|FFS 38:255,dim,bright|FFS 38:255,bright,dim|";
		controller.updateFaultTable(faultString);
		
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
	
		HashSet<String> activeFaults = new HashSet<String>();
		HashSet<String> inactiveFaults = new HashSet<String>();

		@SuppressWarnings("unchecked")
		HashMap<String,ControllerFault> allFaults = (HashMap<String,ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
		
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(2, activeFaults.size());
		assertTrue(inactiveFaults.isEmpty());
	    assertTrue(activeFaults.contains("FFS 38:255,dim,bright"));
	    assertTrue(activeFaults.contains("FFS 38:255,bright,dim"));
	    
	    HashMap<String,ControllerFault> fullFaultMap = new HashMap<String, ControllerFault>();
	    for(ControllerFault f:allFaults.values()) {
	    	fullFaultMap.put(f.getText(), f);
	    }

	    // Only "bright,dim" stays reported, so "dim,bright" becomes the single inactive fault.
	    faultString = "|FFS 38:255,bright,dim|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(1, activeFaults.size());
		assertEquals(1, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 38:255,bright,dim"));
	    assertTrue(inactiveFaults.contains("FFS 38:255,dim,bright"));
	    
		// Both orders are reported again, giving 2 active and 0 inactive.
		faultString = "|FFS 38:255,dim,bright|FFS 38:255,bright,dim|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(2, activeFaults.size());
		assertEquals(0, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 38:255,bright,dim"));
	    assertTrue(activeFaults.contains("FFS 38:255,dim,bright"));
	    
	    
	    for(ControllerFault f:allFaults.values()) {
	    	ControllerFault origFault = fullFaultMap.get(f.getText());
	    	assertTrue(f==origFault);
	    }
	    
	}
	
	/**
	 * Entries with only a code and 255 (codes 2, 3 and 4), which follow neither the lamp,
	 * discrepancy nor dim/bright form.
	 */
	@org.junit.Test
	public void testOtherFaults() {
		ST800 controller = new ST800("test");
		FaultDatabase faultDatabase = (FaultDatabase)Deencapsulation.getField(controller, "faultDatabase");
		FaultMonitor legacyFaultMonitor = (FaultMonitor)Deencapsulation.getField(controller, "legacyFaultMonitor");

		String faultString = "|FFS 2:255|FFS 3:255|FFS 4:255|";
		controller.updateFaultTable(faultString);
		
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
	
		HashSet<String> activeFaults = new HashSet<String>();
		HashSet<String> inactiveFaults = new HashSet<String>();

		@SuppressWarnings("unchecked")
		HashMap<String,ControllerFault> allFaults = (HashMap<String,ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
		
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(3, activeFaults.size());
		assertTrue(inactiveFaults.isEmpty());
	    assertTrue(activeFaults.contains("FFS 2:255"));
	    assertTrue(activeFaults.contains("FFS 3:255"));
	    assertTrue(activeFaults.contains("FFS 4:255"));
	    
	    HashMap<String,ControllerFault> fullFaultMap = new HashMap<String, ControllerFault>();
	    for(ControllerFault f:allFaults.values()) {
	    	fullFaultMap.put(f.getText(), f);
	    }

	    // Reporting only code 3 should mark codes 2 and 4 inactive, giving 1 active and 2
	    // inactive.
	    faultString = "|FFS 3:255|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(1, activeFaults.size());
		assertEquals(2, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 3:255"));
	    assertTrue(inactiveFaults.contains("FFS 2:255"));
	    assertTrue(inactiveFaults.contains("FFS 4:255"));
	    
		// The full report again brings codes 2 and 4 back to active, with no inactive faults left.
		faultString = "|FFS 2:255|FFS 3:255|FFS 4:255|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(3, activeFaults.size());
		assertEquals(0, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 3:255"));
	    assertTrue(activeFaults.contains("FFS 2:255"));
	    assertTrue(activeFaults.contains("FFS 4:255"));
	    
	    
	    for(ControllerFault f:allFaults.values()) {
	    	ControllerFault origFault = fullFaultMap.get(f.getText());
	    	assertTrue(f==origFault);
	    }
	    
	}

	
	/**
	 * Puts all four entry forms in one report, to check that they are kept apart and tracked
	 * separately in one fault database.
	 */
	@org.junit.Test
	public void testMixedFaults() {
	
		ST800 controller = new ST800("test");
		FaultDatabase faultDatabase = (FaultDatabase)Deencapsulation.getField(controller, "faultDatabase");
		FaultMonitor legacyFaultMonitor = (FaultMonitor)Deencapsulation.getField(controller, "legacyFaultMonitor");

		// Six entries of four kinds should give six active faults.
		String faultString = "|FFS 2:255|FFS 22:rlm2,A|FFS 22:rlm2,D|FFS 4:255|FFS 12:255,1,unknown,unknown|FFS 38:255,dim,bright|";
		controller.updateFaultTable(faultString);
		
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
	
		HashSet<String> activeFaults = new HashSet<String>();
		HashSet<String> inactiveFaults = new HashSet<String>();

		@SuppressWarnings("unchecked")
		HashMap<String,ControllerFault> allFaults = (HashMap<String,ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
		
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(6, activeFaults.size());
		assertTrue(inactiveFaults.isEmpty());
	    assertTrue(activeFaults.contains("FFS 2:255"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,A"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
	    assertTrue(activeFaults.contains("FFS 4:255"));
	    assertTrue(activeFaults.contains("FFS 12:255,1,unknown,unknown"));
	    assertTrue(activeFaults.contains("FFS 38:255,dim,bright"));
	    
	    HashMap<String,ControllerFault> fullFaultMap = new HashMap<String, ControllerFault>();
	    for(ControllerFault f:allFaults.values()) {
	    	fullFaultMap.put(f.getText(), f);
	    }

	    // Leaves out "FFS 4:255" and the dim/bright entry. Only those two should turn inactive,
	    // while the other four kinds stay active.
	    faultString = "|FFS 2:255|FFS 22:rlm2,A|FFS 22:rlm2,D|FFS 12:255,1,unknown,unknown|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(4, activeFaults.size());
		assertEquals(2, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 2:255"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,A"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
	    assertTrue(activeFaults.contains("FFS 12:255,1,unknown,unknown"));
	    assertTrue(inactiveFaults.contains("FFS 4:255"));
	    assertTrue(inactiveFaults.contains("FFS 38:255,dim,bright"));
	    
		// The full mixed report again is expected to reactivate both dropped faults, leaving 6
		// active and 0 inactive.
		faultString = "|FFS 2:255|FFS 22:rlm2,A|FFS 22:rlm2,D|FFS 4:255|FFS 12:255,1,unknown,unknown|FFS 38:255,dim,bright|";
	    controller.updateFaultTable(faultString);
		faultDatabase.purgeInactiveFaults(legacyFaultMonitor);
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		assertEquals(6, activeFaults.size());
		assertEquals(0, inactiveFaults.size());
	    assertTrue(activeFaults.contains("FFS 2:255"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,A"));
	    assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
	    assertTrue(activeFaults.contains("FFS 4:255"));
	    assertTrue(activeFaults.contains("FFS 12:255,1,unknown,unknown"));
	    assertTrue(activeFaults.contains("FFS 38:255,dim,bright"));
	    
	    
	    // Identity holds for all four kinds together, so no kind of entry causes a fault to be
	    // rebuilt when it returns.
	    for(ControllerFault f:allFaults.values()) {
	    	ControllerFault origFault = fullFaultMap.get(f.getText());
	    	assertTrue(f==origFault);
	    }
	    
	}

	
	
}
