package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashMap;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Delegate;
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
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_RedLampFaultMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Tests T400_RedLampFaultMonitor against scripted serial replies. Each test builds a fresh monitor
 * and a fresh FaultDatabase, so the only shared setup is what setUp installs again before every
 * test.
 */
public class Test_T400_RedLampFaults {

    @Mocked DebugModule debugModule;
    @Mocked GVPString gvpString;
    /**
     * Every command the monitor sends goes through sendReceiveText on this mock, and each test
     * scripts the replies it needs.
     */
    @Mocked CsiSerialStream stream;
    @Mocked FaultTableItem tableEntry;
    @Mocked CFGInteger cfgInteger;

    /**
     * JUnit4TestAdapter lets JUnit 3 style suite runners run these JUnit 4 tests.
     */
    public static junit.framework.Test suite() {
        return new JUnit4TestAdapter(Test_T400_RedLampFaults.class);
    }

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
    }

    @Before
    public void setUp() throws Exception {

        // Keeps fault attributes per ControllerFault instance, keyed by instance hash code
        new MockUp<ControllerFault>() {

            // FaultDatabase stays real; only these two ControllerFault methods are faked so the
            // tests can read back "phase". The map belongs to this MockUp, which is created again
            // before every test, so attributes never carry from one test into the next.
            HashMap<String, String> attributeMap = new HashMap<String, String>();

            @Mock void addAttribute(Invocation invocation, String attributeID, String attributeValue) {
                // The key is the instance hash code followed directly by the attribute name. For
                // example, hash 1234 and "phase" give "1234phase", so two faults keep separate
                // values for the same attribute.
                attributeMap.put( ((Object)invocation.getInvokedInstance()).hashCode() + attributeID, attributeValue);
            }

            @Mock String getAttribute(Invocation invocation,String attributeKey ) {
               // Returns null when addAttribute was never called for this instance and key.
               // assertNotNull on the fault alone therefore doesn't prove the phase was set; the
               // assertEquals on "phase" checks that.
               String attributeValue = attributeMap.get(((Object)invocation.getInvokedInstance()).hashCode() + attributeKey);
               return attributeValue;
            }
        };
    }

    @After
    public void tearDown() throws Exception {
    }

    /*
     * Test the case where no red lamp monitors are defined - check that the
     * sensor to phase map stays empty
     * OTF=*M
     * FLD 70 = no faults
     */
    @org.junit.Test
    public void test_no_ancillary_card() throws NoResponseException, InterruptedException {
        try {
            // NonStrictExpectations lets each recorded call happen any number of times and in any
            // order, so these tests do not fix the order in which the monitor sends commands. A
            // reply is only returned for the exact command string, including the trailing "\r".
            new NonStrictExpectations() {{
                // "*M" takes the integral path: only FLD 70 is scripted, and the test expects the
                // sensor-to-phase map to stay empty.
                stream.sendReceiveText( "OTF\r"); result = "*M";
                stream.sendReceiveText( "FLD 70\r"); result = "70:00000000";
            }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        // Deencapsulation.getField reads the private field by name, so renaming
        // rlmSensorToPhaseMap in the monitor breaks these tests only at run time, not at compile
        // time.
        Assert.assertTrue(rlmSensorToPhaseMap.isEmpty());
    }

    /*
     * Test a case where the RLM facility is not set, and also test
     * that rlmSensorToPhaseMap is correct at the end of the test
     *
     * OTF = 1
     * FAC 15 = [no bits set]
     * FLD 70 = [no bits set]
     */
    @org.junit.Test
    public void test_no_rlm_facility() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
                stream.sendReceiveText( "OTF\r"); result = "OTF:1";
                // With an all-zero FAC 15 reply no KRE replies are scripted, and the test expects
                // an empty map.
                stream.sendReceiveText( "FAC 15\r"); result = "15:00000000";
                stream.sendReceiveText( "FLD 70\r"); result = "70:00000000";
            }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertTrue(rlmSensorToPhaseMap.isEmpty());
    }

    /*
     * Test internal functioning:
     * FAC has 1 bits set, but the KRE responses are incomplete - check that
     * there is no NullPointerException.
     */
    @org.junit.Test
    public void test_bad_response_1() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
                stream.sendReceiveText( "OTF\r"); result = "1";
                stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
                // KRE reports sensor 1 as not enabled, then "+" returns an empty reply. The scan
                // has to end there without an exception and leave the map empty.
                stream.sendReceiveText( "KRE\r"); result = "KRE 1:0    ";
                stream.sendReceiveText( "+"); result = "";
            }};
        } catch(NoResponseException e) {
        }
        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertTrue(rlmSensorToPhaseMap.isEmpty());
    }

    /*
     * Test internal functioning:
     * FAC has 1 bits set, but the KRE responses are incomplete - check that
     * this test doesn't cause errors in the implementation
     */
    @org.junit.Test
    public void test_bad_response_2() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
                stream.sendReceiveText( "OTF\r"); result = "1";
                stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
                // The sensor number is missing between "KRE " and ":", so the reply gives no
                // sensor id. The test expects it to be passed over rather than to throw.
                stream.sendReceiveText( "KRE\r"); result = "KRE :0   ";
                stream.sendReceiveText( "+"); result = "";
            }};
        } catch(NoResponseException e) {
        }
        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertTrue(rlmSensorToPhaseMap.isEmpty());
    }

    /*
     * Test internal functioning:
     * FAC has 2 bits set, but only one of the bits refers to a valid RLM.
     * Check that the other bit is ignored.
     */
    @org.junit.Test
    public void test_setup_phase_map() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0   ";
               // The delegate answers each "+" with the next sensor. sensorId starts at 1 and is
               // incremented before use, so the first "+" returns "KRE 2:0" and the eighteenth
               // returns "KRE 19:1". The counter keeps its value between calls within one test,
               // and only sensor 19 is enabled here.
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               // KAD gives the phase of an enabled sensor as an index. These tests expect 4 to map
               // to "E" and, in the two-phase test, 0 to map to "A".
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4   ";
               stream.sendReceiveText("FFS 22\r"); result = "FFS 58:2 ";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertNotNull(rlmSensorToPhaseMap);
        // Sensors whose KRE reply ends in ":0" get no entry, so the map holds only the enabled
        // sensor 19.
        Assert.assertTrue(rlmSensorToPhaseMap.size() == 1);

        String phase = rlmSensorToPhaseMap.get(new Integer(19));
        Assert.assertTrue(phase.equals("E"));
    }

    /*
     * Test the poll method:
     * no RLM fault is reported, so no faults are generated.
     */
    @org.junit.Test
    public void test_no_rlm_faults() throws NoResponseException, InterruptedException {
        // Same sensor scan as test_setup_phase_map; the added check is that the database holds no
        // faults afterwards.
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0  ";
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4  ";
               stream.sendReceiveText("FFS 22\r"); result = "FFS 58:2   ";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertNotNull(rlmSensorToPhaseMap);
        Assert.assertTrue(rlmSensorToPhaseMap.size() == 1);

        String phase = rlmSensorToPhaseMap.get(new Integer(19));
        Assert.assertTrue(phase.equals("E"));

        // Ensure no faults are generated
        Assert.assertEquals(faultDatabase.getNumFaults(), 0);
    }

    /*
     * Test the poll method: FFS has RLM1 failed, so ensure
     * that the RLM1 fault is generated correctly.
     */
    @org.junit.Test
    public void test_rlm1() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0  ";
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4   ";
               stream.sendReceiveText("KLD 172\r"); result = "KLD 172:00000001  "; // ANC1 ID = 172
               // The FFS 22 value is read as a mask of failed RLMs: 1 is RLM1, 2 is RLM2, and 3 (1
               // | 2) is both, as this test and the following ones expect.
               stream.sendReceiveText("FFS 22\r"); result = "FFS 22:1  ";          // RLM1 failed bit set
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertNotNull(rlmSensorToPhaseMap);
        Assert.assertTrue(rlmSensorToPhaseMap.size() == 1);

        String phase = rlmSensorToPhaseMap.get(new Integer(19));
        Assert.assertTrue(phase.equals("E"));

        // Ensure a fault is generated for RLM1, phase E
        Assert.assertEquals(faultDatabase.getNumFaults(), 1);

        // Fault ids take the form "controller-RLM<n>-<phase>", with the phase taken from the
        // sensor-to-phase map. Here sensor 19 with KAD value 4 gives "controller-RLM1-E".
        ControllerFault fault = faultDatabase.getFault("controller-RLM1-E");
        Assert.assertNotNull(fault);
        Assert.assertEquals("E", fault.getAttribute("phase"));
    }

    /*
     * Test the poll method: FFS has RLM1 failed, then the next poll's FFS 22
     * reply holds no flag 22 record, so the RLM1 fault is cleared.
     */
    @org.junit.Test
    public void test_rlm1_cleared_when_ffs22_not_reported() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0  ";
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4   ";
               stream.sendReceiveText("KLD 172\r"); result = "KLD 172:00000001  ";
               // The first poll reports RLM1 failed; the second reports the next set flag, 58.
               stream.sendReceiveText("FFS 22\r"); returns("FFS 22:1  ", "FFS 58:2   ");
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();
        Assert.assertTrue(faultDatabase.getFault("controller-RLM1-E").isActive());

        rlmMonitor.poll();
        Assert.assertFalse(faultDatabase.getFault("controller-RLM1-E").isActive());
    }

    /*
     * Test the poll method: FFS has RLM2 failed, so ensure
     * that the RLM2 fault is generated correctly.
     */
    @org.junit.Test
    public void test_rlm2() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0  ";
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4  ";
               stream.sendReceiveText("KLD 172\r"); result = "KLD 172:00000010  "; // ANC1 ID = 172
               stream.sendReceiveText("FFS 22\r"); result = "FFS 22:2   ";         // RLM2 failed bit set
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertNotNull(rlmSensorToPhaseMap);
        Assert.assertTrue(rlmSensorToPhaseMap.size() == 1);

        String phase = rlmSensorToPhaseMap.get(new Integer(19));
        Assert.assertTrue(phase.equals("E"));

        // Ensure a fault is generated for RLM2, phase E
        Assert.assertEquals(faultDatabase.getNumFaults(), 1);

        ControllerFault fault = faultDatabase.getFault("controller-RLM2-E");
        Assert.assertNotNull(fault);
        Assert.assertEquals("E", fault.getAttribute("phase"));
    }

    /*
     * Test the poll method:
     *    FAC has sensor 7 as RLM1, and sensor 19 as RLM2.
     *    Each RLM is controlling a separate phase.
     *    RLM1 and RLM2 are both failed.
     * Ensure that both the RLM1 and RLM2 faults are generated.
     */
    @org.junit.Test
    public void test_rlm_1_and_2_different_phases() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0 ";
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 7 || sensorId ==19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               // Sensor 7 reports phase index 0 ("A") and sensor 19 reports 4 ("E"), so the two
               // faults get different phase letters.
               stream.sendReceiveText("KAD 7\r"); result = "KAD 7:0   ";
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4  ";
               stream.sendReceiveText("KLD 64\r"); result = "64:00000001  "; // ANC1 ID=64
               stream.sendReceiveText("KLD 172\r"); result = "172:00000010  "; // ANC2 ID=172
               stream.sendReceiveText("FFS 22\r"); result = "FFS 22:3  ";    // ANC1 and ANC2 fault bits set
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertNotNull(rlmSensorToPhaseMap);
        Assert.assertTrue(rlmSensorToPhaseMap.size() == 2);

        String phase = rlmSensorToPhaseMap.get(new Integer(7));
        Assert.assertTrue(phase.equals("A"));

        phase = rlmSensorToPhaseMap.get(new Integer(19));
        Assert.assertTrue(phase.equals("E"));

        // Ensure the RLM1 and RLM2 faults are generated
        Assert.assertEquals(faultDatabase.getNumFaults(), 2);

        ControllerFault fault = faultDatabase.getFault("controller-RLM1-A");
        Assert.assertNotNull(fault);
        Assert.assertEquals("A", fault.getAttribute("phase"));

        fault = faultDatabase.getFault("controller-RLM2-E");
        Assert.assertNotNull(fault);
        Assert.assertEquals("E", fault.getAttribute("phase"));
    }

    /*
     * Test the poll method:
     *    FAC has sensor 7 as RLM1, and sensor 19 as RLM2.
     *    These two RLMs are on the same phase - this should never happen
     *    of course, but the CSI might tell us about it!
     *    RLM1 and RLM2 are both failed.
     * Ensure that both RLM1 and RLM2 fault is generated, and that no ancillary
     * is reported!
     */
    @org.junit.Test
    public void test_rlm_1_and_2_on_the_same_phase() throws NoResponseException, InterruptedException {
        try {
            new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "1";
               stream.sendReceiveText( "FAC 15\r"); result = "15:00000011";
               stream.sendReceiveText( "KRE\r"); result = "KRE 1:0";
               stream.sendReceiveText( "+"); result = new Delegate() {
                   int sensorId = 1;
                   String method() {
                       sensorId++;
                       String rlmEnabled = (sensorId == 7 || sensorId ==19) ? "1" : "0";
                       return "KRE " + sensorId + ":" + rlmEnabled;
                   }
               };
               // Both sensors report phase 4. The map is keyed by sensor, so it holds two entries
               // with the same value "E" and neither replaces the other.
               stream.sendReceiveText("KAD 7\r"); result = "KAD 7:4  ";
               stream.sendReceiveText("KAD 19\r"); result = "KAD 19:4 ";
               stream.sendReceiveText("KLD 64\r"); result = "64:00000001  ";  // ANC1 ID=64
               stream.sendReceiveText("KLD 172\r"); result = "172:00000010   "; // ANC2 ID=172
               stream.sendReceiveText("FFS 22\r"); result = "FFS 22:3 "; // both ANC1 and ANC2 failed
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Check that the rlmSensorToPhaseMap is built up and correct
        @SuppressWarnings("unchecked")
        HashMap<Integer, String> rlmSensorToPhaseMap =
               (HashMap<Integer, String>)Deencapsulation.getField(rlmMonitor,"rlmSensorToPhaseMap");

        Assert.assertNotNull(rlmSensorToPhaseMap);
        Assert.assertTrue(rlmSensorToPhaseMap.size() == 2);

        String phase = rlmSensorToPhaseMap.get(new Integer(7));
        Assert.assertTrue(phase.equals("E"));

        phase = rlmSensorToPhaseMap.get(new Integer(19));
        Assert.assertTrue(phase.equals("E"));

        // Ensure only the RLM1 and RLM2 faults are generated
        Assert.assertEquals(faultDatabase.getNumFaults(), 2);

        // The RLM number is part of the id, so two failed RLMs on one phase still give two
        // separate faults rather than one.
        ControllerFault fault = faultDatabase.getFault("controller-RLM1-E");
        Assert.assertNotNull(fault);
        Assert.assertEquals("E", fault.getAttribute("phase"));

        fault = faultDatabase.getFault("controller-RLM2-E");
        Assert.assertNotNull(fault);
        Assert.assertEquals("E", fault.getAttribute("phase"));
    }

    /*
     * Test the poll method for integral RLMs:
     *    RLM faults are reported in FLD 70.
     * Ensure that only RLM2 phases A and C faults is generated
     */
    @org.junit.Test
    public void test_integral_rlm() throws NoResponseException, InterruptedException {
        try {
           new NonStrictExpectations() {{
               // On the integral path every RLM fault comes from the single FLD 70 reply; no FAC,
               // KRE, KAD or KLD exchange is scripted.
               stream.sendReceiveText( "OTF\r"); result = "*M";
               // Two digits are set in the eight-digit field, and the test expects exactly the two
               // faults RLM2-A and RLM2-C.
               stream.sendReceiveText("FLD 70\r"); result = "70:00010001";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);
        rlmMonitor.poll();

        // Ensure only the RLM2 A and C faults are generated
        Assert.assertEquals(faultDatabase.getNumFaults(), 2);

        ControllerFault fault = faultDatabase.getFault("controller-RLM2-A");
        Assert.assertNotNull(fault);
        Assert.assertEquals("A", fault.getAttribute("phase"));

        ControllerFault fault2 = faultDatabase.getFault("controller-RLM2-C");
        Assert.assertNotNull(fault2);
        Assert.assertEquals("C", fault2.getAttribute("phase"));
    }

    /*
     * Test the poll method for integral RLMs:
     *    RLM response is invalid!
     * Ensure that pollImpl() returns false
     */
    @org.junit.Test
    public void test_integral_rlm_invalid_response1() throws NoResponseException, InterruptedException {
        // This test and the ones after it call pollImpl() directly rather than poll() so its
        // return value can be checked. It should be false for each malformed FLD 70 reply and true
        // for the reply with a leading "\r".
        try {
           new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "*M";
               // An extra leading digit makes the prefix "670" instead of "70", so the reply is
               // rejected.
               stream.sendReceiveText("FLD 70\r"); result = "670:00010001";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);

        Assert.assertEquals(false, rlmMonitor.pollImpl());
    }

    /*
     * Test the poll method for integral RLMs:
     *    RLM response is invalid!
     * Ensure that pollImpl() returns true.
     */
    @org.junit.Test
    public void test_integral_rlm_invalid_response2() throws NoResponseException, InterruptedException {
        try {
           new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "*M";
               // A "\r" before "70:" is tolerated, and the reply is still accepted.
               stream.sendReceiveText("FLD 70\r"); result = "\r70:00010001";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);

        Assert.assertEquals(true, rlmMonitor.pollImpl());
    }

    /*
     * Test the poll method for integral RLMs:
     *    RLM response is invalid!
     * Ensure that pollImpl() returns false.
     */
    @org.junit.Test
    public void test_integral_rlm_invalid_response3() throws NoResponseException, InterruptedException {
        try {
           new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "*M";
               // The prefix "70x" does not match "70", so the reply is rejected.
               stream.sendReceiveText("FLD 70\r"); result = "70x:00010001";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);

        Assert.assertEquals(false, rlmMonitor.pollImpl());
    }

    /*
     * Test the poll method for integral RLMs:
     *    RLM response is invalid!
     * Ensure that pollImpl() returns false.
     */
    @org.junit.Test
    public void test_integral_rlm_invalid_response4() throws NoResponseException, InterruptedException {
        try {
           new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "*M";
               // The digit "2" is neither 0 nor 1, so the reply is rejected.
               stream.sendReceiveText("FLD 70\r"); result = "70:02010001";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);

        Assert.assertEquals(false, rlmMonitor.pollImpl());
    }

    /*
     * Test the poll method for integral RLMs:
     *    RLM response is invalid!
     * Ensure that pollImpl() returns false.
     */
    @org.junit.Test
    public void test_integral_rlm_invalid_response5() throws NoResponseException, InterruptedException {
        try {
           new NonStrictExpectations() {{
               stream.sendReceiveText( "OTF\r"); result = "*M";
               // There are nine digits instead of eight, so the reply is rejected.
               stream.sendReceiveText("FLD 70\r"); result = "70:010100011";
           }};
        } catch(NoResponseException e) {
        }

        DebugModule dbg = new DebugModule("Test_T400_RedLampFaults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        T400_RedLampFaultMonitor rlmMonitor = new T400_RedLampFaultMonitor(stream, faultDatabase, dbg);

        Assert.assertEquals(false, rlmMonitor.pollImpl());
    }
}
