/*
 * Drives the T400 lamp monitor against a mocked serial stream and checks the lamp faults it stores
 * in an unmocked FaultDatabase. Each test uses JMockit expectations to record what the stream
 * returns for "KLP\r" and for each later "+" request, ending with "END OF LOG", then calls poll
 * and reads the stored faults back by key. In setUp, ControllerFault attribute storage is replaced
 * by a map keyed on the fault object's hash code plus the attribute name, so getAttribute returns
 * what addAttribute stored for that same object. The assertions look faults up as
 * controller-lamp-fault-<phase>-<colour>, or as controller-lamp-fault-sign for the "S.. A.."
 * entries.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashMap;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Invocation;
import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_LampMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Tests for the T400, STL specific modules
 * @see mockit.integration.junit4.JMockit
 */
public class Test_T400_LampFaults {
	
	@Mocked
	DebugModule					debugModule;
	

	@Mocked
	GVPString gvpString;
	

	/**
	 * Each test's expectations record the replies that sendReceiveText on this mock returns.
	 */
	@Mocked
	CsiSerialStream  stream;
	
	
	@Mocked
	FaultTableItem tableEntry;
	
	@Mocked
	CFGInteger cfgInteger;
	
    /**
     * Wraps these JUnit 4 tests in an adapter so that JUnit 3 style runners can run them.
     */
    public static Test suite() {
        return new JUnit4TestAdapter(Test_T400_LampFaults.class);
    }
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {		
	}

	@Before
	public void setUp() throws Exception {
		
		// A MockUp created in a @Before method stays in force until that test ends, so each test
		// gets a new, empty attributeMap.
		new MockUp<ControllerFault>() {

	        // One map serves every ControllerFault instance. A key is the instance's hashCode
	        // followed by the attribute name, so hash 12345 and "lamps" give "12345lamps", and two
	        // faults can hold the same attribute name under different keys.
	        HashMap<String,String>		attributeMap = new HashMap<String,String>();
	        
			@Mock
		    void addAttribute(Invocation invocation, String attributeID, String attributeValue){
				// Invocation supplies the fault object the call was made on. Storing the same
				// attribute on the same object again overwrites the earlier value.
				attributeMap.put((invocation.getInvokedInstance().hashCode() + attributeID), attributeValue);
				// This is trace output only. The printed key is the same concatenation used in the
				// map.
				System.out.println("putAttribute: " + invocation.getInvokedInstance().hashCode() + attributeID + " " + attributeValue);
		            }
			
			@Mock
			String getAttribute( Invocation invocation, String attributeKey)
	{
				// Returns null for an attribute never stored on that object, and the assertions
				// then report a mismatch against the expected string.
				String attributeValue = attributeMap.get(invocation.getInvokedInstance().hashCode() + attributeKey);
				System.out.println(invocation.getInvokedInstance().hashCode() + attributeKey + " = " + attributeValue);
				return attributeValue;
			}
			
			
	    };
	}

	@After
	public void tearDown() throws Exception {
	}
	
	
	
	/** 
	 * Tests that lamp monitor correctly processes the wire lamp fault messages from the controller and adds fault
	 * data to the fault database
	 * @throws InterruptedException */
	
