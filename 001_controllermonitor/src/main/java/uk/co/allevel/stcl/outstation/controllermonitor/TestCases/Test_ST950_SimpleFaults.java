/*
 * Unit tests that drive the ST950 simple faults monitor against a mocked serial stream and check
 * which fault keys end up in its fault database. setUp uses JMockit to record a reply of "255" for
 * every FLF query from index 0 to 63. It then builds an ST950 on the mocked stream and reads the
 * monitor and its fault database out of private fields. Each test polls the monitor, sometimes
 * after testFLFCode records a different reply for one FLF index, and asserts that the expected
 * keys are present. FaultDatabase is not among the mocked types, so the assertions check real
 * database contents produced by the monitor's decoding of the replies.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_DimBrightFaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_DimBrightState;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_LampFaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_SimpleFaultsMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.StatusDatabase;

/**
 * JUnit 4 creates a new instance for each test method, so setUp rebuilds every non-static field
 * before each test and no test sees another's ST950.
 */
public class Test_ST950_SimpleFaults 
{

	/**
	 * Every FLF reply the monitor reads comes from expectations recorded on this mock, and calls
	 * with no recorded reply fall back to JMockit defaults.
	 */
	@Mocked SerialStreamInterface stream;//mock the interface to the outside world

	@Mocked StatusDatabase db;//mock the status database

	@Mocked
	ST950_LampFaultMonitor lampFaultsMonitor;
	
	@Mocked
	ST950_DimBrightState dimBrightState;

	@Mocked
	ST950_DimBrightFaultMonitor dimBrightFaultMonitor;
	
	@Mocked
	SupplyVoltageMonitorInterface voltageMonitor;
	
	@Mocked
	DebugModule debugModule;
	
	/**
	 * The GVP types are faked as well, so any configuration or table objects created during
	 * construction or polling return JMockit defaults.
	 */
	@Mocked GVPString gvpString;
	
	@Mocked FaultTableItem faultTableItem;
	
	@Mocked CFGInteger cfgInteger;
	
	/**
	 * Built fresh in setUp on the mocked stream; the tests use it only as the owner of the monitor
	 * read out below.
	 */
	ST950 st950;

	/**
	 * Read from ST950's private field in setUp rather than constructed directly, so the tests
	 * exercise the instance that ST950 wired up itself.
	 */
	ST950_SimpleFaultsMonitor simpleFaultsMonitor;
	
	/**
	 * The monitor's own database, also taken from a private field; assertions query it by string
	 * key after each poll.
	 */
	FaultDatabase faultDatabase;

	
	/**
	 * Wraps the JUnit 4 class in an adapter so that JUnit 3 style runners that call a static
	 * suite() method can run it.
	 */
	public static junit.framework.Test suite() 
	{
		return new JUnit4TestAdapter(Test_ST950_SimpleFaults.class);
	}
	
	
	    @BeforeClass
	    public static void setUpBeforeClass() throws Exception 
	    {
	    }

	    @AfterClass
	    public static void tearDownAfterClass() throws Exception 
	    {
	    }

