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

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerType;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_plugin;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_stream_interface;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.Plugin;
import uk.co.allevel.stcl.productdev.gvp.Plugin_List;

/**
 * Unit tests for identifyController
 * 
 */
public class Test_identifyController {

	@Mocked
	DebugModule debugModule;
	@Mocked
	GVPString gvpString;
	@Mocked
	Plugin_List pluginList;
	@Mocked
	csi_plugin csiPlugin;
	@Mocked
	csi_plugin.csi_user csiUser;

	/**
	 * Wraps the JUnit 4 tests so JUnit 3 style runners can run them.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_identifyController.class);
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
	 * Minimal subclass whose instance the mocked castFromPlugin returns.
	 */
	private class MyPlugin extends csi_plugin {

		MyPlugin() {
			super(0L, false);
		}

	}

	class MyStream extends csi_stream_interface {

		MyStream() {
			super(0L, false);
		}

	}

	/**
	 * Test method for {@link CsiSerialStream#identifyController()}.
	 */
	@org.junit.Test
	public void test_ST800() {
		test_type_for_idString("PB800\n", ControllerType.PB800_ST800,
				"00000000");

	}

	@org.junit.Test
	public void test_ST700() {
		test_type_for_idString("PB800\n", ControllerType.PB800_ST700,
				"00000001");

	}

	@org.junit.Test
	public void test_ST900() {
		test_type_for_idString("PB801\n", ControllerType.PB801_ST900,
				"00000000");

	}

	@org.junit.Test
	public void test_ST750() {
		test_type_for_idString("PB801\n", ControllerType.PB801_ST750,
				"00000001");

	}

	@org.junit.Test
	public void test_PB320() {
		test_type_for_idString("PB320\n", ControllerType.T400_PB320,
				"00000000");
	}

	@org.junit.Test
	public void test_PB321() {
		test_type_for_idString("PB321\n", ControllerType.T400_PB321,
				"00000000");
	}

	@org.junit.Test
	public void test_PB322() {
		test_type_for_idString("PB322\n", ControllerType.T400_PB322,
				"00000000");
	}

	@org.junit.Test
	public void test_PeekPTC1() {
		String testString = "PTC-1     091-12-11/073\n" + "UCM       00-00-00/006\n" + "FIRMB     00-00-00/120\n"
				+ "BSP       08-08-13/029\n" + "UKMP-1    4      \n" + "LCM-3     0      \n" + "LCM-2     12     \n"
				+ "LCM-1     12     \n" + "IO1616-3  0      \n" + "IO1616-2  0      \n" + "IO1616-1  2      \n"
				+ "MTSBP-2   0      \n" + "MTSBP-1   0      \n" + ">> ";
		// An empty FAC 26 reply is passed because PTC-1 is identified from the listing alone.
		test_type_for_idString(testString, ControllerType.PeekPTC1, "");

	}

	@org.junit.Test
	public void test_invalid() {
		// An unrecognised id string must give None rather than an exception.
		test_type_for_idString("1234\n", ControllerType.None, "");
	}

	/**
	 * Test that the supplied idString results in the expected ControllerType
	 * being returned
	 * 
	 * @param idString
	 *            to supply
	 * @param expectedType
	 *            to check
	 */
	public void test_type_for_idString(String idString, ControllerType expectedType, String additionalInfo) {
		String streamReturnString = idString;
		String FAC26Response = additionalInfo;
		// The MockUp fakes these methods on every csi_stream_interface instance, MyStream
		// included. Replies depend only on how many reads have happened so far.
		new MockUp<csi_stream_interface>() {

			int count = 0;

			@Mock
			public boolean waitForDataAvailable(int timeout) {
				// Always reports data as ready, so no wait in identifyController times out.
				return true;
			}

			@Mock
			public int getString(String[] buffer, int size) {
				// handling for test_invalid
				// return a response for any ST800 ID check specifying just an
				// ST800
				if (count < 6) {
					// The first six reads (count 0 to 5) return numbered prompt lines.
					buffer[0] = ">>>>> " + count + "\n";
				} else if (count < 7) {
					// return an empty string (the new line is stripped off) in
					// response to the PTC-1 check
					buffer[0] = "";
				} else if (streamReturnString.startsWith("PTC-1")) {
					// handling for test_PeekPTC1 to prevent infinite loop
					if (count < 8)
						buffer[0] = "?Command Unknown\r\n>>";

					if (count < 28)
						buffer[0] = "";
					if (count < 29)
						buffer[0] = ""; // test some failed attempts
					if (count < 30)
						buffer[0] = ">>"; // test some failed attempts

					if (count < 50)
						buffer[0] = "";
					if (count < 51)
						buffer[0] = ""; // test some failed attempts
					if (count < 52)
						buffer[0] = ">>"; // test some failed attempts

					if (count < 72)
						buffer[0] = "";
					if (count < 73)
						buffer[0] = ""; // test some failed attempts
					if (count < 84)
						buffer[0] = ">>"; // test some failed attempts

					if (count < 94)
						buffer[0] = "";
					if (count < 95)
						buffer[0] = ""; // test some failed attempts
					if (count < 96)
						buffer[0] = ">>"; // test some failed attempts

					if (count < 116)
						buffer[0] = "";
					if (count < 117)
						buffer[0] = ""; // test some failed attempts
					if (count < 118)
						buffer[0] = ">>"; // test some failed attempts

					// The read at count 146, the 147th, returns the full PTC-1 listing. Every
					// other read in this branch ends up empty.
					if (count < 138)
						buffer[0] = ""; // always respond to this
					else if (count < 139)
						buffer[0] = ""; // add some failed attempts
					else if (count < 146)
						buffer[0] = ""; // add some failed attempts
					else if (count < 147)
						buffer[0] = streamReturnString;
					else
						buffer[0] = "";
				} else if (count < 8) {
					// The eighth read (count 7) returns the id string.
					buffer[0] = streamReturnString;
				} else {
					// All later reads return the FAC 26 reply. The tests use its value to separate
					// types that share an id, e.g. PB800 with 00000000 gives ST800 and with
					// 00000001 gives ST700.
					buffer[0] = "\r\nFAC 26:" + FAC26Response + "\r";
				}
				
				// Incremented after the reply is chosen, so the first read sees count 0.
				count++;
				return 1;
			}

			@Mock
			public int putString(GVPString text) {
				return 1;
			}

			@Mock
			public void setBaudRate(int baudRate) {
			}
		};

		// Any Plugin cast to csi_plugin yields a MyPlugin, for any argument.
		new NonStrictExpectations() {
			@Mocked
			csi_plugin csiPlugin;

			{
				csi_plugin.castFromPlugin((Plugin) any);

				returns(new MyPlugin());
			}
		};

		// Built by reflection, so the constructor's visibility does not matter.
		CsiSerialStream stream = Deencapsulation.newInstance(CsiSerialStream.class);

		// Replaces the stream with one whose reads come from the MockUp above.
		Deencapsulation.setField(stream, "csiStream", new MyStream());

		// Stays null if identifyController throws, so the assertion then fails.
		ControllerType type = null;
		try {
			type = stream.identifyController();
		} catch (NoResponseException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Assert.assertEquals(expectedType, type);
	}

}
