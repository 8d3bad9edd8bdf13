/*
 * Checks the argument-count validation in the constructors of several Siemens fault classes. Each
 * test builds a fault from a key, a space-joined text and a field array. It does this first with
 * too few fields, expecting IllegalArgumentException, then with a count it treats as enough,
 * expecting none. The configuration, table, stream and status types are @Mocked, so any calls the
 * constructors make into them reach JMockit fakes. The passing counts are: DFMFault 6, LampFault
 * 8, RedLampMonitorFault 4, SimpleFault 2, and DimBrightFault 4 with its last flag true or 2 with
 * it false.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerStatusItem;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST800;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.DFMFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.DimBrightFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.LampFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.RedLampMonitorFault;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.faults.SimpleFault;
import uk.co.allevel.stcl.productdev.gvp.CFGBoolean;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPBoolean;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_FaultClasses {
	@Mocked GVPString gvpString;
	@Mocked FaultTableItem tableEntry;
	@Mocked SerialStreamInterface stream;
	@Mocked DebugModule debugModule;
	@Mocked CFGBoolean cfgBoolean;
	@Mocked GVPBoolean gvpBoolean;
	@Mocked ControllerStatusItem item;
	@Mocked CFGInteger cfgInteger;

	public static Test suite() {
		return new JUnit4TestAdapter(Test_FaultClasses.class);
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

    /**
     * One field and five fields must both throw, and six must not. Only IllegalArgumentException
     * is caught, so any other exception escapes and fails the test.
     */
    @org.junit.Test
    public void testDFMFault() {
        boolean exceptionOccurred = false;

        try { // missing some params ...
            // Reset before each attempt so a throw in an earlier case cannot make a later
            // assertion pass.
            exceptionOccurred = false;
            // The second argument repeats the fields joined by spaces, matching the array in every
            // case here.
            String fields[] = { "1" };
            new DFMFault("dummyKey1", "1", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        // assertTrue here means the constructor rejected the short array.
        Assert.assertTrue(exceptionOccurred);

        try { // missing last param ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3", "4", "5" };
            new DFMFault("dummyKey2", "1 2 3 4 5", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // correct number of params! ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3", "4", "5", "6" };
            new DFMFault("dummyKey3", "1 2 3 4 5 6", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertFalse(exceptionOccurred);
    }

    @org.junit.Test
    public void testDimBrightFault() {
        boolean exceptionOccurred = false;

        // One ST800 built on the mocked stream is shared by all five DimBrightFault attempts.
        ST800 st800 = new ST800(stream);

        // With the last flag true, the constructor must reject two and three fields and accept
        // four.
        try { // missing some params ...
            exceptionOccurred = false;
            String fields[] = { "1", "2" };
            new DimBrightFault(st800, "dummyKey1", "1 2", fields, true);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // missing last param ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3" };
            new DimBrightFault(st800, "dummyKey2", "1 2 3", fields, true);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // correct number of params! ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3", "4" };
            new DimBrightFault(st800, "dummyKey3", "1 2 3 4", fields, true);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertFalse(exceptionOccurred);

        // test the short method ...

        try { // missing some params ...
            exceptionOccurred = false;
            String fields[] = { "1" };
            // With the flag false, one field throws and two are enough.
            new DimBrightFault(st800, "dummyKey4", "1", fields, false);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // enough ...
            exceptionOccurred = false;
            String fields[] = { "1", "2" };
            new DimBrightFault(st800, "dummyKey5", "1 2", fields, false);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertFalse(exceptionOccurred);
    }

    @org.junit.Test
    public void testLampFault() {
        boolean exceptionOccurred = false;

        // LampFault is tried with one, two, seven and eight fields; only eight is expected to
        // pass.
        try { // missing some params ...
            exceptionOccurred = false;
            String fields[] = { "1" };
            new LampFault("dummyKey1", "1", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // missing last param ...
            exceptionOccurred = false;
            String fields[] = { "1", "2" };
            new LampFault("dummyKey2", "1 2", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // missing some params ...
            exceptionOccurred = false;
            // Seven fields is one short of the eight that succeed below, so this case pins the
            // boundary.
            String fields[] = { "1", "2", "3", "4", "5", "6", "7" };
            new LampFault("dummyKey3", "1 2 3 4 5 6 7", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // correct number of params! ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3", "4", "5", "6", "7", "8" };
            new LampFault("dummyKey4", "1 2 3 4 5 6 7 8", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertFalse(exceptionOccurred);
    }

    @org.junit.Test
    public void testRedLampMonitorFault() {
        boolean exceptionOccurred = false;

        // RedLampMonitorFault is expected to reject one and three fields and accept four.
        try { // missing some params ...
            exceptionOccurred = false;
            String fields[] = { "1" };
            new RedLampMonitorFault("dummyKey1", "1", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // missing last param ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3" };
            new RedLampMonitorFault("dummyKey2", "1 2 3", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // correct number of params! ...
            exceptionOccurred = false;
            String fields[] = { "1", "2", "3", "4" };
            new RedLampMonitorFault("dummyKey3", "1 2 3 4", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertFalse(exceptionOccurred);
    }

    @org.junit.Test
    public void testSimpleFault() {
        boolean exceptionOccurred = false;

        try { // missing params ...
            exceptionOccurred = false;
            String fields[] = { "1" };
            // SimpleFault rejects a single field and accepts two.
            new SimpleFault("dummyKey1", "1", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertTrue(exceptionOccurred);

        try { // enough params ...
            exceptionOccurred = false;
            String fields[] = { "1", "2" };
            new SimpleFault("dummyKey2", "1 2", fields);
        } catch (IllegalArgumentException e) {
            exceptionOccurred = true;
        }
        Assert.assertFalse(exceptionOccurred);
    }

}
