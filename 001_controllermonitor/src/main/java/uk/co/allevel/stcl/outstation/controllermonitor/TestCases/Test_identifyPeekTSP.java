/*
 * Checks how the Peek TSP subclass of the serial stream identifies a controller from a scripted
 * reply. identifyTSP replaces csi_stream_interface with a MockUp: reads always report data ready
 * and return empty strings until one call yields a version banner, while writes and baud changes
 * do nothing. It stubs csi_plugin.castFromPlugin to return a MyPlugin and builds the subclass
 * around a fresh CsiSerialStream. It then puts a MyStream into the private csiStream field and
 * compares identifyController's result with the expected type.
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

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerType;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStreamPeekTSP;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_plugin;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_stream_interface;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.Plugin;
import uk.co.allevel.stcl.productdev.gvp.Plugin_List;

public class Test_identifyPeekTSP {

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

	public static Test suite() {
		return new JUnit4TestAdapter(Test_identifyPeekTSP.class);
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
	 * Concrete plugin with a zero handle, returned by the stubbed castFromPlugin.
	 */
	private class MyPlugin extends csi_plugin {

		MyPlugin() {
			super(0L, false);
		}

	}

	/**
	 * Exists only to give a real instance for csiStream; its stream methods are served by the
	 * MockUp below.
	 */
	class MyStream extends csi_stream_interface {

		MyStream() {

			super(0L, false);

		}

	}

	@org.junit.Test
	public void test() {

	}

	public void identifyTSP(ControllerType expectedType) {

		String validResponse = "VER\r\n" + "12.288 MHz CPU\r\n"
				+ "Peek TSC Series 3\r\n" + "Issue 41  07/06/02";

		new MockUp<csi_stream_interface>() {

			int count = 0;

			@Mock
			public boolean waitForDataAvailable(int timeout) {
				return true;
			}

			@Mock
			public int getString(String[] buffer, int size) {
				// The post-increment compares before counting up, so read index 30 (the 31st call)
				// returns the banner.
				if (count++ == 30) {
					buffer[0] = validResponse;
				} else {
					buffer[0] = "";
				}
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

		new NonStrictExpectations() {
			@Mocked
			csi_plugin csiPlugin;

			{
				// any matches whatever Plugin is passed, and non-strict expectations allow any
				// number of calls.
				csi_plugin.castFromPlugin((Plugin) any);

				returns(new MyPlugin());
			}
		};

		// instantiate the system under test
		CsiSerialStream root = new CsiSerialStream();
		// instantiate TSP CsiSerialStream subclass
		CsiSerialStream stream = Deencapsulation.newInstance(CsiSerialStreamPeekTSP.class, root);
		// mock up the csiStream field
		Deencapsulation.setField(stream, "csiStream", new MyStream());

		// type stays null if identifyController throws, because the exceptions are only printed;
		// the assertion then fails unless expectedType is null.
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