	@org.junit.Test
	public void test_pollControllerLampFaultData() throws NoResponseException, InterruptedException  {
		
		// Normal action
		new NonStrictExpectations()
		{ 
			{
				// JMockit returns consecutive values on consecutive calls. KLP gets the first log
				// entry here, and every "+" request gets the next entry from the list below.
				stream.sendReceiveText("KLP\r"); 
					returns("A/Red +1-1");
				stream.sendReceiveText("+");
					// The entries arrive in this order, one per "+" call, up to the final "END OF
					// LOG".
					returns("A/Red -2","B/Amber 0","C/FAmber +2-1","D/Green +6 -1","E/Wait -1","F/Red,Wt -1", "G/WtOff -1",
						"H/Sign -1","I/On -1","J/Off -1","K/R,RM,W -1","L/RedMan -1","M/GrnMan -1","N/Sign -1","O/Off -1","A/On,Gn -1","B/R,RM -1",
						"A/Red -3","C/A,RM -1","D/A,RM,W -2","E/Rd,Rd -6","S23 A6 -1", "S24 A6 -1","P/W(Off) +1-10",
						"Q/R(Off) -2","R/W(Off) +1-10","END OF LOG");

			}	
		};
		
		// This FaultDatabase is a real object, so the assertions read back whatever poll stored.
		// Only ControllerFault attribute storage goes through the fake map.
		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		T400_LampMonitor lampMonitor = new T400_LampMonitor( stream, faultDatabase, debugModule);
		
		// The assertions expect this single poll to have consumed every entry up to "END OF LOG".
		lampMonitor.poll();

		// Check result for first fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// -6 is the sum of the three A/Red counts in the log: -1 from "+1-1", then -2, then -3.
		Assert.assertEquals("-6",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("lamps"));
		// The colour is expected in lower case ("Red" gives "red"), and the phase is the letter
		// before the slash.
		Assert.assertEquals("red",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("colour"));
		Assert.assertEquals("A",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("phase"));

		// Check result for second fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-B-amber").getAttribute("sensor"));
		// "B/Amber 0" is expected to produce a stored fault with lamps "0", not to be skipped.
		Assert.assertEquals("0",faultDatabase.getFault("controller-lamp-fault-B-amber").getAttribute("lamps"));
		
		// Check result for third fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-C-amber").getAttribute("sensor"));
		// "C/FAmber +2-1" is expected under colour amber, with lamps -1, the negative part of
		// "+2-1".
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-C-amber").getAttribute("lamps"));	

		// Check result for fourth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-D-green").getAttribute("sensor"));
		// "D/Green +6 -1" has a space before the negative part and still gives -1.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-D-green").getAttribute("lamps"));	

		// Check result for fifth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-E-wait").getAttribute("sensor"));
		// "Wait" maps to its own colour, wait.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-E-wait").getAttribute("lamps"));	

		// Check result for sixth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-F-unknown").getAttribute("sensor"));
		// The combined aspect "Red,Wt" is expected under colour unknown, not red. The same holds
		// for the "WtOff", "Sign", "On", "Off" and "R,RM,W" entries that follow.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-F-unknown").getAttribute("lamps"));	

		// Check result for seventh fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-G-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-G-unknown").getAttribute("lamps"));
		
		// Check result for eigth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-H-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-H-unknown").getAttribute("lamps"));		
		
		// Check result for ninth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-I-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-I-unknown").getAttribute("lamps"));		
		
		// Check result for tenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-J-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-J-unknown").getAttribute("lamps"));		

		// Check result for eleventh fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-K-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-K-unknown").getAttribute("lamps"));		
		
		// Check result for twelfth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-L-red").getAttribute("sensor"));
		// "RedMan" and "GrnMan" are expected to map to red and green.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-L-red").getAttribute("lamps"));		
		
		// Check result for thirteenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-M-green").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-M-green").getAttribute("lamps"));		
		
		// Check result for fourteenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-N-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-N-unknown").getAttribute("lamps"));	
		
		// Check result for fifteenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-O-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-O-unknown").getAttribute("lamps"));	
		
		// Check result for seventeenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-unknown").getAttribute("sensor"));
		// "A/On,Gn -1" is stored apart from A-red as A-unknown, so one phase letter can carry
		// several faults keyed by colour.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-A-unknown").getAttribute("lamps"));
		
		// Check result for eighteenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-B-red").getAttribute("sensor"));
		// "B/R,RM" is expected as red, while "K/R,RM,W" above is expected as unknown.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-B-red").getAttribute("lamps"));
		
		// Check result for nineteenth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-C-unknown").getAttribute("sensor"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-C-unknown").getAttribute("lamps"));
		
		// Check result for twenteeth fault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-D-unknown").getAttribute("sensor"));
		// "D/A,RM,W -2" gives D-unknown with -2, kept separate from D-green.
		Assert.assertEquals("-2",faultDatabase.getFault("controller-lamp-fault-D-unknown").getAttribute("lamps"));
						
		// Check result for AspectFault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-E-red").getAttribute("sensor"));
		// "E/Rd,Rd -6" is expected under red with -6, separate from E-wait.
		Assert.assertEquals("-6",faultDatabase.getFault("controller-lamp-fault-E-red").getAttribute("lamps"));

		// Check result for SignFault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("sensor"));
		// The two lines "S23 A6 -1" and "S24 A6 -1" form one sign fault. Its aspect 6 comes from
		// "A6", its lamps -2 is the sum of both counts, and its sensor is unknown; the
		// one-sign-line test below expects the sensor number instead.
		Assert.assertEquals("6",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("aspect"));
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("colour"));
		Assert.assertEquals("sign",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("phase"));
		Assert.assertEquals("-2",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("lamps"));
		
		// Check result for twenty first fault
					
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-P-unknown").getAttribute("sensor"));
		Assert.assertEquals("-10",faultDatabase.getFault("controller-lamp-fault-P-unknown").getAttribute("lamps"));
		
		// Check result for unknowns are dropped
		
