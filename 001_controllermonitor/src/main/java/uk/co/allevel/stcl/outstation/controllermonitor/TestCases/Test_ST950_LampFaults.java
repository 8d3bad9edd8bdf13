/*
 * Drives the ST950 lamp fault monitor with canned meta/lampfaults replies from a mocked stream and
 * checks the faults it records in a real FaultDatabase. JMockit mocks the platform types and the
 * debug module, and a MockUp takes over ControllerFault's attribute storage so the attributes the
 * monitor sets can be read back. Each test fixes the stream's replies, calls poll one or more
 * times, then looks faults up by key.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashMap;

import junit.framework.JUnit4TestAdapter;

import mockit.Invocation;
import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.Assert;
import org.junit.Before;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_LampFaultMonitor;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Runs ST950_LampFaultMonitor against meta/lampfaults JSON replies with a real FaultDatabase.
 */
public class Test_ST950_LampFaults {

	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked SerialStreamInterface stream;
	@Mocked FaultTableItem tableEntry;

	FaultDatabase faultDatabase;
	ST950_LampFaultMonitor lampMonitor;

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(Test_ST950_LampFaults.class);
	}

	@Before
	public void setUp() {
		// Attributes are kept per fault instance, as the fault table item would keep them.
		new MockUp<ControllerFault>() {
			// setUp runs before each test, so every test starts with a new, empty map shared by
			// all ControllerFault instances.
			HashMap<String, String> attributeMap = new HashMap<String, String>();

			@Mock
			void addAttribute(Invocation inv, String attributeID, String attributeValue) {
				// The key joins the instance's hash code and the attribute id into one string, for
				// example 12345 and sensor give 12345sensor, so different faults keep the same
				// attribute id apart.
				attributeMap.put(inv.getInvokedInstance().hashCode() + attributeID, attributeValue);
			}

			@Mock
			String getAttribute(Invocation inv, String attributeKey) {
				return attributeMap.get(inv.getInvokedInstance().hashCode() + attributeKey);
			}
		};
		// Only the database's own fault keeping runs for real; the monitor reaches the controller
		// only through the mocked stream.
		faultDatabase = new FaultDatabase(debugModule);
		lampMonitor = new ST950_LampFaultMonitor(stream, faultDatabase, debugModule);
	}

	@org.junit.Test
	public void lampFaultsAreMergedByPhaseAndColour() throws Exception {
		new NonStrictExpectations() {{
			stream.sendReceiveText("meta/lampfaults");
			result = "{\"lampFaults\":["
					+ "{\"sensor\":1,\"aspect\":0,\"watts\":49,\"phase\":\"A\",\"colour\":\"Red\"},"
					+ "{\"sensor\":2,\"aspect\":0,\"watts\":50,\"phase\":\"A\",\"colour\":\"Red\"},"
					+ "{\"sensor\":4,\"aspect\":2,\"watts\":30,\"phase\":\"C2\",\"colour\":\"Green\"},"
					+ "{\"sensor\":5,\"aspect\":1,\"watts\":20,\"phase\":\"S12\",\"colour\":\"A3\"}]}";
		}};

		lampMonitor.poll();

		// Two sensors on one phase and colour make one fault with their total loss.
		ControllerFault redA = faultDatabase.getFault("controller-lamp-fault-A-red");
		Assert.assertTrue(redA.isActive());
		// Sensors 1 and 2 both give phase A and colour Red, so the one fault carries 49 + 50 = 99
		// watts and no single sensor number.
		Assert.assertEquals("unknown", redA.getAttribute("sensor"));
		Assert.assertEquals("99", redA.getAttribute("watts"));
		ControllerFault greenC2 = faultDatabase.getFault("controller-lamp-fault-C2-green");
		// Sensor 4 is alone on phase C2 Green, so it keeps its own sensor number and its 30 watts.
		Assert.assertEquals("4", greenC2.getAttribute("sensor"));
		Assert.assertEquals("30", greenC2.getAttribute("watts"));
		// A sensor and aspect pair in place of phase and colour is a sign fault.
		Assert.assertTrue(faultDatabase.getFault("controller-lamp-fault-sign").isActive());
		// The four reply entries make three faults: A-red, C2-green and the sign fault.
		Assert.assertEquals(3, faultDatabase.getNumFaults());
	}

	@org.junit.Test
	public void lampFaultNoLongerReportedIsCleared() throws Exception {
		new NonStrictExpectations() {{
			stream.sendReceiveText("meta/lampfaults");
			// The first poll gets the reply with the fault and every later poll gets the empty
			// list, so the second poll sees no lamp faults.
			returns("{\"lampFaults\":[{\"sensor\":1,\"aspect\":0,\"watts\":49,\"phase\":\"A\",\"colour\":\"Red\"}]}",
					"{\"lampFaults\":[]}");
		}};

		lampMonitor.poll();
		Assert.assertTrue(faultDatabase.getFault("controller-lamp-fault-A-red").isActive());
		lampMonitor.poll();
		Assert.assertFalse(faultDatabase.getFault("controller-lamp-fault-A-red").isActive());
	}

	@org.junit.Test
	public void replyWithoutLampFaultsFirstRaisesNothing() throws Exception {
		new NonStrictExpectations() {{
			stream.sendReceiveText("meta/lampfaults");
			// Neither reply holds a lampFaults array: the first uses another key and the second is
			// not JSON, and both polls must leave the database empty without throwing.
			returns("{\"other\":[{\"sensor\":1,\"aspect\":0,\"watts\":49,\"phase\":\"A\",\"colour\":\"Red\"}]}",
					"not json");
		}};

		lampMonitor.poll();
		lampMonitor.poll();
		Assert.assertEquals(0, faultDatabase.getNumFaults());
	}
}
