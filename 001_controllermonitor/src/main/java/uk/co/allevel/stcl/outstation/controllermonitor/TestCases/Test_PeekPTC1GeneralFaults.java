package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.peek.PeekPTC1FaultMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

/**
 * Exercises the private processFaultResponse of PeekPTC1FaultMonitor directly, then inspects the
 * private allFaults map of FaultDatabase to see which fault keys were raised or cleared.
 */
public class Test_PeekPTC1GeneralFaults {

	@Mocked CsiSerialStream stream;
	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked GVPInteger gvpInteger;
	@Mocked CFGInteger cfgInteger;
	@Mocked db database;
	
	@Mocked FaultTableItem tableEntry;

	String result;
	
        /**
         * Lets JUnit 3 style runners execute these JUnit 4 tests.
         */
        public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(Test_PeekPTC1GeneralFaults.class);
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
	 * This test checks the handling of the near-useless response
	 * we get after sending an 'fal' command to the controller. 
	 * 
	 * That string is simply a '>> ' prompt.
	 * 
	 * Also checks that a fault missing from the controller's response is
	 * cleared in the fault database, and that no faults are created when
	 * the response holds none.
	 */
	@org.junit.Test
	public void ignorePrompt() {
		DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
		FaultDatabase faultDatabase = new FaultDatabase(dbg);
		// The first constructor argument is null because only processFaultResponse is called here,
		// never the monitor's own polling.
		PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);
		
		
		// Exceptions are printed and swallowed, so a failure while parsing only shows up through
		// the assertions that follow.
		try {
			Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ ">> " });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// allFaults is read by name through reflection, so renaming that field breaks these tests
		// at run time, not at compile time.
		HashMap<String, ControllerFault> resultFaultMap = 
				(HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
		
		//Check we can handle an empty database and an existing but empty fault response.
		Assert.assertEquals(0, resultFaultMap.size());
		
		try {
			Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ "" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		resultFaultMap = 
				(HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
		
		Assert.assertEquals(0, resultFaultMap.size());
		
		try {
			Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ "  \t  \t" });
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		resultFaultMap = 
				(HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
		
		Assert.assertEquals(0, resultFaultMap.size());
	
		//Now, feed in 3 different active faults.
		try {
			// Each line ends in a newline and the prompt follows the last one, as in a full
			// controller reply.
			Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ "14/10/15 14:23:45 LAMP AR1 EL1\n" +
					"14/10/15 14:23:45 193:DIMMING FAIL\n" +
					"14/10/15 14:23:45 LAMP CA1 ERR\n>> "});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		resultFaultMap = 
				(HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
		
		Assert.assertEquals (3, resultFaultMap.size());
		
		for (ControllerFault thisEntry : resultFaultMap.values()) {
			Assert.assertTrue(thisEntry.isActive());
		}

		// resultFaultMap is not re-read from here on, so the checks rely on FaultDatabase updating
		// the same map object in place.
		try {
			Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ "14/10/15 14:23:45 LAMP AR1 EL1\n" +
					"14/10/15 14:23:45 LAMP CA1 ERR\n>> "});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Assert.assertEquals (3, resultFaultMap.size());

		//After the first response without one of the faults, all three are still active.
		int active = 0; 
		int clear = 0;
		for (ControllerFault thisEntry : resultFaultMap.values()) {
			if (thisEntry.isActive()) {
				active++;
			} else {
				clear++;
			}
		}
		// A single response that omits a fault does not clear it.
		Assert.assertEquals(3, active);
		Assert.assertEquals(0, clear);


		try {
			Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ "14/10/15 14:23:45 LAMP AR1 EL1\n" +
					"14/10/15 14:23:45 LAMP CA1 ERR\n>> "});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Assert.assertEquals (3, resultFaultMap.size());

		//Check one of the three faults has been cleared and the other two are still active.
		active = 0; 
		clear = 0;
		for (ControllerFault thisEntry : resultFaultMap.values()) {
			if (thisEntry.isActive()) {
				active++;
			} else {
				clear++;
			}
		}
	
		// The second consecutive response without DIMMING FAIL clears it. The cleared fault stays
		// in the map, so the size is still 3.
		Assert.assertEquals(2, active);
		Assert.assertEquals(1, clear);		
		

	}
	
	
	/**
	 * The format of the fault response can vary quite a lot, depending on what the
	 * controller firmware developers (CSI) have done. In practice, these will invariably 
	 * be different between controllers (or configurations) running ST-PD and ST-PDA.
	 * 
	 * The main difference we should write our parsing code to be relatively immune to 
	 * are the number of spaces appearing in the response. Obviously, whilst a human would
	 * read the white space and almost entirely ignore it, software parsing strings need
	 * to be more complicated!
	 * 
	 * Fundamentally, the structure of a fault line is:
	 * 
	 * TIMESTAMP FAULT_STRING FAULT_KEY
	 * 
	 * For example:
	 * 
	 * 14/10/15 14:23:45 193:DIMMING FAIL
	 * 
	 * So what sort of white space can we expect? (And, indeed, how 'much' of it we can expect?)
	 * 
	 * The timestamp is fixed length and shouldn't vary according to the configuration or fault.
	 */
	@org.junit.Test
	public void ignoreWhiteSpace()  {
		
		// The spaces or tabs before and after the colon must not change the key. Each variant
		// below must decode to the same key as this plain line.
		raiseAndClearSingleFault("14/10/15 14:23:45 193:DIMMING FAIL\n", "controller-dim-bright-stuck");
		
		raiseAndClearSingleFault("14/10/15 14:23:45 193 :DIMMING FAIL\n", "controller-dim-bright-stuck");
		raiseAndClearSingleFault("14/10/15 14:23:45 193   :DIMMING FAIL\n", "controller-dim-bright-stuck");
		raiseAndClearSingleFault("14/10/15 14:23:45 193\t:DIMMING FAIL\n", "controller-dim-bright-stuck");
		
		raiseAndClearSingleFault("14/10/15 14:23:45 193: DIMMING FAIL\n", "controller-dim-bright-stuck");
		raiseAndClearSingleFault("14/10/15 14:23:45 193:   DIMMING FAIL\n", "controller-dim-bright-stuck");
		raiseAndClearSingleFault("14/10/15 14:23:45 193:\tDIMMING FAIL\n", "controller-dim-bright-stuck");

		
		raiseAndClearSingleFault("14/10/15 14:23:45 193 : DIMMING FAIL\n", "controller-dim-bright-stuck");
		raiseAndClearSingleFault("14/10/15 14:23:45 193   :   DIMMING FAIL\n", "controller-dim-bright-stuck");
		raiseAndClearSingleFault("14/10/15 14:23:45 193\t:\tDIMMING FAIL\n", "controller-dim-bright-stuck");

	}
	
	/**
	 * Checks which fault key each kind of fault line maps to, and that each
	 * fault is raised and later cleared.
	 */
	@org.junit.Test
	public void testRFLResponseMapping()  {
		
		//These map to no fault key ("").
		
		//power fail - 0
		raiseAndClearSingleFault("14/10/15 14:23:45 000:POWERFAIL\n", "");
		
		//mains low - 1
		raiseAndClearSingleFault("14/10/15 14:23:45 001:MAINS LOW\n", "");

		
		//Direct 'translations' of phase processor faults.
		
		//CPU-B CRC CODE - 2
		raiseAndClearSingleFault("14/10/15 14:23:45 002:CPU-B CRC CODE\n", 
				"controller-phase-processor-firmware-checksum-fault");
		//CPU-B CRC DATA - 3
		raiseAndClearSingleFault("14/10/15 14:23:45 003:CPU-B CRC DATA\n", 
				"controller-phase-processor-configuration-checksum-fault");
		//CPU-B LCM - 4
		raiseAndClearSingleFault("14/10/15 14:23:45 004:CPU-B LCM\n", 
				"controller-phase-processor-lamp-switch-card-fault");
		//CPU-B LCM DIAG - 6
		raiseAndClearSingleFault("14/10/15 14:23:45 006:CPU-B LCM DIAG", 
				"controller-phase-processor-lamp-switch-card-fault");
		
		//'default' phase processor based urgent faults
		//CPU-B LOT SLOW - 7
		raiseAndClearSingleFault("14/10/15 14:23:45 007:CPU-B LOT SLOW",
				"controller-phase-processor-fault-urgent");
		//CPU-A ALARM - 8
		raiseAndClearSingleFault("14/10/15 14:23:45 008:CPU-A ALARM", 
				"controller-phase-processor-fault-urgent");
		//XP ALARM - 9
		raiseAndClearSingleFault("14/10/15 14:23:45 009:XP ALARM", 
				"controller-phase-processor-fault-urgent");
		
		//dimming fail
		raiseAndClearSingleFault("14/10/15 14:23:45 193:DIMMING FAIL\n", "controller-dim-bright-stuck");
		
		

		

		
		
		
		//And a selection of IO controller based 'm:n' format faults. These should
		//also map to the default urgent fault, whatever is configured for that in
		//the mapping file. (It's configurable and the test code doesn't bother
		//figuring out what that is, as this is the 'default' decoding string.)
		
		//1.00:FLASH
		raiseAndClearSingleFault("14/10/15 14:23:45 1 .00:FLASH\n", "controller-fault-urgent");
		//5.01:FLASH
		raiseAndClearSingleFault("14/10/15 14:23:45 5.01:FLASH\n", "controller-fault-urgent");
		//3.8:LOV-LOV
		raiseAndClearSingleFault("14/10/15 14:23:45 3 .08:LOV-LOV\n", "controller-fault-urgent");
		//8.16:XP MAX TIMER
		raiseAndClearSingleFault("14/10/15 14:23:45 8.16:XP MAX TIMER\n", "controller-fault-urgent");

		//Some fault strings that don't have anything useful to be shown.
		
		raiseAndClearSingleFault("14/10/15 14:23:45 1:HCH\n", "");
		// An empty expected key means the line creates no database entry, so the helper expects an
		// empty map throughout.
		raiseAndClearSingleFault("14/10/15 14:23:45 7:PSVP\n", "");
		
		//SWOF 1 1-1
		raiseAndClearSingleFault("14/10/15 14:23:45 SWOF 1 1-1\n", "controller-fault-urgent");
		
		//CONFLICT 1-2-123
		raiseAndClearSingleFault("14/10/15 14:23:45 CONFLICT 1-2-123\n", 
				"controller-phase-processor-conflict-fault");
		
		//1 MIN 2-3-210
		raiseAndClearSingleFault("14/10/15 14:23:45 1 MIN 2-3-210\n", "controller-fault-urgent");
		
		//5 MAX 3-7-10
		raiseAndClearSingleFault("14/10/15 14:23:45 5 MAX 3-7-10\n", "controller-fault-urgent");
		
		//4 SEQ 3-2-9
		raiseAndClearSingleFault("14/10/15 14:23:45 4 SEQ 3-2-9\n", "controller-fault-urgent");
		
		//OMS ERROR A01 2
		raiseAndClearSingleFault("14/10/15 14:23:45 OMS ERROR A01 2\n", "controller-fault-urgent");
		
		//The actual number here shouldn't matter - OMS errors map to the
		//default Urgent fault.
		
		raiseAndClearSingleFault("14/10/15 14:23:45 OMS ERROR R64 5\n", "controller-fault-urgent");
		
		//Now, some errors/OK messages raised by individual modules. ERR lines map to the
		//default Urgent fault, OK lines to no fault.
		
		raiseAndClearSingleFault("21/12/15 15:47:21 LCM-3-255 ERR\n", "controller-fault-urgent");
		// OK lines from a module create no fault, while the matching ERR lines raise the default
		// urgent key.
		raiseAndClearSingleFault("21/12/15 15:47:21 LCM-3-255 OK\n", "");
		raiseAndClearSingleFault("21/12/15 15:47:21 IO16-2 ERR\n", "controller-fault-urgent");
		raiseAndClearSingleFault("21/12/15 15:47:21 IO16-2 OK\n", "");
		raiseAndClearSingleFault("21/12/15 15:47:21 IO1616-1 ERR\n", "controller-fault-urgent");
		raiseAndClearSingleFault("21/12/15 15:47:21 IO1616-5 OK\n", "");
		raiseAndClearSingleFault("21/12/15 15:47:21 IOTU-7 ERR\n", "controller-fault-urgent");
		raiseAndClearSingleFault("21/12/15 15:47:21 IOTU-3 OK\n", "");
		// A line with neither ERR nor OK still maps to the default urgent key.
		raiseAndClearSingleFault("21/12/15 15:47:21 IOTU-3-5\n", "controller-fault-urgent");
		raiseAndClearSingleFault("21/12/15 15:47:21 MTS4BP-10 ERR\n", "controller-fault-urgent");
		raiseAndClearSingleFault("21/12/15 15:47:21 MTS4BP-0 OK\n", "");
		raiseAndClearSingleFault("21/12/15 15:47:21 MP-105 ERR\n", "controller-fault-urgent");
		raiseAndClearSingleFault("21/12/15 15:47:21 MP-398 OK\n", "");
		
	
	}
	
	/**
	 * What do we do if we see multiple lines in the FAL that correspond to the same
	 * fault key? 
	 * 
	 * Lines mapping to the same fault key produce a single fault in the database,
	 * which stays active as long as any of those lines is present.
	 */
	@org.junit.Test
	public void testMultipleCausesOfSameFault()  {
		
		String expectedFaultKey = "controller-fault-urgent";
		// The only key allowed in the database; any other key fails processRFLResponse.
		Set <String> expectedFaultKeys = new HashSet<String>();
		expectedFaultKeys.add("controller-fault-urgent");
		
		List <String> rflStrings = new ArrayList<String>();
		
		//All of these strings should be mapped to the same fault key as given by
		//the decoding string in the mapping file XML.

		
		//distinct, unrelated strings mapping to the same fault
		rflStrings.add("21/12/15 15:47:21 LCM-3-255 ERR");
		rflStrings.add("21/12/15 15:47:21 IO1616-2 ERR");
		rflStrings.add("21/12/15 15:47:21 IO1616-3 ERR");
		
		//similar strings mapping to the same fault
		rflStrings.add("21/12/15 15:47:24 MTS4BP-1 ERR");
		rflStrings.add("21/12/15 15:47:24 MTS4BP-2 ERR");


		DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
		FaultDatabase faultDatabase = new FaultDatabase(dbg);
		PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);
		
		
		
		//Feed in a series of these strings, combined with each other in a cumulative
		//fashion.
		
		String rflResponse = new String();
		

		//now, feed in a series of these FAL lines, but cumulatively. So, we send in the
		//first line, check there's an active fault. Then we send the two lines in,
		//in order, and check again. Then we send in three lines in order, and so on...
		
		//We keep going until we're feeding in the full number of faults listed in rflStrings.
		
		for (int i = 0; i < rflStrings.size(); i++) {
			//Add the next rfl string to the list.
			rflResponse += rflStrings.get(i);
			//And check that everything still works after that string.
			processRFLResponse(peekPTC1Faults, rflResponse, faultDatabase, expectedFaultKeys, 1, 0);
		}
		
		//And now we do the same thing, cumulatively, but in reverse.
		
		for (int i = rflStrings.size() - 1; i >= 0; i--) {
			// Rebuilt from scratch on each pass. With the five entries above, the passes use 5, 4,
			// 3, 2 and then 1 entries, so the response is never empty and the fault should stay
			// active.
			rflResponse = "";
			//We are cumulatively *removing* the strings from the bottom of the
			//rflStrings list. So, we build our rflResponse string from scratch,
			//taking the first i + 1 elements of rflStrings.
			
			for (int j = 0; j <= i; j++) {
				//Join together that string.
				rflResponse += rflStrings.get(j);
			}
			//Now, check it. We should still have one active fault.
			processRFLResponse(peekPTC1Faults, rflResponse, faultDatabase, expectedFaultKeys, 1, 0);
			//Processing the same response again still leaves the one fault active.
			processRFLResponse(peekPTC1Faults, rflResponse, faultDatabase, expectedFaultKeys, 1, 0);			

		}
			
		//Finally, with an empty FAL the fault stays active once and is then cleared.
		processRFLResponse(peekPTC1Faults, "", faultDatabase, expectedFaultKeys, 1, 0);	
		// The second consecutive empty response clears the fault, which stays in the map as one
		// cleared entry.
		processRFLResponse(peekPTC1Faults, "", faultDatabase, expectedFaultKeys, 0, 1);	
		
		
	}
	
	/**
	 * What if we handed in some strings to our processing engine that were completely
	 * unrecognised? We can't map them to a fault.
	 * 
	 * Any number of unrecognised strings in the FAL will map to the same key,
	 * "controller-fault-unrecognised", which is the code for a single unrecognised fault. 
	 */
	@org.junit.Test
	public void unrecognisedRFLResponse()  {
		
		String expectedFaultKey = "controller-fault-unrecognised";
		// Unlike the urgent case, the final single empty response below is expected to clear this
		// fault at once.
		Set <String> expectedFaultKeys = new HashSet<String>();
		expectedFaultKeys.add("controller-fault-unrecognised");
		
		List <String> rflStrings = new ArrayList<String>();
		
		//All of these strings should be mapped to the same unrecognised fault key, as
		//the mapping XML has no decoding strings for them.

		
		//distinct, unrelated strings mapping to the same fault
		rflStrings.add("21/12/15 15:47:21 I am unrecognised");
		rflStrings.add("21/12/15 15:47:21 I am also unrecognised");
		// Looks like the IO1616 lines but has no decoding string, so it falls under the
		// unrecognised key.
		rflStrings.add("21/12/15 15:47:21 IO1617-2 ERR");
		

		DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
		FaultDatabase faultDatabase = new FaultDatabase(dbg);
		PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);
		
		//Feed in a series of these strings, combined with each other in a cumulative
		//fashion.
		
		String rflResponse = new String();
		

		//now, feed in a series of these FAL lines, but cumulatively. So, we send in the
		//first line, check there's an active fault. Then we send the two lines in,
		//in order, and check again. Then we send in three lines in order, and so on...
		
		//We keep going until we're feeding in the full number of faults listed in rflStrings.
		
		for (int i = 0; i < rflStrings.size(); i++) {
			//Add the next rfl string to the list.
			rflResponse += rflStrings.get(i);
			//And check that everything still works after that string.
			processRFLResponse(peekPTC1Faults, rflResponse, faultDatabase, expectedFaultKeys, 1, 0);
		}
		
		//And now we do the same thing, cumulatively, but in reverse.
		
		for (int i = rflStrings.size() - 1; i >= 0; i--) {
			// As in testMultipleCausesOfSameFault, each pass keeps the first i + 1 entries, so at
			// least one unrecognised line is always present.
			rflResponse = "";
			//We are cumulatively *removing* the strings from the bottom of the
			//rflStrings list. So, we build our rflResponse string from scratch,
			//taking the first i + 1 elements of rflStrings.
			
			for (int j = 0; j <= i; j++) {
				//Join together that string.
				rflResponse += rflStrings.get(j);
			}
			//Now, check it. We should still have one active fault.
			processRFLResponse(peekPTC1Faults, rflResponse, faultDatabase, expectedFaultKeys, 1, 0);
			//Processing the same response again still leaves the one fault active.
			processRFLResponse(peekPTC1Faults, rflResponse, faultDatabase, expectedFaultKeys, 1, 0);			

		}
			
		//Finally, an empty FAL clears the single fault raised by the different
		//unrecognised strings.
		processRFLResponse(peekPTC1Faults, "", faultDatabase, expectedFaultKeys, 0, 1);	

		
		
	}


