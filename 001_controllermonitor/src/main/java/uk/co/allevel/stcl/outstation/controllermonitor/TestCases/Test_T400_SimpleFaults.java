/*
 * Checks that the T400_322 simple fault monitor records exactly the right fault codes after a poll
 * over a scripted serial conversation. Each test scripts the mocked stream's replies to "/", "FFS
 * 0\r" and repeated "+" requests. It then builds a T400_322 on that stream and reads its private
 * faultDatabase and simpleFaultMonitor fields. After calling poll once, it maps each expected code
 * to a database key through SiemensFaultMappings and FaultKeys. The first test asserts that every
 * key in T400_SIMPLE_FAULT_LIST is present, and the second asserts that every key in
 * T400_NOT_SIMPLE_FAULTS is absent.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerStatusItem;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultKeys;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultTypes;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.SiemensFaultMappings;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_322;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_DfmMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_LampMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_SimpleFaultMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.StatusDatabase;

public class Test_T400_SimpleFaults
{
	@Mocked
	SerialStreamInterface stream;
	@Mocked
        StatusDatabase db;
	@Mocked
        SupplyVoltageMonitorInterface voltageMonitor;
	@Mocked
	DebugModule debugModule;
	@Mocked
	GVPString gvpString;
	@Mocked
        FaultTableItem faultTableItem;
	@Mocked
	T400_DfmMonitor dfmMonitor;
	@Mocked
	T400_LampMonitor lampMonitor;
	@Mocked
	ControllerStatusItem controllerStatusItem;
	@Mocked
        CFGInteger cfgInteger;
	  

	/**
	 * Wraps the JUnit 4 class so that JUnit 3 style suite runners can include it.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_T400_SimpleFaults.class);
	}

	/**
	 * @throws java.lang.Exception
	 */
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@Before
	public void setUp() throws Exception {
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}

	
	

	/**
	 * Codes expected in the database after a poll. Code 1 comes from the reply to "FFS 0\r", and
	 * every other code has a matching entry, in the same order, in the "+" replies of
	 * testSimpleFaultMonitor.
	 */
	static final List<Integer> T400_SIMPLE_FAULT_LIST =
			new ArrayList<Integer>(
					Arrays.asList(
							
						1, 2, 3, 5, 7, 8, 10, 11, 
				
						13, 15, 16, 17, 18, 19, 20, 21, 
				
						23, 24, 25, 26, 27, 28, 30, 33, 34, 35,
				
						37, 39, 40, 41, 43, 44, 45, 46, 47, 48,
						
						49, 50, 51, 52, 53, 56, 57, 58, 59
			
					));			 	

	

	/**
	 * Feeds all simple codes in one log and checks that each one lands in the fault database.
	 */
	@org.junit.Test
	public void testSimpleFaultMonitor() {
		
		// test full list of faults
                
		try {
		// The calls inside this block are recordings that need not happen in order or at all. The
		// try exists because sendReceiveText may raise NoResponseException, even though recording
		// does not reach a real stream.
		new NonStrictExpectations() {{

                        // An empty reply to "/" lets the conversation go on to the fault log
                        // requests.
                        stream.sendReceiveText("/"); result = "";                         
                        
                        // The first log entry, code 1, is the answer to the "FFS 0\r" request
                        // rather than to a "+".
                        stream.sendReceiveText("FFS 0\r"); result = "FFS 1:255";
                       
			stream.sendReceiveText("+");
                        // Each "+" call returns the next value in turn. Once "END OF LOG" has been
                        // handed out, JMockit keeps returning it for any further calls. Entries
                        // for codes 18, 25 and 34 have no "FFS " prefix and carry trailing text,
                        // yet they are still expected in the database.
                        returns(   
                        		"FFS 2:255",
                        		"FFS 3:255",
                         		"FFS 5:255",
                         		"FFS 7:255",
                         		"FFS 8:255",
                         		"FFS 10:255",
                         		"FFS 11:255",
                         		"FFS 13:255",
                         		"FFS 15:255",
                         		"FFS 16:255",
                         		"FFS 17:255",
                         		"18:255 XXX",
                         		"FFS 19:255",
                         		"FFS 20:255",
                         		"FFS 21:255",
                         		"FFS 23:255",
                         		"FFS 24:255",
                         		"25:255 YYY",
                         		"FFS 26:255",
                         		"FFS 27:255",
                         		"FFS 28:255",
                         		"FFS 30:255",
                         		"FFS 33:255",
                         		"34:255 ZZZ",
                         		"FFS 35:255",
                         		"FFS 37:255",
                         		"FFS 39:255",
                         		"FFS 40:255",
                         		"FFS 41:255",
                         		"FFS 43:255",
                         		"FFS 44:255",
                         		"FFS 45:255",
                         		"FFS 46:255",
                         		"FFS 47:255",
                         		"FFS 48:255",
                         		"FFS 49:255",
                         		"FFS 50:255",
                         		"FFS 51:255",
                         		"FFS 52:255",
                         		"FFS 53:255",
                         		"FFS 56:255",
                         		"FFS 57:255",
                         		"FFS 58:255",
                         		"FFS 59:255",
                         		"END OF LOG");
                        
                }};                                               
		}
		catch (NoResponseException e) {
		}
                              
                // Because the stream type is mocked, the constructor's own use of the stream gets
                // only the recorded or default replies.
                T400_322 t400 = new T400_322(stream);
                
                // Deencapsulation looks the field up by its name at run time, so renaming
                // faultDatabase in T400_322 breaks this test only when it runs, not when it
                // compiles.
                FaultDatabase faultDatabase = (FaultDatabase) Deencapsulation.getField(t400, "faultDatabase");
                
                T400_SimpleFaultMonitor simpleFaultMonitor = (T400_SimpleFaultMonitor) Deencapsulation.getField(t400, "simpleFaultMonitor");
                
                // Exceptions from poll are swallowed here, unlike in testFaultsNotSimple. A poll
                // that stops early shows up only as failed assertions on missing keys in the loop
                // below.
                try {
          			simpleFaultMonitor.poll();
		}
		catch (Exception e) {
		}
		
               
				       
                for (int i : T400_SIMPLE_FAULT_LIST) {
                	// The default key source: the fault type that the Siemens mapping gives for
                	// code i.
                	FaultTypes faultType = SiemensFaultMappings.getFaultType(i);
                        String dbKey = "";
                	// For the codes listed below, the expected key comes from a fault type named
                	// in the test rather than from the mapping result. For example, code 33 is
                	// checked under the key for conflict_circuit_test_failed.
                	switch(i) {
                		
                		case 2:
                			
                			dbKey = FaultKeys.getFaultKey(FaultTypes.phase_drive_checks_fail);
                			break;
                	
                		
                		case 33:
                			
                			dbKey = FaultKeys.getFaultKey(FaultTypes.conflict_circuit_test_failed);
                			break;
                			
                		case 34:
                			
                			dbKey = FaultKeys.getFaultKey(FaultTypes.conflict_prom_test_abandoned);
                			break;
                	
                		case 35:
                		    
                			dbKey = FaultKeys.getFaultKey(FaultTypes.comparator_test_abandoned);
                			break;
                		
                		case 37:
                		    
                			dbKey = FaultKeys.getFaultKey(FaultTypes.green_comparison_error);
                			break;
                			
                		case 39:
                		    
                			dbKey = FaultKeys.getFaultKey(FaultTypes.hw_conflict_delay_timer_expired);
                			break;
                		
                		case 43:
                		    
                			dbKey = FaultKeys.getFaultKey(FaultTypes.conflict_prom_missing);
                			break;
                			
                		case 56:
                		    
                			dbKey = FaultKeys.getFaultKey(FaultTypes.pedestrian_detect_fail_stream_one);
                			break;
                			
                		case 57:
                		    
                			dbKey = FaultKeys.getFaultKey(FaultTypes.pedestrian_detect_fail_stream_two);
                			break;
                			
            			default:
            				
            				dbKey = FaultKeys.getFaultKey(faultType);
                			break;
                	}
                        // Prints each code with its key so that a failing assertion can be traced
                        // to a code.
                        System.out.println("index = " + i + ": " + dbKey);
                       
                	// A fault is present when getFault returns a non-null value for the key. The
                	// check stops at the first missing code.
                	Assert.assertEquals(true, faultDatabase.getFault(dbKey) != null);
                }
   
		
			       
	}
	
	// not simple faults:
	
	static final List<Integer> T400_NOT_SIMPLE_FAULTS =
			new ArrayList<Integer>(
					Arrays.asList(
							
					   4, 6, 9, 12, 14, 22, 29, 31, 32, 36, 38, 54, 55, 60, 61, 62
				       ));

	SiemensFaultMappings faultMappings = new SiemensFaultMappings();
	
	/**
	 * Mirrors the first test with codes outside the simple list. A poll exception fails the test
	 * here, and no key for these codes may appear.
	 */
	@org.junit.Test
	public void testFaultsNotSimple() {
		
		// test full list of faults
                
		try {
		new NonStrictExpectations() {{

                        stream.sendReceiveText("/"); result = "";                         
                        
                        // The first reply carries code 0, which is not in either list, so only the
                        // "+" entries matter for the assertions.
                        stream.sendReceiveText("FFS 0\r"); result = "FFS 0:0";
                       
			stream.sendReceiveText("+");
                        // The stream also returns code 63, but the loop below does not check it
                        // because T400_NOT_SIMPLE_FAULTS ends at 62.
                        returns(   
                        		"FFS 4:255",
                         		"FFS 6:255",
                         		"FFS 9:255",
                         		"FFS 12:255",
                         		"FFS 14:255",
                         		"FFS 22:255",
                         		"FFS 29:255",
                         		"FFS 31:255",
                         		"FFS 32:255",
                         		"FFS 36:255",
                         		"FFS 38:255",
                         		"FFS 54:255",
                         		"FFS 55:255",
                         		"FFS 60:255",
                         		"FFS 61:255",
                         		"FFS 62:255",
                         		"FFS 63:255",
                         		"END OF LOG");
                        
                }};                                               
		}
		catch (NoResponseException e) {
		}
                              
                T400_322 t400 = new T400_322(stream);
                
                FaultDatabase faultDatabase = (FaultDatabase) Deencapsulation.getField(t400, "faultDatabase");
                
                T400_SimpleFaultMonitor simpleFaultMonitor = (T400_SimpleFaultMonitor) Deencapsulation.getField(t400, "simpleFaultMonitor");
                
                try {
          			simpleFaultMonitor.poll();
		}
		catch (Exception e) {
			// Unlike the first test, an exception during the poll fails the test, with the
			// exception text as the message.
			Assert.fail(e.toString());
		}
		
               
				       
                // Each code uses the plain mapping with no overrides, so the absent key is the one
                // FaultKeys gives for the mapped type.
                for (int i : T400_NOT_SIMPLE_FAULTS) {
                	FaultTypes faultType = SiemensFaultMappings.getFaultType(i);
                        String dbKey = "";
                		
            			dbKey = FaultKeys.getFaultKey(faultType);
            			
                        System.out.println("index = " + i + ": " + dbKey);
                       
                	// Fails as soon as any of these codes has an entry in the database.
                	Assert.assertEquals(false, faultDatabase.getFault(dbKey) != null);
                }
   
		
			       
	}


	                           
}
