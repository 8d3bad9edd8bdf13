/*
 * Drives PB800_DimBrightState through scripted replies to the "KDB\r" request on a mocked serial
 * stream, and checks the two-item state string after each poll. Each test records a reply sequence
 * with JMockit and builds the object by reflection with the mocked stream and debug module. It
 * then alternates poll() with reads of getStatesString through Deencapsulation. The expected
 * strings show a pair that shifts left on every poll, with reply 1 read as dim and reply 2 as
 * bright. The cases also cover a stuck flag set between polls, a malformed reply and a
 * NoResponseException that resets both entries.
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
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.DimBrightState;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.PB800_DimBrightState;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_PB800_DimBrightState {

	@Mocked
	SerialStreamInterface stream;
	
	@Mocked
	DebugModule debugModule;
	 
	@Mocked
	GVPString gvpString;

	@Mocked
	FaultTableItem tableEntry;

	/**
	 * Lets JUnit 3 style runners that look for a static suite() method run this JUnit 4 class.
	 */
	public static Test suite() {
		return new JUnit4TestAdapter(Test_PB800_DimBrightState.class);		
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}
	
	@org.junit.Test
	public void testDimBrightNotStuck() {
		
		// sendReceiveText declares the checked NoResponseException, so even the recording call
		// inside the expectation block needs a try; the call is only recorded, never sent.
		try {
			new NonStrictExpectations() {{
				// Successive calls return these values in order, one per poll.
				stream.sendReceiveText("KDB\r"); returns("KDB:0","KDB:1","KDB:1","KDB:2","KDB:2","KDB:1","KDB:1");
			}};
		} catch (NoResponseException e) {}
		
		// Built by reflection with the mocked stream and debug module as the two constructor
		// arguments; before any poll both entries read unknown.
		DimBrightState dbs = Deencapsulation.newInstance(PB800_DimBrightState.class, new Object[] {stream, debugModule} );
		Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
		try {
			dbs.poll();
			// A KDB:0 reply leaves both entries unknown.
			Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			// The string reads previous,latest: reply 1 enters on the right as dim while the older
			// entry is still unknown.
			Assert.assertEquals("unknown,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			// Reply 2 reads as bright, and the dim from the last poll moves to the left slot.
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("bright,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			// Going back to reply 1 gives bright,dim, so changes in both directions are tracked.
			Assert.assertEquals("bright,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,dim", Deencapsulation.invoke(dbs,"getStatesString"));
		} catch (NoResponseException e) {
			// Any NoResponseException escaping a poll in this block fails the test and shows the
			// exception in the message.
			Assert.assertTrue("Unexpected exception: "+e,false);
		}
	}
	
	@org.junit.Test
	public void testDimBrightStuckDim() {
		
		try {
			new NonStrictExpectations() {{
				stream.sendReceiveText("KDB\r"); returns("KDB:0","KDB:1","KDB:1","KDB:2","KDB:2","KDB:2","KDB:1","KDB:2");
			}};
		} catch (NoResponseException e1) {}
		
		DimBrightState dbs = Deencapsulation.newInstance(PB800_DimBrightState.class, new Object[] {stream, debugModule} );
		Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
		try {
			dbs.poll();
			Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("unknown,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			// From here the stuck flag is on, and the next two replies are both KDB:2, which
			// without the flag would have given bright,bright.
			Deencapsulation.invoke(dbs,"setStuck", new Object[] {true});
			dbs.poll();
			// The pair stays frozen at dim,bright while stuck, yet each poll still consumes a
			// reply: the first poll after the flag is cleared gets the seventh reply, KDB:1.
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			Deencapsulation.invoke(dbs,"setStuck", new Object[] {false});
			dbs.poll();
			// Shifting resumes from the frozen pair: bright moves left and the KDB:1 reply adds
			// dim.
			Assert.assertEquals("bright,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
		} catch (NoResponseException e) {
			Assert.assertTrue("Unexpected exception: "+e,false);
		}
	}

	@org.junit.Test
	public void testDimBrightStuckBright() {
		
		try {
			new NonStrictExpectations() {{
				stream.sendReceiveText("KDB\r"); returns("KDB:0","KDB:1","KDB:1","KDB:2","KDB:2","KDB:2","KDB:2","KDB:2","KDB:1","KDB:2");
			}};
		} catch (NoResponseException e1) {}

		DimBrightState dbs = Deencapsulation.newInstance(PB800_DimBrightState.class, new Object[] {stream, debugModule} );
		Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
		try {
			dbs.poll();
			Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("unknown,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			// Two bright replies give bright,bright before the flag is set, so this case checks a
			// stuck pair whose two entries already match.
			Assert.assertEquals("bright,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("bright,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			Deencapsulation.invoke(dbs,"setStuck", new Object[] {true});
			dbs.poll();
			// While stuck, polls seven and eight each take a KDB:2 reply, so poll nine after
			// clearing the flag gets KDB:1 and shows bright,dim.
			Assert.assertEquals("bright,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("bright,bright", Deencapsulation.invoke(dbs,"getStatesString"));
			Deencapsulation.invoke(dbs,"setStuck", new Object[] {false});
			dbs.poll();
			Assert.assertEquals("bright,dim", Deencapsulation.invoke(dbs,"getStatesString"));
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString"));
		} catch (NoResponseException e) {
			Assert.assertTrue("Unexpected exception: "+e,false);
		}
	}
	
	@org.junit.Test
	public void testDimBrightBadResponse() {
		
		try {
			new NonStrictExpectations() {{
				// A reply with nothing after the colon.
				stream.sendReceiveText("KDB\r"); returns("KDB:");
			}};
		} catch (NoResponseException e) {}
		
		DimBrightState dbs = Deencapsulation.newInstance(PB800_DimBrightState.class, new Object[] {stream, debugModule} );
		Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
		try {
			dbs.poll();
			// The malformed reply neither throws nor changes the pair.
			Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString"));
		} catch (NoResponseException e) {
			Assert.assertTrue("Unexpected exception: "+e,false);
		}
	}

	@org.junit.Test
	public void testDimBrightNoResponse() {
		
		try {
			new NonStrictExpectations() {{
				// The fifth call throws NoResponseException instead of returning a reply; the list
				// has no leading KDB:0, so the first poll already shows dim.
				stream.sendReceiveText("KDB\r"); result="KDB:1"; result="KDB:2"; result="KDB:1"; result="KDB:2"; result=new NoResponseException(); result="KDB:1"; result="KDB:2"; result="KDB:2";
			}};
		} catch (NoResponseException e) {}

		DimBrightState dbs = Deencapsulation.newInstance(PB800_DimBrightState.class, new Object[] {stream, debugModule} );
		Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString") );

		try {
			dbs.poll();
			Assert.assertEquals("unknown,dim", Deencapsulation.invoke(dbs,"getStatesString") );
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString") );
			dbs.poll();
			Assert.assertEquals("bright,dim", Deencapsulation.invoke(dbs,"getStatesString") );
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString") );

			// poll() passes the exception on to its caller, so it is caught and recorded here to
			// keep the outer catch from failing the test.
			boolean exceptionThrown = false;
			try {
				dbs.poll();
			} catch (NoResponseException e) {
				exceptionThrown = true;
			}
			Assert.assertTrue(exceptionThrown);
			// After the missed reply both entries are reset to unknown instead of keeping
			// dim,bright.
			Assert.assertEquals("unknown,unknown", Deencapsulation.invoke(dbs,"getStatesString") );
			dbs.poll();
			// Polling restarts from the reset pair: replies KDB:1, KDB:2 and KDB:2 give
			// unknown,dim, then dim,bright, then bright,bright.
			Assert.assertEquals("unknown,dim", Deencapsulation.invoke(dbs,"getStatesString") );
			dbs.poll();
			Assert.assertEquals("dim,bright", Deencapsulation.invoke(dbs,"getStatesString") );
			dbs.poll();
			Assert.assertEquals("bright,bright", Deencapsulation.invoke(dbs,"getStatesString") );
		} catch (NoResponseException e) {
			Assert.assertTrue("Unexpected exception: "+e,false);
		}
	}
}