		/**
		 * Recording must come before the ST950 is constructed, so that any stream call made from
		 * construction onward receives the recorded replies.
		 */
		@Before
		public void setUp() throws Exception
		{
	        // sendReceiveText declares NoResponseException, so the recording block must catch it
	        // even though a call made while recording on a mock does not run real code.
	        try 
	        {
				// Non-strict expectations allow these calls in any order and any number of times,
				// including not at all, so poll can query any subset of the indexes.
				new NonStrictExpectations() 
				{{
					// Indexes 0 through 63 all reply "255", and testBasicTypes depends on this.
					// For example, index 2 replying 255 is what testFLF2 ties to
					// controller-phase-processor-not-detected-on-powerup.
					stream.sendReceiveText("index/x/0/FLF");
					result = "255";
					stream.sendReceiveText("index/x/1/FLF");
					result = "255";
					stream.sendReceiveText("index/x/2/FLF");
					result = "255";
					stream.sendReceiveText("index/x/3/FLF");
					result = "255";
					stream.sendReceiveText("index/x/4/FLF");
					result = "255";
					stream.sendReceiveText("index/x/5/FLF");
					result = "255";
					stream.sendReceiveText("index/x/6/FLF");
					result = "255";
					stream.sendReceiveText("index/x/7/FLF");
					result = "255";
					stream.sendReceiveText("index/x/8/FLF");
					result = "255";
					stream.sendReceiveText("index/x/9/FLF");
					result = "255";
					stream.sendReceiveText("index/x/10/FLF");
					result = "255";
					stream.sendReceiveText("index/x/11/FLF");
					result = "255";
					stream.sendReceiveText("index/x/12/FLF");
					result = "255";
					stream.sendReceiveText("index/x/13/FLF");
					result = "255";
					stream.sendReceiveText("index/x/14/FLF");
					result = "255";
					stream.sendReceiveText("index/x/15/FLF");	
					result = "255";
					stream.sendReceiveText("index/x/16/FLF");
					result = "255";
					stream.sendReceiveText("index/x/17/FLF");
					result = "255";
					stream.sendReceiveText("index/x/18/FLF");
					result = "255";
					stream.sendReceiveText("index/x/19/FLF");
					result = "255";
					stream.sendReceiveText("index/x/20/FLF");
					result = "255";
					stream.sendReceiveText("index/x/21/FLF");
					result = "255";
					stream.sendReceiveText("index/x/22/FLF");
					result = "255";
					stream.sendReceiveText("index/x/23/FLF");
					result = "255";
					stream.sendReceiveText("index/x/24/FLF");
					result = "255";
					stream.sendReceiveText("index/x/25/FLF");
					result = "255";
					stream.sendReceiveText("index/x/26/FLF");
					result = "255";
					stream.sendReceiveText("index/x/27/FLF");
					result = "255";
					stream.sendReceiveText("index/x/28/FLF");
					result = "255";
					stream.sendReceiveText("index/x/29/FLF");
					result = "255";
					stream.sendReceiveText("index/x/30/FLF");
					result = "255";
					stream.sendReceiveText("index/x/31/FLF");
					result = "255";
					stream.sendReceiveText("index/x/32/FLF");
					result = "255";
					stream.sendReceiveText("index/x/33/FLF");
					result = "255";
					stream.sendReceiveText("index/x/34/FLF");
					result = "255";
					stream.sendReceiveText("index/x/35/FLF");
					result = "255";
					stream.sendReceiveText("index/x/36/FLF");
					result = "255";
					stream.sendReceiveText("index/x/37/FLF");
					result = "255";
					stream.sendReceiveText("index/x/38/FLF");
					result = "255";
					stream.sendReceiveText("index/x/39/FLF");
					result = "255";
					stream.sendReceiveText("index/x/40/FLF");
					result = "255";
					stream.sendReceiveText("index/x/41/FLF");
					result = "255";
					stream.sendReceiveText("index/x/42/FLF");
					result = "255";
					stream.sendReceiveText("index/x/43/FLF");
					result = "255";
					stream.sendReceiveText("index/x/44/FLF");
					result = "255";
					stream.sendReceiveText("index/x/45/FLF");
					result = "255";
					stream.sendReceiveText("index/x/46/FLF");
					result = "255";
					stream.sendReceiveText("index/x/47/FLF");
					result = "255";
					stream.sendReceiveText("index/x/48/FLF");
					result = "255";
					stream.sendReceiveText("index/x/49/FLF");
					result = "255";
					stream.sendReceiveText("index/x/50/FLF");
					result = "255";
					stream.sendReceiveText("index/x/51/FLF");
					result = "255";
					stream.sendReceiveText("index/x/52/FLF");
					result = "255";
					stream.sendReceiveText("index/x/53/FLF");
					result = "255";
					stream.sendReceiveText("index/x/54/FLF");
					result = "255";
					stream.sendReceiveText("index/x/55/FLF");
					result = "255";
					stream.sendReceiveText("index/x/56/FLF");
					result = "255";
					stream.sendReceiveText("index/x/57/FLF");
					result = "255";
					stream.sendReceiveText("index/x/58/FLF");
					result = "255";
					stream.sendReceiveText("index/x/59/FLF");
					result = "255";
					stream.sendReceiveText("index/x/60/FLF");
					result = "255";
					stream.sendReceiveText("index/x/61/FLF");
					result = "255";
					stream.sendReceiveText("index/x/62/FLF");
					result = "255";
					stream.sendReceiveText("index/x/63/FLF");
					result = "255";
				}};
	        }
			catch (NoResponseException e) 
			{
			}			
			
			// Passing the mock here means every serial request from this ST950 is answered by the
			// expectations above.
			st950 = new ST950(stream);
			
			// Deencapsulation reads the field by its name at runtime, so renaming the field in
			// ST950 breaks this at run time, not at compile time.
			simpleFaultsMonitor = (ST950_SimpleFaultsMonitor)Deencapsulation.getField(st950,"simpleFaultsMonitor");		
			
			// Reading the field from the monitor itself ensures that the assertions see the same
			// database that poll writes to.
			faultDatabase = (FaultDatabase)Deencapsulation.getField(this.simpleFaultsMonitor,"faultDatabase");
		}

