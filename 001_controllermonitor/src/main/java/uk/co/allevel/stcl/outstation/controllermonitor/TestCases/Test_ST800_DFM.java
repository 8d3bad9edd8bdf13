/*
 * Checks how ST800 turns detector fault replies for addresses FDS 20 to FDS 27 into pipe-separated
 * FFS 12 entries, and that an end-of-log, error or malformed first reply gives an empty string.
 * Each test scripts the faked CsiSerialStream, builds an ST800 while setUp empties the
 * GenericController constructor, and calls pollControllerDetectorFaults by reflection. The
 * full-data test closes its script with END OF LOG, and every set bit across the eight replies
 * becomes one entry.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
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

public class Test_ST800_DFM {
	/**
	 * Every instance of these types is faked in each test, so serial requests return the recorded
	 * replies and debug or config calls return default values.
	 */
	@Mocked CsiSerialStream stream;
	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked CFGInteger cfgInteger;
	
	/**
	 * Holds the poll output; inside the expectation blocks the same name binds instead to the
	 * JMockit result field inherited by the block, which sets the recorded call's return value.
	 */
	String result;
	
	/**
	 * Wraps the JUnit 4 class for runners that expect a JUnit 3 Test.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_ST800_DFM.class);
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
	public void testPollST800_700_DFMFaultData() {
		// Recording calls on the mocked stream must still compile against its checked
		// NoResponseException, hence the catch; recording itself throws nothing.
		try {
			
			new NonStrictExpectations() {{
					
				// Opening request for address 20; in its reply 00000101 the rightmost and
				// third-from-right bits are set, giving detectors 0 and 2.
				stream.sendReceiveText("FDS 20\r");
				result = "FDS 20:00000101";
				
				// Addresses 21 to 27 follow on each "+" request, then END OF LOG closes the
				// sequence. Each address covers eight detectors, numbered (address - 20) * 8 plus
				// the bit position counted from the right from 0; for FDS 22:01000101 that gives
				// 16, 18 and 22.
				stream.sendReceiveText("+");this.returns(
						"FDS 21:00000101", 
						"FDS 22:01000101", 
						"FDS 23:10000101", 
						"FDS 24:00100101", 
						"FDS 25:00110101", 
						"FDS 26:00000111", 
						"FDS 27:11100101", 
						"END OF LOG");	
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		// pollControllerDetectorFaults() is not accessible from here
		result = (String)Deencapsulation.invoke( st800, "pollControllerDetectorFaults");
		
		// Twenty-five entries, one per set bit (2+2+3+3+3+4+3+5) across the eight replies, in
		// ascending detector order; the 255 and unknown fields are the same in every entry.
		String expected = 
				"|FFS 12:255,0,unknown,unknown" +
				"|FFS 12:255,2,unknown,unknown" +
				"|FFS 12:255,8,unknown,unknown" +
				"|FFS 12:255,10,unknown,unknown" +
				"|FFS 12:255,16,unknown,unknown" +
				"|FFS 12:255,18,unknown,unknown" +
				"|FFS 12:255,22,unknown,unknown" +
				"|FFS 12:255,24,unknown,unknown" +
				"|FFS 12:255,26,unknown,unknown" +
				"|FFS 12:255,31,unknown,unknown" +
				"|FFS 12:255,32,unknown,unknown" +
				"|FFS 12:255,34,unknown,unknown" +
				"|FFS 12:255,37,unknown,unknown" +
				"|FFS 12:255,40,unknown,unknown" +
				"|FFS 12:255,42,unknown,unknown" +
				"|FFS 12:255,44,unknown,unknown" +
				"|FFS 12:255,45,unknown,unknown" +
				"|FFS 12:255,48,unknown,unknown" +
				"|FFS 12:255,49,unknown,unknown" +
				"|FFS 12:255,50,unknown,unknown" +
				"|FFS 12:255,56,unknown,unknown" +
				"|FFS 12:255,58,unknown,unknown" +
				"|FFS 12:255,61,unknown,unknown" +
				"|FFS 12:255,62,unknown,unknown" +
				"|FFS 12:255,63,unknown,unknown";
		
		Assert.assertEquals(expected, result);
	}
	
	@org.junit.Test
	public void endOfLog_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FDS 20\r");
				// END OF LOG as the very first reply means there is no fault data, so the result
				// must be empty.
				result = "END OF LOG";
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		// pollControllerDetectorFaults() is not accessible from here
		result = (String)Deencapsulation.invoke( st800, "pollControllerDetectorFaults");
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
	
	@org.junit.Test
	public void addressError_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FDS 20\r");
				// An error reply to the opening request must end the poll with an empty result.
				returns("*V");
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		// pollControllerDetectorFaults() is not accessible from here
		result = (String)Deencapsulation.invoke( st800, "pollControllerDetectorFaults");
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
	
	@org.junit.Test
	public void syntaxError_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FDS 20\r");
				// Same as the previous test but with *S as the error reply.
				returns("*S");
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		// pollControllerDetectorFaults() is not accessible from here
		result = (String)Deencapsulation.invoke( st800, "pollControllerDetectorFaults");
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
	
	@org.junit.Test
	public void invalidReply_Test() {
		try {
			
			new NonStrictExpectations() {{
					
				stream.sendReceiveText("FDS 20\r");
				// A reply whose prefix and address do not match the FDS 20 request must yield no
				// entries.
				returns("KLD 23:99887766");
				// we should see a warning
				debugModule.warning(gvpString);
			}};
			
		} catch (NoResponseException e) {
		}
		
		
		ST800 st800 = new ST800("test");
		
		// pollControllerDetectorFaults() is not accessible from here
		result = (String)Deencapsulation.invoke( st800, "pollControllerDetectorFaults");
		
		// Expect an empty string result from no data points captured
		Assert.assertEquals("", result);
	}
}
