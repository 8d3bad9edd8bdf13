/*
 * Runs the Peek TSP fault tests under JUnit with JMockit, mocking the debug module, GVP values,
 * serial stream and fault table entries so no controller or configuration is needed. Before each
 * test, a fake ControllerFault replaces addAttribute and getAttribute with an in-memory map, so
 * attributes a fault stores can be read back from the same instance.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashMap;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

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
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_Peek_TSP_Faults {

	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked GVPInteger gvpInteger;
	@Mocked CsiSerialStream stream;
	@Mocked FaultTableItem tableEntry;

	HashMap <String, String> attributeMap;
        
        /**
         * Wraps the JUnit 4 class so runners that expect a JUnit 3 style suite can run it.
         */
        public static junit.framework.Test suite() {
            return new JUnit4TestAdapter(Test_Peek_TSP_Faults.class);
        }

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {

	}

	@Before
	public void setUp() throws Exception {
		
		
		//Store fault attributes in a map keyed by the fault instance's hash code and the attribute name.
		new MockUp<ControllerFault>() {
			// Each setUp call builds a new MockUp, and with it a new empty map, so attributes
			// start empty for each test.
			HashMap <String, String> attributeMap = new HashMap<String, String>();
			
			@Mock void addAttribute(Invocation invocation, String attributeID, String attributeValue) {
				// The key joins the instance hash code and the attribute ID, e.g. hash 42 with ID
				// "x" gives "42x"; storing "x" again on that instance overwrites the value.
				attributeMap.put(invocation.getInvokedInstance().hashCode() + attributeID, attributeValue);
				System.out.println("putAttribute: " + invocation.getInvokedInstance().hashCode() + attributeID + 
						" " + attributeValue);
			}

			@Mock String getAttribute(Invocation invocation, String attributeKey) {
				String attributeValue = null;
				// HashMap.get returns null when this instance never stored the attribute, and that
				// null is returned to the caller.
				attributeValue = attributeMap.get(invocation.getInvokedInstance().hashCode() + attributeKey);
				System.out.println(invocation.getInvokedInstance().hashCode() + attributeKey + " = " + attributeValue);
				return attributeValue;
			}
		};

	}

	@After
	public void tearDown() throws Exception {

	}
	
	@org.junit.Test
	public void test_allFaults() throws NoResponseException, InterruptedException {
		
	}
		

	@org.junit.Test
	public void test_lampFaults() throws NoResponseException, InterruptedException {
		
	}



}