		@After
		public void tearDown() throws Exception {
		}
		
		
		/**
		 * Holds 45 FLF indexes in ascending order between 1 and 61, skipping values such as 0, 10,
		 * 12, 22 and 31.
		 */
		int[] other_FLF_Faults =
		{
		    1, 2, 3, 4,5,6,7,8,9,11,
		    13,14,15,16,17,18,19,20,21,23,24,25,26,27,28,
		    29,30,33,42,43,44,45,46,48,49,50,51,52,53,54,
		    56,58,59,60,61
		};
		
		/**
		 * Uses only the setUp state, where every FLF index replies "255", and checks which general
		 * fault keys that produces.
		 */
		@org.junit.Test
		public void testBasicTypes()
		{
			//poll the simple faults monitor
			try {
				// Any exception from poll is swallowed, so a failed poll shows up only as a later
				// assertion failure on a missing key.
				this.simpleFaultsMonitor.poll();
			} catch (Exception e) {
			}
			
			// Each assertion checks only that getFault returns a non-null entry for the key; what
			// the entry holds is not checked.
			Assert.assertEquals(true,faultDatabase.getFault("controller-config-conflict")!=null);
			Assert.assertEquals(true,faultDatabase.getFault("controller-phase-processor-not-detected-on-powerup")!=null);
			Assert.assertEquals(true,faultDatabase.getFault("controller-correspondence-failure")!=null);
			Assert.assertEquals(true,faultDatabase.getFault("controller-lamp-relay-fail")!=null);
			Assert.assertEquals(true,faultDatabase.getFault("controller-green-conflict-detect")!=null);
			Assert.assertEquals(true,faultDatabase.getFault("controller-LRT-fault")!=null);
			// This key is expected to stay absent even when every index reports 255.
			Assert.assertEquals(false,faultDatabase.getFault("controller-not-used")!=null);
			Assert.assertEquals(false,faultDatabase.getFault("controller-not-used")!=null);
			// A further key expected to be present when every index reports 255.
			Assert.assertEquals(true,faultDatabase.getFault("controller-init-hasnt-occurred")!=null);
		}
		

		//poll the simple fault monitor
		private void testFLFCode(int flfCode,int expresult ,String strKey)
		{
			// Records a reply for a single index on top of the "255" replies from setUp, then
			// polls and checks one key. The same exception-swallowing pattern as setUp is needed
			// because recording calls sendReceiveText.
			try 
			{
				// Recorded inside the helper, so each call adds a fresh expectation to the state
				// already on the same monitor and database; keys from earlier calls in the same
				// test are not cleared here.
				new NonStrictExpectations() 
				{{
					// For example, flfCode 2 and expresult 1 build the address "index/x/2/FLF" and
					// the reply "1".
					String str="index/x/"+new Integer(flfCode).toString()+"/FLF";//contruct FLF address
					String strRes = (new Integer(expresult)).toString();//convert result to expected result in a string
					// Inside the expectation block this call is recorded rather than executed, and
					// the result assignment that follows sets its reply.
					stream.sendReceiveText(str);
					result=strRes;
				}};
			}
			catch (NoResponseException e) 
			{
			}			
			
			//poll the simple faults monitor
			try {
				// As in testBasicTypes, a failing poll is hidden here and surfaces only through
				// the key assertion.
				this.simpleFaultsMonitor.poll();
			} catch (Exception e) {
			}
			
			//check fault inserted
			Assert.assertEquals(true,faultDatabase.getFault(strKey)!=null);		
		}
		
