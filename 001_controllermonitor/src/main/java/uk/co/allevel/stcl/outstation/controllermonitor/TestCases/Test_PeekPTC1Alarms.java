package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashSet;
import java.util.Set;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mocked;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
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

/**
 * Test cases for the PeekPTC1FaultMonitor class
 *
 */
public class Test_PeekPTC1Alarms
{
    @Mocked
    CsiSerialStream     stream;
    @Mocked
    DebugModule         debugModule;
    @Mocked
    GVPString           gvpString;
    @Mocked
    GVPInteger          gvpInteger;
    @Mocked
    CFGInteger          cfgInteger;
    @Mocked
    db                  database;
    @Mocked
    FaultTableItem      tableEntry;

    String  result;

    /**
     * A test suite for all of the Test cases.
     * 
     * @return Returns an instance of a test suite.
     */
    public static Test suite()
    {
        // Lets JUnit 3 style runners run these JUnit 4 tests.
        return new JUnit4TestAdapter(Test_PeekPTC1Alarms.class);
    }

    /**
     * @throws java.lang.Exception
     *             if there is a problem in setup.
     */
    @BeforeClass
    public static void setUpBeforeClass()
    throws Exception
    {
    }

    /**
     * @throws java.lang.Exception
     *             if there is a problem in tearDown.
     */
    @AfterClass
    public static void tearDownAfterClass()
    throws Exception
    {
    }

    /**
     * @throws java.lang.Exception
     *             if there is a problem in setup.
     */
    @Before
    public void setUp()
    throws Exception
    {
    }

    /**
     * @throws java.lang.Exception
     *             if there is a problem in tearDown
     *             .
     */
    @After
    public void tearDown()
    throws Exception
    {
    }

