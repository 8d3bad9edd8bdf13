/*
 * Checks CsiSerialStream.receiveLine against canned input by faking the CSI stream with JMockit.
 * Every collaborator field is @Mocked, and the filter helper records expectations so the stream
 * reports data available, reports itself valid, and has getString hand back a chosen string. Each
 * test feeds one raw string and compares what receiveLine returns. The cases expect a string
 * without a trailing terminator to come back unchanged, and fragments before the last complete
 * line to be dropped.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Delegate;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NotConfiguredException;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_plugin;
import uk.co.allevel.stcl.productdev.CSIPLUGIN.csi_stream_interface;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.Plugin_List;

public class Test_CsiSerialStream {

	@Mocked csi_stream_interface csiStream;
	@Mocked DebugModule debugModule;
	@Mocked csi_plugin.csi_user csiUser;
	@Mocked Plugin_List plugList;
	@Mocked csi_plugin csiPlugin;
	@Mocked GVPString gvpString;

    CsiSerialStream csiSerialStream;

    /**
     * Argument matched in the getString expectation; the Delegate writes into whichever array
     * receiveLine actually passes.
     */
    String[] strGet = new String[1];

    /**
     * Expected only by noLineTermination, where the input has no trailing terminator and must come
     * back identical.
     */
    final String expectedInput = "\r\nA/Red 0 -1";
    final String expectedOutput = "A/Red 0 -1";

    String output = "";

	public static Test suite() {
		return new JUnit4TestAdapter(Test_CsiSerialStream.class);
	}

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
		csiSerialStream = new CsiSerialStream();
	}

	@After
	public void tearDown() throws Exception {
	}

    @org.junit.Test
    public void noLineTermination() throws NoResponseException, IllegalArgumentException, NotConfiguredException {
        // The input ends without "\n" or "\r", and the assertion expects it returned as-is,
        // leading "\r\n" included.
        output = this.filter("\r\nA/Red 0 -1");

        Assert.assertEquals(expectedInput, output);
    }

    @org.junit.Test
    public void partPreceedingLine1() throws NoResponseException, IllegalArgumentException, NotConfiguredException {
        // A blank line and the fragment " KL\r" precede the wanted line; only "A/Red 0 -1" is
        // expected back.
        output = this.filter("\r\n KL\r\r\nA/Red 0 -1\n\r");

        Assert.assertEquals(expectedOutput, output);
    }

    @org.junit.Test
    public void partPreceedingLine2() throws NoResponseException, IllegalArgumentException, NotConfiguredException {
        output = this.filter("KL\r\r\nA/Red 0 -1\n\r");

        Assert.assertEquals(expectedOutput, output);
    }

    @org.junit.Test
    public void partPreceedingLine3() throws NoResponseException, IllegalArgumentException, NotConfiguredException {
        // Two fragments split by a bare "\n" come before the wanted line; still only the final
        // complete line is expected.
        output = this.filter("KL\n KKL\r\r\nA/Red 0 -1\n\r");

        Assert.assertEquals(expectedOutput, output);
    }

    private String filter(final String testString) throws NoResponseException, IllegalArgumentException, NotConfiguredException {
        String filteredResponse = "";

        // NonStrictExpectations lets the recorded calls happen any number of times, in any order,
        // or not at all.
        new NonStrictExpectations() {
            {
                csiStream.waitForDataAvailable(600);
                result = true;

                csiStream.isStreamValid();
                result = true;

                csiStream.getString(strGet, 100);
                // The Delegate supplies the result: it puts testString in slot 0 of the array
                // passed to getString and returns 1.
                result = new Delegate() {
                    int getString(String[] str, int x) {
                        str[0] = testString;
                        return 1;
                    }
                };
            }
        };

        // Open, receive and close run against the mocked stream on the fresh CsiSerialStream built
        // in setUp, so no state carries between tests.
        csiSerialStream.openStream();
        filteredResponse = csiSerialStream.receiveLine(true, "");
        csiSerialStream.closeStream();
        return filteredResponse;
    }
}