		/**
		 * Index 2 is driven with values from 1 to 255, not just single bits. Each value maps to
		 * its own key, and 255 gives the not-detected-on-powerup key also checked in
		 * testBasicTypes.
		 */
		@org.junit.Test
		public void testFLF2()
		{
			testFLFCode(2,1,"controller-phase-processor-RAM-fault");
			testFLFCode(2,2,"controller-phase-processor-firmware-checksum-fault");
			testFLFCode(2,3,"controller-phase-processor-incompatible-configuration");
			testFLFCode(2,4,"controller-phase-processor-configuration-checksum-fault");
			testFLFCode(2,5,"controller-phase-processor-message-time-out");
			testFLFCode(2,6,"controller-phase-processor-unknown-message-from-primary-processor");
			testFLFCode(2,7,"controller-phase-processor-internal-software-fault");
			testFLFCode(2,8,"controller-phase-processor-hardware-incompatible");
			testFLFCode(2,9,"controller-phase-processor-and-controller-incompatible");
			testFLFCode(2,10,"controller-phase-processor-lamp-switch-card-fault");
			testFLFCode(2,13,"controller-phase-processor-unexpected-red-current-fault");
			testFLFCode(2,20,"controller-phase-processor-correspondence-fault");
			testFLFCode(2,21,"controller-phase-processor-half-cycle-correspondence-fault");
			testFLFCode(2,22,"controller-phase-processor-conflict-fault");
			testFLFCode(2,23,"controller-phase-processor-any-green-fault");
			testFLFCode(2,24,"controller-phase-processor-last-red-fault");
			testFLFCode(2,25,"controller-phase-processor-zxo-missing-fault");
			testFLFCode(2,26,"controller-phase-processor-audible-or-tactile-fault");
			testFLFCode(2,30,"controller-phase-processor-shutdown-message-from-primary-processor");
			testFLFCode(2,31,"controller-phase-processor-no-requests-but-relay-B-on");
			testFLFCode(2,32,"controller-phase-processor-missmatch-of-configuration-data");
			testFLFCode(2,33,"controller-phase-processor-missing-RQP-message");
			testFLFCode(2,34,"controller-phase-processor-missing-RQUK-message");
			testFLFCode(2,35,"controller-phase-processor-inconsistent-ELV-event-in-LV-mode");
			testFLFCode(2,36,"controller-phase-processor-inconsistent-LV-event-in-ELV-mode");
			testFLFCode(2,37,"controller-phase-processor-message-from-lamp-switch-card-when-LV");
			testFLFCode(2,38,"controller-phase-processor-message-from-primary-when-LV");
			testFLFCode(2,39,"controller-phase-processor-missing-RPUK-message");
			testFLFCode(2,40,"controller-phase-processor-clock-crystal-check-failed");
			testFLFCode(2,41,"controller-phase-processor-no-clock-crystal-activity");
			testFLFCode(2,200,"controller-phase-processor-dual-port-RAM-memory-fault");
			testFLFCode(2,201,"controller-phase-processor-dual-port-RAM-failed-to-store-config");
			testFLFCode(2,202,"controller-phase-processor-dual-port-RAM-configuration-data-checksum-failed");
			testFLFCode(2,210,"controller-phase-processor-confirmed-failure-of-application");
			testFLFCode(2,211,"controller-phase-processor-reserve-state-detected-red-lamp-monitor-config-fault");
			testFLFCode(2,212,"controller-phase-processor-signals-on-and-TMA-test-mode-requested");
			testFLFCode(2,250,"controller-phase-processor-CPU-in-wrong-state");
			testFLFCode(2,252,"controller-phase-processor-monitor-validation-tests-failed");
			testFLFCode(2,253,"controller-phase-processor-firmware-incompatible");
			testFLFCode(2,254,"controller-phase-processor-communications-lost-during-normal-operation");
			testFLFCode(2,255,"controller-phase-processor-not-detected-on-powerup");
		}
	
		/**
		 * Index 4 uses the single-bit values 1, 2, 4 and 8, each with its own key. 255 maps to
		 * controller-lamp-relay-fail, which testBasicTypes also expects.
		 */
		@org.junit.Test
		public void testFLF4()
		{
			testFLFCode(4,1,"controller-lamp-relay-A-appears-stuck-shortcircuit");
			testFLFCode(4,2,"controller-lamp-relay-B-appears-stuck-shortcircuit");
			testFLFCode(4,4,"controller-lamp-relay-solidstate-relay-stuck-shortcircuit");
			testFLFCode(4,8,"controller-hardware-fail-flash-fault");
			testFLFCode(4,255,"controller-lamp-relay-fail");
		}

		/**
		 * Index 8 uses the single-bit values 1 to 32 and 128, each with its own key, while 255
		 * maps to controller-watchdog-tripped.
		 */
		@org.junit.Test
		public void testFLF8()
		{
			testFLFCode(8,1,"controller-primary-watchdog-timed-out");
			testFLFCode(8,2,"controller-test-command-started");
			testFLFCode(8,4,"controller-20ms-software-count-incorrect");
			testFLFCode(8,8,"controller-200ms-software-count-incorrect");
			testFLFCode(8,16,"controller-zxo-software-count-incorrect");
			testFLFCode(8,32,"controller-CPU-clock-frequency-fault");
			testFLFCode(8,128,"controller-200ms-software-fault");
			testFLFCode(8,255,"controller-watchdog-tripped");
		}
		
