/*
 * Exercises PeekPTC1FaultMonitor's parsing of detector fault text and its effect on a
 * FaultDatabase, as JUnit 4 tests run under JMockit. Each test builds a fresh database and
 * monitor. It then feeds a sequence of multi-line responses to the monitor's private
 * processFaultResponse method through Deencapsulation, and reads the database's private allFaults
 * map to check which ControllerFault entries exist and are active. Each response line names one
 * detector and ends in a status, where F--- is expected to raise or keep a fault and ---- to clear
 * it. Call order matters: every check depends on the state left by all earlier responses in the
 * same test, not only the last one.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.peek.PeekPTC1FaultMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

public class Test_PeekPTC1DetectorFaults {
    @Mocked
    CsiSerialStream stream;
    @Mocked
    DebugModule debugModule;
    @Mocked
    GVPString gvpString;
    @Mocked
    GVPInteger gvpInteger;
    @Mocked
    CFGInteger cfgInteger;
    @Mocked
    db database;
    @Mocked
    FaultTableItem tableEntry;
    String result;



    /**
     * Wraps the JUnit 4 class in a JUnit4TestAdapter so a JUnit 3 style runner or suite can
     * include these tests.
     */
    public static Test suite() {
        return new JUnit4TestAdapter(Test_PeekPTC1DetectorFaults.class);
    }

    /**
     * The class and per-test hooks are empty because each test builds its own DebugModule,
     * FaultDatabase and monitor, so no fault state carries from one test to the next.
     */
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
     * Twenty detector lines, all F---, used as the first poll in two tests; it lacks the nine
     * detectors AIN1, AIN2, AX3, AX4, DX5, SA_ADS2, SA_BUS1, SA_BDS1 and SA_CDS that testInput1
     * adds, which is how the map grows from 20 to 29 entries.
     */
    private final String testInput0 =
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. ASL7 F---\n" +
            "14/10/15 14:23:45 DET. DSL8 F---\n" +
            "14/10/15 14:23:45 DET. CIN9 F---\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. CSINK11 F---\n" +
            "14/10/15 14:23:45 DET. CSL12 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BIN14 F---\n" +
            "14/10/15 14:23:45 DET. BX15 F---\n" +
            "14/10/15 14:23:45 DET. BX16 F---\n" +
            "14/10/15 14:23:45 DET. BSINK17 F---\n" +
            "14/10/15 14:23:45 DET. BSL18 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_CUS F---\n";

    /**
     * The full set of 29 detectors, all F---; every later input uses names from this set only, so
     * once it has been processed the map size is expected to stay at 29.
     */
    private final String testInput1 =
            "14/10/15 14:23:45 DET. AIN1 F---\n" +
            "14/10/15 14:23:45 DET. AIN2 F---\n" +
            "14/10/15 14:23:45 DET. AX3 F---\n" +
            "14/10/15 14:23:45 DET. AX4 F---\n" +
            "14/10/15 14:23:45 DET. DX5 F---\n" +
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. ASL7 F---\n" +
            "14/10/15 14:23:45 DET. DSL8 F---\n" +
            "14/10/15 14:23:45 DET. CIN9 F---\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. CSINK11 F---\n" +
            "14/10/15 14:23:45 DET. CSL12 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BIN14 F---\n" +
            "14/10/15 14:23:45 DET. BX15 F---\n" +
            "14/10/15 14:23:45 DET. BX16 F---\n" +
            "14/10/15 14:23:45 DET. BSINK17 F---\n" +
            "14/10/15 14:23:45 DET. BSL18 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_CUS F---\n" +
            "14/10/15 14:23:45 DET. SA_CDS F---\n";

    /**
     * Same 29 detectors as testInput1 except BSINK17, whose status is ----, so exactly one fault
     * is expected to clear.
     */
    private final String testInput2 =
            "14/10/15 14:23:45 DET. AIN1 F---\n" +
            "14/10/15 14:23:45 DET. AIN2 F---\n" +
            "14/10/15 14:23:45 DET. AX3 F---\n" +
            "14/10/15 14:23:45 DET. AX4 F---\n" +
            "14/10/15 14:23:45 DET. DX5 F---\n" +
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. ASL7 F---\n" +
            "14/10/15 14:23:45 DET. DSL8 F---\n" +
            "14/10/15 14:23:45 DET. CIN9 F---\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. CSINK11 F---\n" +
            "14/10/15 14:23:45 DET. CSL12 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BIN14 F---\n" +
            "14/10/15 14:23:45 DET. BX15 F---\n" +
            "14/10/15 14:23:45 DET. BX16 F---\n" +
            "14/10/15 14:23:45 DET. BSINK17 ----\n" +
            "14/10/15 14:23:45 DET. BSL18 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_CUS F---\n" +
            "14/10/15 14:23:45 DET. SA_CDS F---\n";

    /**
     * All 29 detectors with status ----, so every fault is expected to clear while its entry stays
     * in the map.
     */
    private final String testInput3 =
            "14/10/15 14:23:45 DET. AIN1 ----\n" +
            "14/10/15 14:23:45 DET. AIN2 ----\n" +
            "14/10/15 14:23:45 DET. AX3 ----\n" +
            "14/10/15 14:23:45 DET. AX4 ----\n" +
            "14/10/15 14:23:45 DET. DX5 ----\n" +
            "14/10/15 14:23:45 DET. ASL6 ----\n" +
            "14/10/15 14:23:45 DET. ASL7 ----\n" +
            "14/10/15 14:23:45 DET. DSL8 ----\n" +
            "14/10/15 14:23:45 DET. CIN9 ----\n" +
            "14/10/15 14:23:45 DET. CX10 ----\n" +
            "14/10/15 14:23:45 DET. CSINK11 ----\n" +
            "14/10/15 14:23:45 DET. CSL12 ----\n" +
            "14/10/15 14:23:45 DET. BIN13 ----\n" +
            "14/10/15 14:23:45 DET. BIN14 ----\n" +
            "14/10/15 14:23:45 DET. BX15 ----\n" +
            "14/10/15 14:23:45 DET. BX16 ----\n" +
            "14/10/15 14:23:45 DET. BSINK17 ----\n" +
            "14/10/15 14:23:45 DET. BSL18 ----\n" +
            "14/10/15 14:23:45 DET. BSL19 ----\n" +
            "14/10/15 14:23:45 DET. SA_AUS1 ----\n" +
            "14/10/15 14:23:45 DET. SA_ADS1 ----\n" +
            "14/10/15 14:23:45 DET. SA_AUS2 ----\n" +
            "14/10/15 14:23:45 DET. SA_ADS2 ----\n" +
            "14/10/15 14:23:45 DET. SA_BUS1 ----\n" +
            "14/10/15 14:23:45 DET. SA_BDS1 ----\n" +
            "14/10/15 14:23:45 DET. SA_BUS2 ----\n" +
            "14/10/15 14:23:45 DET. SA_BDS2 ----\n" +
            "14/10/15 14:23:45 DET. SA_CUS ----\n" +
            "14/10/15 14:23:45 DET. SA_CDS ----\n";

    /**
     * Ten detectors with F--- and the other 19 absent; processed after testInput3 it should make
     * just these ten active.
     */
    private final String testInput4 =
            "14/10/15 14:23:45 DET. AIN1 F---\n" +
            "14/10/15 14:23:45 DET. DX5 F---\n" +
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. DSL8 F---\n" +
            "14/10/15 14:23:45 DET. CIN9 F---\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_CDS F---\n";

    /**
     * Fifteen lines mixing both statuses against the state left by testInput4: AIN1, DSL8, CIN9,
     * SA_ADS1 and SA_CDS move to ----, AIN2, ASL7, BIN14, BX15 and BX16 newly report F---, and
     * DX5, ASL6, CX10, BIN13 and BSL19 stay F---, giving ten active faults.
     */
    private final String testInput5 =
            "14/10/15 14:23:45 DET. AIN1 ----\n" +
            "14/10/15 14:23:45 DET. AIN2 F---\n" +
            "14/10/15 14:23:45 DET. DX5 F---\n" +
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. ASL7 F---\n" +
            "14/10/15 14:23:45 DET. DSL8 ----\n" +
            "14/10/15 14:23:45 DET. CIN9 ----\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BIN14 F---\n" +
            "14/10/15 14:23:45 DET. BX15 F---\n" +
            "14/10/15 14:23:45 DET. BX16 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_ADS1 ----\n" +
            "14/10/15 14:23:45 DET. SA_CDS ----\n";


    /**
     * Walks one monitor through seven responses in a fixed order, checking after each that entries
     * are created only for new detector names, reused for known ones, and set active or inactive
     * from the status text.
     */
    @org.junit.Test
    public void fault() {

        // DebugModule is a mocked type here, so this instance runs no real code; it only satisfies
        // the constructors below.
        DebugModule dbg = new DebugModule("TestPeekPTC1Faults");

        //create the fault database
        FaultDatabase faultDatabase = new FaultDatabase(dbg);

        //create the peek fault monitor
        PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        // The monitor's first constructor argument is null; the response text reaches the parser
        // by invoking the private processFaultResponse directly, with the string wrapped in an
        // Object array so Deencapsulation passes it as the single argument.
        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0});
        } catch (Exception e) {
            // An exception from processFaultResponse is only printed, so a parsing failure shows
            // up through the assertions that follow rather than failing the test here.
            e.printStackTrace();
        }

        // Reads the database's private map of faults by key; this one reference is reused for the
        // rest of the test, so the later size and state checks expect the database to update this
        // same map in place.
        HashMap<String, ControllerFault> resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // Twenty lines give twenty entries, one per detector, each active because every status is
        // F---.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput1});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Nine new detector names add nine entries, 20 + 9 = 29, while the twenty known names are
        // expected to reuse their entries rather than duplicate them.
        assertEquals(29, resultFaultMap.size());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {//data no different from last time
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput1});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Repeating identical input must neither add entries nor change any fault's state.
        assertEquals(29, resultFaultMap.size());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {//text for BSINK17 becomes "----"
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput2});
        } catch (Exception e) {
            e.printStackTrace();
        }

        assertEquals(29, resultFaultMap.size());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            // Keys are expected to be the detector name with the prefix controller-DFM-det-, so
            // BSINK17 maps to this key; its ---- status clears only that entry.
            if (thisEntry.getKey().equals("controller-DFM-det-BSINK17")) {
                assertFalse(thisEntry.isActive());
            } else {
                assertTrue(thisEntry.isActive());
            }
        }

        try {//all text becomes "F---"
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput1});
        } catch (Exception e) {
            e.printStackTrace();
        }

        assertEquals(29, resultFaultMap.size());
        // BSINK17 returns to active on F--- through its existing entry, since the size stays at
        // 29.
        assertTrue(resultFaultMap.get("controller-DFM-det-BSINK17").isActive());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {//all text becomes "----"
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput3});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every entry is kept but inactive: a ---- status clears a fault without removing it from
        // the map.
        assertEquals(29, resultFaultMap.size());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertFalse(thisEntry.isActive());
        }


        try {//this takes us to testInput4 from testInput3
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput4});
        } catch (Exception e) {
            e.printStackTrace();
        }

        assertEquals(29, resultFaultMap.size());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            // Only the ten names reported F--- in testInput4 become active; the 19 names missing
            // from that response were already inactive after testInput3 and stay so.
            if (    (thisEntry.getKey().equals("controller-DFM-det-AIN1")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-DX5")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-DSL8")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-ASL6")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CIN9")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CX10")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN13")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSL19")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_ADS1")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_CDS"))) {
                assertTrue(thisEntry.isActive());
            } else {
                assertFalse(thisEntry.isActive());
            }
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput5});
        } catch (Exception e) {
            e.printStackTrace();
        }

        assertEquals(29, resultFaultMap.size());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            // Expected active set: AIN2, ASL7, BIN14, BX15 and BX16 raised by this response, plus
            // DX5, ASL6, CX10, BIN13 and BSL19 kept from testInput4; AIN1, DSL8, CIN9, SA_ADS1 and
            // SA_CDS are cleared by ----, and the rest stay inactive.
            if (    (thisEntry.getKey().equals("controller-DFM-det-AIN2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-DX5")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-ASL6")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-ASL7")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CX10")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN13")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN14")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BX15")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BX16")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSL19"))) {
                assertTrue(thisEntry.isActive());
            } else {
                assertFalse(thisEntry.isActive());
            }
        }
    }

    /**
     * Checks that an empty response is handled without an exception and creates no faults.
     */
    @org.junit.Test
    public void testNoResponse() {

        DebugModule dbg = new DebugModule("TestPeekPTC1Faults");

        //create the fault database
        FaultDatabase faultDatabase = new FaultDatabase(dbg);

        //create the peek fault monitor
        PeekPTC1FaultMonitor peekPTC1Alarm = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        try {
            Deencapsulation.invoke(peekPTC1Alarm, "processFaultResponse", new Object[]{""});
        } catch (Exception e) {
            // Unlike the other tests, an exception here fails the test outright, since handling
            // empty input without throwing is what is being checked.
            fail(e.toString());
        }

        assertEquals(0, faultDatabase.getNumFaults());
    }

    /**
     * testInput0 without DSL8, BX15 and SA_ADS1: 17 lines, all F---.
     */
    private final String testInput0WithThreeMissing =
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. ASL7 F---\n" +
            "14/10/15 14:23:45 DET. CIN9 F---\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. CSINK11 F---\n" +
            "14/10/15 14:23:45 DET. CSL12 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BIN14 F---\n" +
            "14/10/15 14:23:45 DET. BX16 F---\n" +
            "14/10/15 14:23:45 DET. BSINK17 F---\n" +
            "14/10/15 14:23:45 DET. BSL18 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS1 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_CUS F---\n";

    /**
     * testInput0 without DSL8, BX15, BX16, SA_AUS1 and SA_ADS1: 15 lines, all F---. BX16 and
     * SA_AUS1 therefore start going missing one poll later than the other three.
     */
    private final String testInput0WithFiveMissing =
            "14/10/15 14:23:45 DET. ASL6 F---\n" +
            "14/10/15 14:23:45 DET. ASL7 F---\n" +
            "14/10/15 14:23:45 DET. CIN9 F---\n" +
            "14/10/15 14:23:45 DET. CX10 F---\n" +
            "14/10/15 14:23:45 DET. CSINK11 F---\n" +
            "14/10/15 14:23:45 DET. CSL12 F---\n" +
            "14/10/15 14:23:45 DET. BIN13 F---\n" +
            "14/10/15 14:23:45 DET. BIN14 F---\n" +
            "14/10/15 14:23:45 DET. BSINK17 F---\n" +
            "14/10/15 14:23:45 DET. BSL18 F---\n" +
            "14/10/15 14:23:45 DET. BSL19 F---\n" +
            "14/10/15 14:23:45 DET. SA_AUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BUS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_BDS2 F---\n" +
            "14/10/15 14:23:45 DET. SA_CUS F---\n";

    /**
     * Checks detectors that drop out of the response rather than reporting ----. Across seven
     * polls the expected results show a fault staying active through four consecutive responses
     * that omit it and clearing on the fifth, with its entry never removed.
     */
    @org.junit.Test
    public void testClearIfNotPresent() {

        DebugModule dbg = new DebugModule("TestPeekPTC1Faults");

        //create the fault database
        FaultDatabase faultDatabase = new FaultDatabase(dbg);

        //create the peek monitor
        PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0});
        } catch (Exception e) {
            e.printStackTrace();
        }

        HashMap<String, ControllerFault> resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0WithThreeMissing});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-reading the map after each poll keeps these checks independent of whether the
        // database keeps the same map instance.
        resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // DSL8, BX15 and SA_ADS1 are absent for the first time, yet all 20 stay active and none is
        // removed.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0WithFiveMissing});
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // Second absence for DSL8, BX15 and SA_ADS1 and first for BX16 and SA_AUS1; all 20 remain
        // active.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0WithFiveMissing});
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // Third absence for the first three and second for BX16 and SA_AUS1; still all active.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0WithFiveMissing});
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // Fourth absence for DSL8, BX15 and SA_ADS1 and third for the other two; still all active,
        // so four misses in a row are not enough to clear.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            assertTrue(thisEntry.isActive());
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0WithFiveMissing});
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // Fifth consecutive absence clears DSL8, BX15 and SA_ADS1, while BX16 and SA_AUS1, absent
        // four times, stay active with the 15 reported names: 17 active and 3 inactive.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            if (    (thisEntry.getKey().equals("controller-DFM-det-ASL6")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-ASL7")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CIN9")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CX10")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CSINK11")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CSL12")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN13")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN14")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BX16")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSINK17")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSL18")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSL19")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_AUS1")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_AUS2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_BUS2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_BDS2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_CUS"))) {
                assertTrue(thisEntry.isActive());
            } else {
                assertFalse(thisEntry.isActive());
            }
        }

        try {
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", new Object[]{testInput0WithFiveMissing});
        } catch (Exception e) {
            e.printStackTrace();
        }

        resultFaultMap = Deencapsulation.getField(faultDatabase, "allFaults");
        // BX16 and SA_AUS1 now reach their fifth absence and clear, leaving only the 15 reported
        // detectors active; the entry count stays at 20 throughout.
        assertEquals(20, faultDatabase.getNumFaults());
        for (ControllerFault thisEntry: resultFaultMap.values()) {
            if (    (thisEntry.getKey().equals("controller-DFM-det-ASL6")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-ASL7")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CIN9")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CX10")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CSINK11")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-CSL12")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN13")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BIN14")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSINK17")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSL18")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-BSL19")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_AUS2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_BUS2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_BDS2")) ||
                    (thisEntry.getKey().equals("controller-DFM-det-SA_CUS"))) {
                assertTrue(thisEntry.isActive());
            } else {
                assertFalse(thisEntry.isActive());
            }
        }
    }
}