    /**
     * Runs one alarm through raise, clear, raise, a repeated raise, and then each variant in
     * testSet followed by a clear. The database is new, and at every check it must hold exactly
     * one entry under faultKey, because clearing marks the fault inactive rather than removing it.
     */
    private void    test(String alarm, String faultKey)
    {
        // The same mnemonic on three lines: with a space before the comma, with no space, and with
        // a space after. All three must map to one fault, not three.
        String      testInput0 = ">>    " + alarm +" , XXX, YYY ,ZZZ\r" +
                                 ">>    " + alarm + ", XXX, YYY ,ZZZ\r" +
                                 ">>    " + alarm + " ,XXX, YYY ,ZZZ\r";
        String      testInput1 = ">>    XXX, YYY ,ZZZ\r" +
                                 ">>          XXX, YYY ,ZZZ\r" +
                                 ">>          XXX, YYY ,ZZZ\r";
        // Variants where the mnemonic is the first field of a shorter line or the last field
        // before the carriage return. Each must raise the same single fault.
        String[]    testSet = { ">>    " + alarm + ", YYY ,ZZZ\r" +
                                ">>    XXX, YYY ," + alarm + "\r" +
                                ">>    XXX, YYY ," + alarm + "\r",
        };
        
        
        // Create an instance of the PeekPTC1FaultMonitor class.
        DebugModule dbg = new DebugModule("TestPeekPTC1MALAlarm");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        // Only the private parsing method is exercised below, so the first constructor argument is
        // left null.
        PeekPTC1FaultMonitor    peekPTC1Alarm = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        // Pass it a response that should raise this alarm.
        try
        {
            // Invoked by name through reflection, so renaming processAlarmResponse fails here at
            // run time, not at compile time.
            Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", testInput0);
        }
        catch (Exception e)
        {
            // Exceptions are only printed, so a parse failure shows up only through the assertions
            // that follow.
            e.printStackTrace();
        }

        // Should now have just the one fault entry, and should be active.
        Assert.assertEquals((long)1, faultDatabase.getNumFaults());
        ControllerFault fault = faultDatabase.getFault(faultKey);
        Assert.assertNotNull(fault);
        Assert.assertTrue(fault.isActive());
        
        
        // Pass it a response that should clear this alarm.
        try
        {
            // A response holding none of the mnemonics must clear the alarm.
            Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", ">>    XXX, YYY ,ZZZ\r" +
                                                                          ">>          XXX, YYY ,ZZZ\r" +
                                                                          ">>          XXX, YYY ,ZZZ\r");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // Should now have just the one fault entry, but now not active.
        Assert.assertEquals((long)1, faultDatabase.getNumFaults());
        fault = faultDatabase.getFault(faultKey);
        Assert.assertNotNull(fault);
        Assert.assertFalse(fault.isActive());
        
        // Again, pass it a response that should raise this alarm.
        try
        {
            Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", testInput0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Should now have just the one fault entry, and should be active.
        Assert.assertEquals((long)1, faultDatabase.getNumFaults());
        fault = faultDatabase.getFault(faultKey);
        Assert.assertNotNull(fault);
        Assert.assertTrue(fault.isActive());
        
        // Again, pass it a response that should raise this alarm.
        // This should test that only one fault entry is created.
        try
        {
            // Repeating an alarm that is already active must not add a second entry.
            Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", testInput0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Should now still have just the one fault entry, and should be active.
        Assert.assertEquals((long)1, faultDatabase.getNumFaults());
        fault = faultDatabase.getFault(faultKey);
        Assert.assertNotNull(fault);
        Assert.assertTrue(fault.isActive());
        

        // Each variant starts from the cleared state left by the previous pass, so it must
        // reactivate the existing entry.
        for (String thisTestSet : testSet)
        {        
            // Pass it a different response
            try
            {
                Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", thisTestSet);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    
            // Should still have just the one fault entry, and should be active.
            Assert.assertEquals((long)1, faultDatabase.getNumFaults());
            fault = faultDatabase.getFault(faultKey);
            Assert.assertNotNull(fault);
            Assert.assertTrue(fault.isActive());
            
            
            // Pass it a response that should clear this alarm.
            try
            {
                Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", ">>    XXX, YYY ,ZZZ\r" +
                                                                              ">>          XXX, YYY ,ZZZ\r" +
                                                                              ">>          XXX, YYY ,ZZZ\r");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Should still have just the one fault entry, and the fault should not be active.
            Assert.assertEquals((long)1, faultDatabase.getNumFaults());
            fault = faultDatabase.getFault(faultKey);
            Assert.assertNotNull(fault);
            Assert.assertFalse(fault.isActive());
        }
    }
    
    
    /**
     * Pairs a response mnemonic with the fault database key it should raise.
     */
    private class AlarmTest
    {
        private String  alarm;
        private String  key;
        
        public AlarmTest(String alarm, String key)
        {
            this.alarm = alarm;
            this.key = key;
        }
        
        public String getAlarm()
        {
            return this.alarm;
        }
        
        public String getKey()
        {
            return this.key;
        }
    }

    /**
     * Keys must be distinct, since testMultipleAlarms compares entry counts with the size of a key
     * set. No mnemonic may contain another, because the clearing loop strips them with
     * String.replace.
     */
    final AlarmTest[] testAlarms = { new AlarmTest("MAL", "controller-lamp-supply"),
                                     new AlarmTest("APPR", "controller-internal-error"),
                                     new AlarmTest("FB", "controller-unable-to-service-phase-demand"),
                                     new AlarmTest("PSET", "controller-lamp-monitor-calibration-failed"),
                                     new AlarmTest("NAUS", "controller-manual-reset-required") };

    /**
     * Test each alarm individually to make sure it can be raised and cleared.
     */
    @org.junit.Test
    public void testSingleAlarms()
    {
        // test() builds its own database for each alarm, so every run starts from zero entries.
        for (AlarmTest thisAlarmTest : testAlarms)
        {
            test(thisAlarmTest.getAlarm(), thisAlarmTest.getKey());
        }
    }
    
    /**
     * Test that all the alarms can be present in the PTC-1 response at the same time.
     */
    @org.junit.Test
    public void testMultipleAlarms()
    {
        // Create an instance of the PeekPTC1FaultMonitor class.
        DebugModule dbg = new DebugModule("TestPeekMultiAlarm");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        PeekPTC1FaultMonitor    peekPTC1Alarm = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);
        // Grows by one mnemonic per pass, e.g. ">>MAL,APPR,FB" on the third pass. A comma is only
        // added between mnemonics, never at the end.
        String      alarmString = ">>";
        Set<String> expectedFaultKeys = new HashSet<String>();
        
        
        // Add alarms one at a time, incrementing the expected number of
        // fault messages.
        int faultCount = 0;
        for (AlarmTest thisAlarmTest : testAlarms)
        {
            if (faultCount > 0)
                alarmString += ",";
            
            alarmString += thisAlarmTest.getAlarm();
            expectedFaultKeys.add(thisAlarmTest.getKey());

            // Pass it a response that should raise this alarm.
            try
            {
                Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", alarmString + "\r");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    
            // Should now have one more fault message, and it should be active.
            faultCount++;
            // Each pass must add exactly one new entry while all earlier ones stay active.
            Assert.assertEquals((long)faultCount, faultDatabase.getNumFaults());
            
            // Check that all the expected faults are active.
            Set<String> activeFaultKeys = new HashSet<String>();
            for (String key : expectedFaultKeys)
            {
                ControllerFault fault = faultDatabase.getFault(key);
                Assert.assertNotNull(fault);
                Assert.assertTrue(fault.isActive());
                activeFaultKeys.add(fault.getKey());
            }
            
            // All the active faults should match the expected faults.
            Assert.assertTrue(activeFaultKeys.equals(expectedFaultKeys));
        }
        
        // Clear alarms one at a time, decrementing the expected number of
        // fault messages.
        int clearCount = 0;
        for (AlarmTest thisAlarmTest : testAlarms)
        {
            // Only the mnemonic text is removed and its comma stays. After two passes the response
            // is ">>,,FB,PSET,NAUS", and after the last pass it is ">>,,,,", so the parser has to
            // tolerate empty fields.
            alarmString = alarmString.replace(thisAlarmTest.getAlarm(), "");
            expectedFaultKeys.remove(thisAlarmTest.getKey());

            // Pass it a response that should clear this alarm.
            try
            {
                Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", alarmString + "\r");
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
    
            // Should still have all the faults, but now one less is active.
            clearCount++;
            // Cleared faults are kept, so the entry count stays at its peak.
            Assert.assertEquals((long)faultCount, faultDatabase.getNumFaults());
            Assert.assertFalse(faultDatabase.getFault(thisAlarmTest.getKey()).isActive());
            
            // Check that all the expected faults are active.
            Set<String> activeFaultKeys = new HashSet<String>();
            // Only keys still expected are looked up. The equality check below fails if any of
            // them has gone inactive.
            for (String key : expectedFaultKeys)
            {
                ControllerFault fault = faultDatabase.getFault(key);
                Assert.assertNotNull(fault);
                if (fault.isActive())
                    activeFaultKeys.add(fault.getKey());
            }
            
            // All the active faults should match the expected faults.
            Assert.assertTrue(activeFaultKeys.equals(expectedFaultKeys));
            // Active plus cleared must account for every entry, e.g. 3 active + 2 cleared = 5.
            Assert.assertEquals((activeFaultKeys.size() + clearCount), faultCount);
        }
    }
    
    
    /**
     * MAL and fault list code 010 raise the same lamp supply fault: it stays active while either
     * reports it, and clears once both have gone.
     */
    @org.junit.Test
    public void testMALAlarmAndFaultCode010()
    {
        DebugModule dbg = new DebugModule("TestPeekPTC1MALAlarm");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        PeekPTC1FaultMonitor peekPTC1Alarm = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);
        // One poll each: the ALARM response, then the RFL response.
        String[][] polls = { { ">>\r", "14/10/15 14:23:45 010:LAMP SUPPLY\n" }, { ">>\r", "" },
                             { ">>MAL\r", "" }, { ">>MAL\r", "" }, { ">>\r", "" } };
        // Whether the fault is active after each response of the poll.
        boolean[][] active = { { false, true }, { true, true }, { true, true }, { true, true }, { false, false } };

        for (int poll = 0; poll < polls.length; poll++)
        {
            for (int step = 0; step < 2; step++)
            {
                Deencapsulation.invoke(peekPTC1Alarm, step == 0 ? "processAlarmResponse" : "processFaultResponse",
                                       polls[poll][step]);
                ControllerFault fault = faultDatabase.getFault("controller-lamp-supply");
                Assert.assertEquals("poll " + poll + " step " + step, active[poll][step], fault != null && fault.isActive());
            }
        }
    }

    /**
     * Pass a zero length response to a response parser.
     */
    @org.junit.Test
    public void testNoResponse()
    {
        // Create an instance of the PeekPTC1FaultMonitor class.
        DebugModule dbg = new DebugModule("TestPeekPTC1MALAlarm");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        PeekPTC1FaultMonitor    peekPTC1Alarm = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        // Pass it an empty response.
        try
        {
            // An empty response must not create any entry.
            Deencapsulation.invoke(peekPTC1Alarm, "processAlarmResponse", "");
        }
        catch (Exception e)
        {
            Assert.fail(e.toString());
        }

        // Should now have no fault entries.
        Assert.assertEquals((long)0, faultDatabase.getNumFaults());
    }
}