/**
 * A helper to process the response. Pull the code out for ease of testing.
 * 
 *   
 * @param peekPTC1Faults Reference to a PTC1 Fault monitor - Contains the code we're testing
 * @param rflResponse String containing the RFL response to parse.
 * @param faultDatabase Populated with the active faults correctly parsed out in the test.
 * @param expectedFaultKeys The fault keys expected to be found in the FaultDatabase after parse.
 * @param expectedActiveFaultCount Expected number of active faults in the FaultDatabase after parse.
 * @param expectedClearFaultCount Expected number of cleared faults in the FaultDatabase after parse.
 */
private void processRFLResponse (
		PeekPTC1FaultMonitor peekPTC1Faults, 
		String rflResponse,
		FaultDatabase faultDatabase,
		Set<String> expectedFaultKeys,
		int expectedActiveFaultCount,
		int expectedClearFaultCount) {
	
	//append the '>> ' prompt.
	try {
		// Every response ends with the prompt, whatever rflResponse holds, including the empty
		// string.
		Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ rflResponse + ">> "});
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	HashMap<String, ControllerFault> resultFaultMap = 
			(HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
	
	//Check we have one fault per expected key.
	Assert.assertEquals(expectedFaultKeys.size(), resultFaultMap.size());
	
	int active = 0;
	int clear = 0;
	for (ControllerFault thisEntry : resultFaultMap.values()) {
		
		if (thisEntry.isActive()) {
			active++;
		} else {
			clear++;
		}
		
		// Any key outside expectedFaultKeys is printed and fails the test.
		if (expectedFaultKeys.contains(thisEntry.getKey())) {
			//OK.
		} else {
			System.out.println(thisEntry.getKey());
			Assert.assertTrue(false);
		}
	}
	
	Assert.assertEquals(expectedActiveFaultCount, active);
	Assert.assertEquals(expectedClearFaultCount, clear);

}

