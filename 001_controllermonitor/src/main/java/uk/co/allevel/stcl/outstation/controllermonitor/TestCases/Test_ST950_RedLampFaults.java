/*
 * Checks that the ST950 red lamp fault poll, a private method called through Deencapsulation,
 * reads records 83 to 90 and returns one FFS 22 entry for each reported lamp. A malformed record
 * must be skipped without moving the phases of the records after it. The mocked stream's replies
 * are all set before the poll runs.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;

import mockit.Deencapsulation;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.Assert;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.StatusDatabase;

/**
 * Tests of ST950 red lamp fault data records (index/x/83/fld to index/x/90/fld) parsing.
 */
public class Test_ST950_RedLampFaults {

	@Mocked SerialStreamInterface stream;
	@Mocked StatusDatabase db;
	@Mocked DebugModule debugModule;
	@Mocked GVPString gvpString;
	@Mocked CFGInteger cfgInteger;

	public static junit.framework.Test suite() {
		return new JUnit4TestAdapter(Test_ST950_RedLampFaults.class);
	}

	@org.junit.Test
	public void malformedRecordDoesNotShiftTheLaterPhases() throws Exception {
		new NonStrictExpectations() {{
			stream.sendReceiveText("index/x/22/flf");
			result = "255";
			// Record 83 holds phases A to D (A in rlm2), record 86 is malformed and record 87 holds
			// phases 16 to 19, Q to T (Q in rlm1).
			stream.sendReceiveText("index/x/83/fld");
			result = "0000 0011";
			stream.sendReceiveText("index/x/84/fld");
			result = "0000 0000";
			stream.sendReceiveText("index/x/85/fld");
			result = "0000 0000";
			stream.sendReceiveText("index/x/86/fld");
			result = "*V";
			// Record 87 is four records after 83, so with four phases a record its first phase is
			// (87 - 83) x 4 = 16, the letter Q.
			stream.sendReceiveText("index/x/87/fld");
			result = "0000 0001";
			stream.sendReceiveText("index/x/88/fld");
			result = "0000 0000";
			stream.sendReceiveText("index/x/89/fld");
			result = "0000 0000";
			stream.sendReceiveText("index/x/90/fld");
			result = "0000 0000";
		}};

		ST950 st950 = new ST950(stream);
		String result = Deencapsulation.invoke(st950, "pollControllerRedLampFaults");

		// Entries come in record order, each starting with a bar, and the malformed record 86 adds
		// none.
		Assert.assertEquals("|FFS 22:rlm2,A|FFS 22:rlm1,Q", result);
	}
}