		/**
		 * Index 11 checks four single-bit values, each with its own memory key. 255 maps to
		 * controller-memory-fault.
		 */
		@org.junit.Test
		public void testFLF11()
		{
			testFLFCode(11,1,"controller-primary-memory-program-checksum-failure");
			testFLFCode(11,8,"controller-primary-memory-junction-config-data-corruption");
			testFLFCode(11,16,"controller-primary-memory-timing-data-corruption");
			testFLFCode(11,128,"controller-primary-memory-safty-config-data-corrupt");
			testFLFCode(11,255,"controller-memory-fault");
		}
		
		/**
		 * Index 21 uses plain numeric values from 5 to 13, not bit values, and 255 gives the
		 * general config-not-compatible key.
		 */
		@org.junit.Test
		public void testFLF21()
		{
			testFLFCode(21,5,"controller-config-not-compatible-invalid-lamp-sequence");
			testFLFCode(21,6,"controller-config-not-compatible-invalid-conditioning-command");
			testFLFCode(21,7,"controller-config-not-compatible-conditioning-timer-out-of-range");
			testFLFCode(21,8,"controller-config-not-compatible-attempted-access-outside-condition-array");
			testFLFCode(21,11,"controller-config-not-compatible-attempted-access-outside-extended-condition-array");
			testFLFCode(21,12,"controller-config-not-compatible-feature-is-not-permitted");
			testFLFCode(21,13,"controller-config-not-compatible-CPU-not-compatible");
			testFLFCode(21,255,"controller-config-not-compatible");
		}
		
		
		@org.junit.Test
		public void testFLF22()
		{
			
		}

		/**
		 * Index 23 checks the values 1, 2 and 4, each with its own key, and 255 gives the general
		 * pedestrian controller fault key.
		 */
		@org.junit.Test
		public void testFLF23()
		{
			testFLFCode(23,1,"controller-ped-controller-fault-no-reply-to-inhibit-signal");
			testFLFCode(23,2,"controller-ped-controller-fault-no-reply-to-lifted-inhibit-signal");
			testFLFCode(23,4,"controller-ped-controller-fault-green-confirm-disappeared");
			testFLFCode(23,255,"controller-ped-controller-fault");
		}

		
		/**
		 * Index 26 includes the value 3 alongside 1 and 2, and it maps to its own combined
		 * request-and-mode key rather than to the two single-bit keys.
		 */
		@org.junit.Test
		
		public void testFLF26()
		{
			testFLFCode(26,1,"controller-special-conditioning-hurry-call-monitor-request-active-too-long");
			testFLFCode(26,2,"controller-special-conditioning-hurry-call-monitor-mode-active-too-long");
			testFLFCode(26,3,"controller-special-conditioning-hurry-call-monitor-request-and-mode-active-faults");
			testFLFCode(26,255,"controller-sc-hurry-call-monitor");
		}

		
		/**
		 * Index 33 checks the values 1, 2 and 4, each with its own key, and 255 gives the general
		 * LSLS outputs key.
		 */
		@org.junit.Test
		public void testFLF33()
		{
			testFLFCode(33,1,"controller-lamp-switch-outputs-faulty-over-current-detected");
			testFLFCode(33,2,"controller-lamp-switch-outputs-faulty-background-test-failed");
			testFLFCode(33,4,"controller-lamp-switch-outputs-faulty-confict-configuration-check-failed");
			testFLFCode(33,255,"controller-LSLS-outputs-faulty");
		}
		

		/**
		 * Index 44 uses the plain numeric values 1 to 4. The key expected for 255 is the same one
		 * expected for value 1.
		 */
		@org.junit.Test
		public void testFLF44()
		{
			testFLFCode(44,1,"controller-lamp-switch-card-fault-faulty-card");
			testFLFCode(44,2,"controller-lamp-switch-card-fault-four-phase-card-wrong-position");
			testFLFCode(44,3,"controller-lamp-switch-card-fault-not-enough-cards-fitted");
			testFLFCode(44,4,"controller-lamp-switch-card-fault-four-phase-card-required");
			testFLFCode(44,255,"controller-lamp-switch-card-fault-faulty-card");
		}
}
