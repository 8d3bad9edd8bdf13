/*
 * Checks that ST950.updateFaultTable turns a string of "|"-separated fault texts into separate
 * active faults in its private fault database. setUp replaces ControllerFault's attribute storage
 * with a test-owned HashMap keyed by key plus "-" plus attribute ID. getFaultTextLists reads the
 * database's private allFaults map and splits the fault texts into active and inactive sets. The
 * ST950 test asserts on both sets and on the fault count, then clears the shared map.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ConDbStream;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_UpdateFaultTable
{
	@Mocked
	ConDbStream stream;
	@Mocked
	DebugModule debugModule;
	@Mocked
	GVPString gvpString;
	@Mocked
	FaultTableItem tableEntry;
	@Mocked
	CFGInteger cfgInteger;
	
	String lampFaultString;
	/**
	 * Holds every attribute that any ControllerFault stores while the MockUp is active. Faults
	 * therefore share one map, and two faults writing the same key overwrite each other.
	 */
	HashMap<String,String> attributeMap;
	
	
	public static Test suite() {
		return new JUnit4TestAdapter(Test_UpdateFaultTable.class);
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
	    
		lampFaultString =
			"|FFS 17|"
			;
		attributeMap = new HashMap<String,String>();
		
	    // The MockUp redirects these two ControllerFault methods for all instances while the test
	    // runs. The real attribute storage is never used.
	    new MockUp<ControllerFault> () {
	        @Mock
	        void putAttribute(String key, String attributeID, String attributeValue) {
	        	// For example, key "x" with attributeID "faultID" is stored under "x-faultID".
	        	String attributeKey = key+"-"+attributeID;
				attributeMap.put(attributeKey, attributeValue);
				
	        }
	        
	        @Mock
	        String getAttribute(String attributeKey) {
	        	// The lookup uses the argument as the whole map key, so callers must pass the
	        	// already joined "key-attributeID" form. A missing key returns null.
	        	String attributeValue = attributeMap.get(attributeKey); 
	        	System.out.println(attributeKey+" = "+attributeValue);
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
	
	/**
	 * Both sets are cleared first, so the caller can reuse them. Because they are HashSets, faults
	 * with identical text collapse into one entry, and set sizes can be smaller than getNumFaults.
	 */
	private void getFaultTextLists(FaultDatabase faultDatabase, HashSet<String> activeFaults, HashSet<String> inactiveFaults) {
		 // collect the texts of active and inactive faults
        activeFaults.clear();
        inactiveFaults.clear();
        
        // The cast is unchecked because Deencapsulation returns Object. It relies on allFaults in
        // FaultDatabase being a HashMap of String to ControllerFault.
        @SuppressWarnings("unchecked")
		HashMap<String, ControllerFault> allFaults = (HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
        
        Collection<ControllerFault> faults = allFaults.values();                            
        for (ControllerFault fault: faults) {
        	if (fault.isActive())
        	    activeFaults.add(fault.getText());
        	else
        		inactiveFaults.add(fault.getText());
        }
	   
	}

	@org.junit.Test
	public void ST950() {
		
		// The second constructor argument is passed as null here.
		ST950 st950 = new ST950("test", null);		
		// Ten fault texts follow a leading "|". Several of them share "FFS 22:rlm2" and differ
		// only in the letter code after the comma.
		String redLampFaultString = "|FFS 22:rlm2,A|FFS 22:rlm2,D|FFS 22:rlm2,E|FFS 22:rlm2,G|FFS 22:rlm1,I|FFS 22:rlm2,M|FFS 22:rlm1,Q|FFS 22:rlm2,U|FFS 22:rlm1,C2|FFS 22:rlm1,F2";
		
		st950.updateFaultTable(redLampFaultString);
		
		FaultDatabase faultDatabase = (FaultDatabase) Deencapsulation.getField(st950, "faultDatabase");
		
		HashSet<String> activeFaults = new HashSet<String>();
		HashSet<String> inactiveFaults = new HashSet<String>();
		
		getFaultTextLists(faultDatabase, activeFaults, inactiveFaults);
		
      
      // One fault is expected per text, so the ten entries give a count of 10.
      Assert.assertEquals(10L, faultDatabase.getNumFaults());
      
      // No fault in this input should be stored as inactive.
      Assert.assertTrue( inactiveFaults.isEmpty() );
      
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm2,A"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm2,D"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm2,E"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm2,G"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm1,I"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm2,M"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm1,Q"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm2,U"));
      
		 
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm1,C2"));
      Assert.assertTrue(activeFaults.contains("FFS 22:rlm1,F2"));
         
      // Empties the shared attribute map so that values written in this test do not carry into
      // later ones.
      attributeMap.clear();
	}
 
}
