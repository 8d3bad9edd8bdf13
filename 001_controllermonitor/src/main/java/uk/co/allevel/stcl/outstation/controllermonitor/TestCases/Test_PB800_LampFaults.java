/*
 * Runs PB800_LampFaultMonitor.pollImpl against a mocked CsiSerialStream that answers "KLD\r" with
 * the first lamp-fault log entry and each "+" with the next one, until "END OF LOG". The tests
 * then check the faults that land in a real FaultDatabase. Before each test, a MockUp replaces
 * ControllerFault's addAttribute and getAttribute with a map, so the attributes the monitor writes
 * can be read back. Entries take the form "KLD sensor aspect:wattsW phase/colour". The tests cover
 * how entries are grouped into fault names, how watts add up when sensors share a fault, a second
 * poll after sensors clear, a short phase/colour part and an empty log.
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
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.PB800_LampFaultMonitor;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * The stream and helper types are mocked, while FaultDatabase is used as the real class so that
 * pollImpl's results can be read from it.
 */
public class Test_PB800_LampFaults {

	@Mocked
	DebugModule debugModule;

	@Mocked
	GVPString gvpString;

	@Mocked
	CsiSerialStream stream;

	@Mocked
	FaultTableItem tableEntry;

	HashMap<String, String> attributeMap;