		Assert.assertEquals(null,faultDatabase.getFault("controller-lamp-fault-R-unknown"));
		// No fault is expected for "Q/R(Off) -2" or "R/W(Off) +1-10", so getFault returns null for
		// both, while "P/W(Off) +1-10" above is stored with -10.
		Assert.assertEquals(null,faultDatabase.getFault("controller-lamp-fault-Q-unknown"));
		
	}
	
	
	/**
	 * Test what happens with a red fault on three sensors and one is cleared
	 * @throws InterruptedException 
	 */
	@org.junit.Test
	public void test_HandleFaultThreeSensorsOneCleared() throws NoResponseException, InterruptedException  {
		
		new NonStrictExpectations()
		{ 
			{
				stream.sendReceiveText("KLP\r");
				// The first poll starts with "A/Red +1-1" and the second with "A/Red -2".
				returns("A/Red +1-1","A/Red -2");
				
				stream.sendReceiveText("+");
					// Both polls draw from one "+" sequence. The first gets -2, -3 and "END OF
					// LOG"; the second gets -3 and "END OF LOG".
					returns("A/Red -2","A/Red -3","END OF LOG","A/Red -3","END OF LOG");

			}	
		};
		
		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		T400_LampMonitor lampMonitor = new T400_LampMonitor( stream, faultDatabase, debugModule);
		
		lampMonitor.poll();
		
		// Check result for first poll
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// -6 = -1 - 2 - 3 from the first log.
		Assert.assertEquals("-6",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("lamps"));
		
		lampMonitor.poll();
		
		// Check result for second poll
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// -5 = -2 - 3 from the second log. The total is rebuilt from the latest log, not added to
		// the earlier -6.
		Assert.assertEquals("-5",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("lamps"));
		
	}
	
	/** Test what happens with one sign and one signs remain after one is cleard
	 * 
	 * @throws InterruptedException 
	 */
	
	@org.junit.Test
	public void test_HandleSignFaultTwoSensorsOneCleared() throws NoResponseException, InterruptedException  {
		
		new NonStrictExpectations()
		{ 
			{
				stream.sendReceiveText("KLP\r");
				// The first poll starts with S23. The second poll also starts with S23 but then
				// gets only "END OF LOG".
				returns("S23 A6 -1","S23 A6 -1");
				
				stream.sendReceiveText("+");
					returns("S24 A6 -1","END OF LOG","END OF LOG");


			}	
		};
		
		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		T400_LampMonitor lampMonitor = new T400_LampMonitor( stream, faultDatabase, debugModule);
		
		lampMonitor.poll();
		
		
		// Check result for SignFault
		
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("sensor"));
		Assert.assertEquals("6",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("aspect"));
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("colour"));
		Assert.assertEquals("sign",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("phase"));
		// Two sign lines give lamps -2 with sensor unknown.
		Assert.assertEquals("-2",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("lamps"));
		
		// Check result for second poll
		
		lampMonitor.poll();

		// Check result for SignFault
		
		Assert.assertEquals("23",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("sensor"));
		// After the second poll only "S23 A6 -1" remains. The sensor assertion above therefore
		// expects "23" from "S23", and lamps falls to -1 under the same sign key.
		Assert.assertEquals("6",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("aspect"));
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("colour"));
		Assert.assertEquals("sign",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("phase"));
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("lamps"));		
		
	}
	
	
	/** Test what happens when a new fault is added sensor 'unknown', colour 'red', phase 'A', lamps -1
	 *  given:  no faults in database
	 *  when: one fault loaded
	 *  then: new fault is added with the correct properties
	 * 
	 * @throws InterruptedException 
	 */
	
	@org.junit.Test
	public void test_HandleNewFault() throws NoResponseException, InterruptedException  {
		
		new NonStrictExpectations()
		{ 
			{
				stream.sendReceiveText("KLP\r");
				// The log holds one entry followed by "END OF LOG".
				returns("A/Red +1-1");
				stream.sendReceiveText("+");
					returns("END OF LOG");


			}	
		};
		
		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		T400_LampMonitor lampMonitor = new T400_LampMonitor( stream, faultDatabase, debugModule);
		
		lampMonitor.poll();
		
		// Check result for first fault
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// A single "+1-1" entry gives lamps -1; the count before the "-" is not expected to
		// contribute.
		Assert.assertEquals("-1",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("lamps"));
		Assert.assertEquals("A",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("phase"));
		Assert.assertEquals("red",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("colour"));	
	}
	
	
	/** Test what happens when program receives an empty lamp fault log from  the controller
	 * 
	 * @throws InterruptedException 
	 */
	
	@org.junit.Test
	public void test_HandleNoFaults() throws NoResponseException, InterruptedException   {
		
		// Normal action
		new NonStrictExpectations()
		{ 
			
			{
				stream.sendReceiveText("KLP\r");
					// KLP itself returns "END OF LOG", so the log is empty and no "+" reply is
					// recorded.
					returns("END OF LOG");

			}	
		};
		
		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		T400_LampMonitor lampMonitor = new T400_LampMonitor( stream, faultDatabase, debugModule);
		
		lampMonitor.poll();
		
		// The count is compared as a long. An empty log must leave the database with no faults.
		Assert.assertEquals(0L,faultDatabase.getNumFaults());
	}
	
	
}