/**
 * Uses a fresh database and monitor on every call, so calls don't affect each other. A fault from
 * a single line must stay active after one empty response and be cleared after the second.
 */
private void raiseAndClearSingleFault (
		String faultString, 
		String faultKey) {

	DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
	FaultDatabase faultDatabase = new FaultDatabase(dbg);
	PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);
	
	try {
		//append the '>> ' prompt.
		Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ faultString + ">> "});
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	HashMap<String, ControllerFault> resultFaultMap = 
			(HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
	
	//Check we have a single fault now, or none if no fault key is expected.
	int faultCount = faultKey.isEmpty() ? 0 : 1;
	Assert.assertEquals(faultCount, resultFaultMap.size());
	
	for (ControllerFault thisEntry : resultFaultMap.values()) {
		if (thisEntry.getKey().equals(faultKey)) {
			//this is as expected.
		} else {
			System.out.println(thisEntry.getKey());
			Assert.assertTrue(false);
		}
	}
	
	//And now, send in a FAL that's empty.
	try {
		Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ ">> " });
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	// resultFaultMap is the same map object read before the empty response, and the entry must not
	// be removed by it.
	Assert.assertEquals(faultCount, resultFaultMap.size());

	//Check the fault is still active after one empty FAL.
	int active = 0; 
	int clear = 0;
	for (ControllerFault thisEntry : resultFaultMap.values()) {
		if (thisEntry.isActive()) {
			active++;
			if (thisEntry.getKey().equals(faultKey)) {
				// OK.
			} else {
				System.out.println(thisEntry.getKey());
				Assert.assertTrue(false);
			}
			
		} else {
			clear++;
		}
	}

	Assert.assertEquals(faultCount, active);
	Assert.assertEquals(0, clear);		
	
	//Now, do another FAL that's empty.
	try {
		// The second empty response in a row should clear the fault.
		Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{ ">> " });
	} catch (Exception e) {
		e.printStackTrace();
	}
	
	Assert.assertEquals(faultCount, resultFaultMap.size());
	
	//And check the fault is now cleared.
	active = 0; 
	clear = 0;
	for (ControllerFault thisEntry : resultFaultMap.values()) {
		if (thisEntry.isActive()) {
			active++;
		} else {
			clear++;
			if (thisEntry.getKey().equals(faultKey)) {
				// OK.
			} else {
				System.out.println(thisEntry.getKey());
				Assert.assertTrue(false);
			}

		}
	}

	Assert.assertEquals(0, active);
	Assert.assertEquals(faultCount, clear);
	
}


}