	/**
	 * Lets JUnit 3 style runners that look for a static suite() method run this JUnit 4 class.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_PB800_LampFaults.class);
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
				
		// A new MockUp is applied before every test, so each test starts with an empty attribute
		// map; methods of ControllerFault other than these two keep their real code.
		new MockUp<ControllerFault>() {
			
			// This map inside the MockUp is the one both mock methods read and write.
			HashMap<String,String> attributeMap = new HashMap<String,String>();

			@Mock
			void addAttribute(Invocation inv, String attributeID, String attributeValue) {
				// The key is the fault instance's hashCode followed by the attribute ID, which
				// keeps attributes of different fault objects apart; for example, a fault with
				// hash 1234 stores sensor under "1234sensor".
				attributeMap.put(inv.getInvokedInstance().hashCode()+attributeID, attributeValue);
				System.out.println("putAttribute: "+inv.getInvokedInstance().hashCode()+attributeID+" "+attributeValue);
			}

			@Mock
			String getAttribute(Invocation inv, String attributeKey) {
				// Gives null for an attribute that was never added to that instance.
				final String attributeValue = attributeMap.get(inv.getInvokedInstance().hashCode()+attributeKey);
				System.out.println(inv.getInvokedInstance().hashCode()+attributeKey+" = "+attributeValue);
				return attributeValue;
			}
		};
	}

	@After
	public void tearDown() throws Exception {
	}

	@org.junit.Test
	public void test_pollControllerLampFaultData() throws NoResponseException, InterruptedException {

		new NonStrictExpectations() {
			{
				// The first entry is the answer to the initial request, and every later entry is
				// fetched with "+".
				stream.sendReceiveText("KLD\r");
				returns("KLD 1 0:49W A/Red");
				stream.sendReceiveText("+");
				returns("KLD 2 0:50W A/Red", "KLD 19 1:51W B/Amber", "KLD 3 2:52W C/FAmber", "KLD 4 3:53W D/Green",
						"KLD 5 4:54W E/Wait", "KLD 6 5:55W F/Red,Wt", "KLD 7 6:56W G/WtOff", "KLD 8 0:57W H/Sign",
						"KLD 9 1:58W I/On", "KLD 10 2:59W J/Off", "KLD 11 5:60W A2RedOff", "KLD 12 6:61W B2AmberOff",
						"KLD 13 0:62W C2GrnOff", "KLD 14 1:63W D2FRed", "KLD 15 2:64W E2FGreen", "KLD 16 5:65W F2FAm,Gn",
						"KLD 17 6:66W A2RLMRed", "KLD 18 6:67W", "END OF LOG");
			}
		};

		FaultDatabase faultDatabase = new FaultDatabase(debugModule);

		PB800_LampFaultMonitor lampMonitor = new PB800_LampFaultMonitor(stream, faultDatabase, debugModule);

		lampMonitor.pollImpl();

		// Wow what a lot of asserts - not sure if this is really the way to do it !
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// Sensors 1 and 2 both report A/Red, so that fault's watts are 49 + 50 = 99 and its single
		// sensor number becomes unknown.
		Assert.assertEquals("99",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("watts"));
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("lamps"));
		Assert.assertEquals("red",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("colour"));
		// The aspect is the number before the colon, 0 here; the log never gives lamps, so that
		// attribute stays unknown.
		Assert.assertEquals("0",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("aspect"));
		Assert.assertEquals("A",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("phase"));

		Assert.assertEquals("19",faultDatabase.getFault("controller-lamp-fault-B-amber").getAttribute("sensor"));
		Assert.assertEquals("51",faultDatabase.getFault("controller-lamp-fault-B-amber").getAttribute("watts"));
		
		// FAmber counts as amber, so sensor 3 lands on C-amber.
		Assert.assertEquals("3",faultDatabase.getFault("controller-lamp-fault-C-amber").getAttribute("sensor"));
		Assert.assertEquals("52",faultDatabase.getFault("controller-lamp-fault-C-amber").getAttribute("watts"));

		Assert.assertEquals("4",faultDatabase.getFault("controller-lamp-fault-D-green").getAttribute("sensor"));
		Assert.assertEquals("53",faultDatabase.getFault("controller-lamp-fault-D-green").getAttribute("watts"));

		Assert.assertEquals("5",faultDatabase.getFault("controller-lamp-fault-E-wait").getAttribute("sensor"));
		Assert.assertEquals("54",faultDatabase.getFault("controller-lamp-fault-E-wait").getAttribute("watts"));
		
		// Colour texts outside the plain set, such as Red,Wt, WtOff, Sign, On and Off, give
		// unknown in the fault name.
		Assert.assertEquals("6",faultDatabase.getFault("controller-lamp-fault-F-unknown").getAttribute("sensor"));
		Assert.assertEquals("55",faultDatabase.getFault("controller-lamp-fault-F-unknown").getAttribute("watts"));

		Assert.assertEquals("7",faultDatabase.getFault("controller-lamp-fault-G-unknown").getAttribute("sensor"));
		Assert.assertEquals("56",faultDatabase.getFault("controller-lamp-fault-G-unknown").getAttribute("watts"));

		Assert.assertEquals("8",faultDatabase.getFault("controller-lamp-fault-H-unknown").getAttribute("sensor"));
		Assert.assertEquals("57",faultDatabase.getFault("controller-lamp-fault-H-unknown").getAttribute("watts"));

		Assert.assertEquals("9",faultDatabase.getFault("controller-lamp-fault-I-unknown").getAttribute("sensor"));
		Assert.assertEquals("58",faultDatabase.getFault("controller-lamp-fault-I-unknown").getAttribute("watts"));

		Assert.assertEquals("10",faultDatabase.getFault("controller-lamp-fault-J-unknown").getAttribute("sensor"));
		Assert.assertEquals("59",faultDatabase.getFault("controller-lamp-fault-J-unknown").getAttribute("watts"));

		// Entries with no slash, such as A2RedOff, still yield phase A2, and the unrecognised rest
		// gives unknown.
		Assert.assertEquals("11",faultDatabase.getFault("controller-lamp-fault-A2-unknown").getAttribute("sensor"));
		Assert.assertEquals("60",faultDatabase.getFault("controller-lamp-fault-A2-unknown").getAttribute("watts"));

		Assert.assertEquals("12",faultDatabase.getFault("controller-lamp-fault-B2-unknown").getAttribute("sensor"));
		Assert.assertEquals("61",faultDatabase.getFault("controller-lamp-fault-B2-unknown").getAttribute("watts"));

		Assert.assertEquals("13",faultDatabase.getFault("controller-lamp-fault-C2-unknown").getAttribute("sensor"));
		Assert.assertEquals("62",faultDatabase.getFault("controller-lamp-fault-C2-unknown").getAttribute("watts"));

		// An F or RLM prefix before a colour is read through: D2FRed gives D2-red and A2RLMRed
		// gives A2-red, a separate fault from A2-unknown.
		Assert.assertEquals("14",faultDatabase.getFault("controller-lamp-fault-D2-red").getAttribute("sensor"));
		Assert.assertEquals("63",faultDatabase.getFault("controller-lamp-fault-D2-red").getAttribute("watts"));

		Assert.assertEquals("15",faultDatabase.getFault("controller-lamp-fault-E2-green").getAttribute("sensor"));
		Assert.assertEquals("64",faultDatabase.getFault("controller-lamp-fault-E2-green").getAttribute("watts"));

		Assert.assertEquals("16",faultDatabase.getFault("controller-lamp-fault-F2-unknown").getAttribute("sensor"));
		Assert.assertEquals("65",faultDatabase.getFault("controller-lamp-fault-F2-unknown").getAttribute("watts"));

		Assert.assertEquals("17",faultDatabase.getFault("controller-lamp-fault-A2-red").getAttribute("sensor"));
		Assert.assertEquals("66",faultDatabase.getFault("controller-lamp-fault-A2-red").getAttribute("watts"));

		// "KLD 18 6:67W" has no phase/colour text, so it becomes the sign fault, with phase sign
		// and aspect 6 taken from the entry.
		Assert.assertEquals("18",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("sensor"));
		Assert.assertEquals("67",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("watts"));
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("lamps"));
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("colour"));
		Assert.assertEquals("6",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("aspect"));
		Assert.assertEquals("sign",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("phase"));

	}
	
	@org.junit.Test
	public void test_HandleFaultThreeSensorsOneCleared() throws NoResponseException, InterruptedException {
		new NonStrictExpectations() {
			{
				stream.sendReceiveText("KLD\r");
				// There is one answer to KLD\r per poll; the "+" list gives the first poll entries
				// 2, 3 and END OF LOG, and gives the second poll END OF LOG straight away.
				returns("KLD 1 0:40W A/Red","KLD 1 0:40W A/Red");
				stream.sendReceiveText("+");
				returns("KLD 2 0:50W A/Red","KLD 3 0:60W A/Red","END OF LOG","END OF LOG");
			}
		};

		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		PB800_LampFaultMonitor lampMonitor = new PB800_LampFaultMonitor(stream, faultDatabase, debugModule);
		
		// after first poll, we should have 1 fault
		lampMonitor.pollImpl();
		Assert.assertEquals("unknown",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// Three sensors report A/Red, so the watts are 40 + 50 + 60 = 150 and the sensor is
		// unknown.
		Assert.assertEquals("150",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("watts"));
		
		// after second poll, only sensor 1 still reports the fault, so it is the one attributed to the fault
		lampMonitor.pollImpl();
		Assert.assertEquals("1",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		// The watts are recomputed from the second poll alone rather than added to the earlier
		// 150.
		Assert.assertEquals("40",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("watts"));
		
	}
	
	@org.junit.Test
	public void test_HandleNewFault() throws NoResponseException, InterruptedException {
		new NonStrictExpectations() {
			{
				stream.sendReceiveText("KLD\r");
				returns("KLD 1 0:49W A/Red");
				stream.sendReceiveText("+");
				returns("END OF LOG");
			}
		};

		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		
		PB800_LampFaultMonitor lampMonitor = new PB800_LampFaultMonitor(stream, faultDatabase, debugModule);

		lampMonitor.pollImpl();

		// A fault reported by a single entry keeps that entry's own sensor number and watts
		// instead of unknown.
		Assert.assertEquals("1",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("sensor"));
		Assert.assertEquals("49",faultDatabase.getFault("controller-lamp-fault-A-red").getAttribute("watts"));
	}

	@org.junit.Test
	public void test_SingleCharacterPhaseColour() throws NoResponseException, InterruptedException {
		new NonStrictExpectations() {
			{
				stream.sendReceiveText("KLD\r");
				// A phase/colour part of one character, and an entry after it.
				returns("KLD 1 0:49W A");
				stream.sendReceiveText("+");
				returns("KLD 2 0:50W B/Red", "END OF LOG");
			}
		};

		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		PB800_LampFaultMonitor lampMonitor = new PB800_LampFaultMonitor(stream, faultDatabase, debugModule);

		lampMonitor.pollImpl();

		// With no colour the entry becomes the sign fault, and the log is read on.
		Assert.assertEquals("1",faultDatabase.getFault("controller-lamp-fault-sign").getAttribute("sensor"));
		Assert.assertEquals("2",faultDatabase.getFault("controller-lamp-fault-B-red").getAttribute("sensor"));
	}

	@org.junit.Test
	public void test_HandleNoFaults() throws NoResponseException, InterruptedException {
		new NonStrictExpectations() {
			{
				stream.sendReceiveText("KLD\r");
				// END OF LOG on the first request means "+" is never needed and no fault is added.
				returns("END OF LOG");
			}
		};

		FaultDatabase faultDatabase = new FaultDatabase(debugModule);
		PB800_LampFaultMonitor lampMonitor = new PB800_LampFaultMonitor(stream, faultDatabase, debugModule);

		lampMonitor.pollImpl();

		Assert.assertEquals(0L,faultDatabase.getNumFaults());
	}
}
