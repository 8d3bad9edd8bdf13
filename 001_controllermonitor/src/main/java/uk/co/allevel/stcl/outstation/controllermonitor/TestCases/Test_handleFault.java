/*
 * Checks ST800.parseFaultTextToObject on single fault text lines. Each test verifies that the text
 * is kept unchanged and that the attributes are stored under the expected keys. setUp replaces
 * ControllerFault attribute storage with a fresh HashMap for each test, keyed by key plus "-" plus
 * attribute ID, and getAttribute reads that map by the full key. The asserted keys show the
 * layout: "FFS 22,rlm1,A" gives keys starting "controller-RLM1-A-". "FFS 12:255,20,on,XIN" gives
 * keys starting "controller-DFM-det-20-" that hold the detector, failState and detectorName. The
 * faultID values keep the trailing space of the form "(FLF 22) ".
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashMap;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST800;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_handleFault
{
	/**
	 * JMockit replaces every instance of these types, so ST800 objects built in the tests use
	 * stubbed streams, debug output and config values.
	 */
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
	
	
	public static Test suite() {
		return new JUnit4TestAdapter(Test_handleFault.class);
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
	    
		// A new map for each test keeps attributes from one test out of the next, since the map is
		// not cleared in tearDown.
		attributeMap = new HashMap<String,String>();
		
	    new MockUp<ControllerFault> () {
	        @Mock
	        void putAttribute(String key, String attributeID, String attributeValue) {
	        	// Joins the fault key and attribute ID with "-" to form the key that getAttribute
	        	// is asked for, such as "controller-DFM-det-20-failState".
	        	String attributeKey = key+"-"+attributeID;
				attributeMap.put(attributeKey, attributeValue);
				
	        }
	        
	        @Mock
	        String getAttribute(String attributeKey) {
	        	String attributeValue = attributeMap.get(attributeKey); 
				return attributeValue;
	        	
	        }
	 
	    };
	}

	/**
	 * @throws java.lang.Exception
	 */
	@After
	public void tearDown() throws Exception {
	}
		
	@org.junit.Test
	public void st800_SingleAttributeFault() {
		
		ST800 st800 = new ST800("test");		
		String expected;
		
		
		
		// A fault with only an ID gives a single faultID attribute. The expected value "(FLF 3) "
		// must match exactly, including its trailing space.
		ControllerFault result = st800.parseFaultTextToObject("FFS 3:255");
		
		expected = "FFS 3:255";
		Assert.assertEquals(expected, result.getText());
	
		Assert.assertEquals("(FLF 3) ", result.getAttribute("controller-correspondence-failure-faultID"));

	}


	
	@org.junit.Test
	public void st800_DualAttributeFault() {
		
		ST800 st800 = new ST800("test");		
		String expected;
		
		
		
		// Here the fields follow the code with commas rather than a colon. The rlm1 field appears
		// in the key as RLM1, followed by the phase letter.
		ControllerFault result = st800.parseFaultTextToObject("FFS 22,rlm1,A"); // FLF 22 (A)
		
		expected = "FFS 22,rlm1,A";
		Assert.assertEquals(expected, result.getText());
		

		// faultID=FLF 22, phase = A....
		
		Assert.assertEquals("(FLF 22) ", result.getAttribute("controller-RLM1-A-faultID"));
		Assert.assertEquals("A", result.getAttribute("controller-RLM1-A-phase"));
		
		
		// A different phase letter gives its own key set, so the phase A and phase B attributes
		// exist side by side in the shared map.
		ControllerFault result2 = st800.parseFaultTextToObject("FFS 22,rlm1,B"); // FLF 22 (B)
		
		expected = "FFS 22,rlm1,B";
		Assert.assertEquals(expected, result2.getText());
		
		// faultID=FLF 22, phase = B....
		
		Assert.assertEquals("(FLF 22) ", result2.getAttribute("controller-RLM1-B-faultID"));
		Assert.assertEquals("B", result2.getAttribute("controller-RLM1-B-phase"));
		
	}
	

	@org.junit.Test
	public void st800_DFMFault() {
		
		ST800 st800 = new ST800("test");		
		String expected;
		
		// The trailing fields are, in order, the detector number, failState and detectorName, and
		// the detector number becomes part of every key.
		ControllerFault result = st800.parseFaultTextToObject("FFS 12:255,20,unknown,unknown");
		
		expected = "FFS 12:255,20,unknown,unknown";
		Assert.assertEquals(expected, result.getText());
			
		// faultID=(FLF 12), detector=20, failState=unknown, detectorname=unknown
		
		Assert.assertEquals("(FLF 12) ", result.getAttribute("controller-DFM-det-20-faultID"));
		Assert.assertEquals("20", result.getAttribute("controller-DFM-det-20-detector"));
		Assert.assertEquals("unknown", result.getAttribute("controller-DFM-det-20-failState"));
		Assert.assertEquals("unknown", result.getAttribute("controller-DFM-det-20-detectorName"));
		
		// The same detector 20 writes the same keys again and overwrites the earlier values in the
		// shared map. After this line, result.getAttribute would also return "on" and "XIN".
		ControllerFault result2 = st800.parseFaultTextToObject("FFS 12:255,20,on,XIN");
		
		expected = "FFS 12:255,20,on,XIN";
		Assert.assertEquals(expected, result2.getText());
			
		// faultID=(FLF 12), detector=20, failState=on, detectorname=XIN
		
		Assert.assertEquals("(FLF 12) ", result2.getAttribute("controller-DFM-det-20-faultID"));
		Assert.assertEquals("20", result2.getAttribute("controller-DFM-det-20-detector"));
		Assert.assertEquals("on", result2.getAttribute("controller-DFM-det-20-failState"));
		Assert.assertEquals("XIN", result2.getAttribute("controller-DFM-det-20-detectorName"));
		
		
	}
	@org.junit.Test
	public void st800_dimBrightAbsentFault() {
		
		ST800 st800 = new ST800("test");		
		String expected;
		
		
		
		// For these dim and bright combinations, only the stored text is checked, not any
		// attributes.
		ControllerFault result = st800.parseFaultTextToObject("FFS 38:255,unknown,dim");
		
		expected = "FFS 38:255,unknown,dim";
		Assert.assertEquals(expected, result.getText());
		
		
		result = st800.parseFaultTextToObject("FFS 38:255,dim,dim");
		expected = "FFS 38:255,dim,dim";
		Assert.assertEquals(expected, result.getText());
			
		
		result = st800.parseFaultTextToObject("FFS 38:255,dim,bright");
		expected = "FFS 38:255,dim,bright";
		Assert.assertEquals(expected, result.getText());
		
		result = st800.parseFaultTextToObject("FFS 38:255,bright,bright");
		expected = "FFS 38:255,bright,bright";
		Assert.assertEquals(expected, result.getText());
		
		result = st800.parseFaultTextToObject("FFS 38:255,bright,dim");
		expected = "FFS 38:255,bright,dim";
		Assert.assertEquals(expected, result.getText());
      
	}
	
	@org.junit.Test
	public void st800_BrightTooFrequentFault() {
		
		ST800 st800 = new ST800("test");		
		String expected;
		
		
		// An ID-only fault with no extra fields, so only the text is checked.
		ControllerFault result = st800.parseFaultTextToObject("FFS 39:255");
		
		expected = "FFS 39:255";
		Assert.assertEquals(expected, result.getText());
	}
	
 
}
