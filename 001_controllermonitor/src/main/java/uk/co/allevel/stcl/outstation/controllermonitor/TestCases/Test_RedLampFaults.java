/*
 * Checks how ST800 turns the controller's FLD 83 to FLD 90 replies into a pipe-separated list of
 * red lamp fault entries, and that an end-of-log, error or malformed first reply gives an empty
 * string. Each test records scripted replies on the faked CsiSerialStream, builds an ST800 while
 * the GenericController constructor is emptied by setUp, calls pollControllerRedLampFaults and
 * compares the text it returns.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.GenericController;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST800;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * 
 * Tests of ST800 Red Lamp faults parsing.
 *
 */
public class Test_RedLampFaults {
	/**
	 * Every instance of these types is faked in each test, so the controller's serial traffic hits
	 * the recorded replies and debug or config calls return default values.
	 */
	@Mocked CsiSerialStream stream;
	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked CFGInteger cfgInteger;
	
	/**
	 * Holds the poll output; inside the expectation blocks the same name binds instead to the
	 * JMockit result field inherited by the block, which sets the return value of the call just
	 * recorded.
	 */
	String result;
	
	/**
	 * Wraps the JUnit 4 class for runners that expect a JUnit 3 Test.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_RedLampFaults.class);
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		// Gives every GenericController constructor an empty body for the current test, so
		// construction skips that constructor's own setup.
		new MockUp<GenericController>() {
			@Mock
			public void $init() {
				
			}
		};
		
	}

	@After
	public void tearDown() throws Exception {
	}

	@org.junit.Test
	public void redLampFault_Test() {
		// Recording calls on the mocked stream must still compile against its checked
		// NoResponseException, hence the catch; recording itself throws nothing.
		try {
			
			new NonStrictExpectations() {{
					
				// The poll has to open with address 83 and a carriage return; this reply supplies
				// its first eight bits.
				stream.sendReceiveText("FLD 83\r");
				result = "FLD 83:11000011";
				
				// Each later "+" request returns the next reply in order, stepping through
				// addresses 84 to 90; no END OF LOG is queued, so the reply for 90 is the last new
				// one the stream gives.
				stream.sendReceiveText("+");this.returns(
						"FLD 84:00110011", 
						"FLD 85:00000001", 
						"FLD 86:00000011", 
						"FLD 87:00000001", 
						"FLD 88:00000011", 
						"FLD 89:00000000", 
						"FLD 90:01000001");	
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		try {
			result = st800.pollControllerRedLampFaults();
		} catch (NoResponseException e) {
		}
		
		// Ten entries, each led by a pipe with no trailing separator, in the order the replies
		// were read.
		String expected = 
				"|FFS 22:rlm2,A" +
				"|FFS 22:rlm2,D" +
				"|FFS 22:rlm2,E" +
				"|FFS 22:rlm2,G" +
				"|FFS 22:rlm1,I" +
				"|FFS 22:rlm2,M" +
				"|FFS 22:rlm1,Q" +
				"|FFS 22:rlm2,U" +
				"|FFS 22:rlm1,C2" +
				"|FFS 22:rlm1,F2";
		
		Assert.assertEquals(expected, result);
	}
	
	@org.junit.Test
	public void endOfLog_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FLD 83\r");
				// END OF LOG as the very first reply means there is no fault data, so the result
				// must be empty.
				result = "END OF LOG";
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		try {
			result = st800.pollControllerRedLampFaults();
		} catch (NoResponseException e) {
		}
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
	
	@org.junit.Test
	public void addressError_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FLD 83\r");
				// An error reply to the opening request must also end the poll with an empty
				// result.
				returns("*V");
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		try {
			result = st800.pollControllerRedLampFaults();
		} catch (NoResponseException e) {
		}
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
	
	@org.junit.Test
	public void syntaxError_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FLD 83\r");
				returns("*S");
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		try {
			result = st800.pollControllerRedLampFaults();
		} catch (NoResponseException e) {
		}
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
	
	@org.junit.Test
	public void invalidReply_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FLD 83\r");
				// A reply whose prefix and address do not match the request must yield no entries.
				returns("KLD 23:99887766");
				// we should see a warning
				debugModule.warning(gvpString);
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		try {
			result = st800.pollControllerRedLampFaults();
		} catch (NoResponseException e) {
		}
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}

}
