package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import java.util.HashMap;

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
public class Test_PeekPTC1DimFaults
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
        return new JUnit4TestAdapter(Test_PeekPTC1DimFaults.class);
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

    @org.junit.Test
    public void    raiseAndClear()
    {
        // Set the database on the PeekPTC1FaultMonitor.
        DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        try
        {
            // Three distinct timestamped fault lines, each ending in a newline rather than a
            // carriage return, must give three separate active entries.
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", "14/10/15 14:23:45 LAMP AR1 EL1\n" + 
                                                                        "14/10/15 14:23:45 193:DIMMING FAIL\n" +
                                                                        "14/10/15 14:23:45 LAMP CA1 ERR\n");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // There should be three entries in the map.
        HashMap<String, ControllerFault> resultFaultMap;
        // Reads the private allFaults field by name. The later checks reuse this reference without
        // reading the field again, so they rely on the database updating this same map in place.
        resultFaultMap = (HashMap<String, ControllerFault>)Deencapsulation.getField(faultDatabase, "allFaults");
        Assert.assertEquals(3, resultFaultMap.size());
        
        
        for (ControllerFault thisEntry : resultFaultMap.values())
        {
            Assert.assertTrue(thisEntry.isActive());
        }
        
        try
        {
            // The DIMMING FAIL line is missing here for the first time, yet all three faults must
            // still be active. A single absent response does not clear a fault.
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", "14/10/15 14:23:45 LAMP AR1 EL1\n" + 
                                                                        "14/10/15 14:23:45 LAMP CA1 ERR\n");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // There should still be 3 entries in the map, all still active.
        Assert.assertEquals(3, resultFaultMap.size());
        
        int active = 0;
        int clear = 0;
        for (ControllerFault thisEntry : resultFaultMap.values())
        {
            if (thisEntry.isActive())
                active++;
            else
                clear++;
        }
        Assert.assertEquals(3, active);
        Assert.assertEquals(0, clear);

        try
        {
            // A second consecutive response without that line must clear it, leaving two active
            // and one cleared, with no entry removed.
            Deencapsulation.invoke(peekPTC1Faults, "processFaultResponse", "14/10/15 14:23:45 LAMP AR1 EL1\n" + 
                                                                        "14/10/15 14:23:45 LAMP CA1 ERR\n");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // There should still be 3 entries in the map. Only 2 should be active,
        // and one should be clear.
        Assert.assertEquals(3, resultFaultMap.size());
        
        active = 0;
        clear = 0;
        for (ControllerFault thisEntry : resultFaultMap.values())
        {
            if (thisEntry.isActive())
                active++;
            else
                clear++;
        }
        Assert.assertEquals(2, active);
        Assert.assertEquals(1, clear);
    }
    
    
    /**
     * Pass a zero length response to a response parser.
     */
    @org.junit.Test
    public void testNoResponse()
    {
        // Create an instance of the PeekPTC1FaultMonitor class.
        DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
        FaultDatabase faultDatabase = new FaultDatabase(dbg);
        PeekPTC1FaultMonitor    peekPTC1Alarm = new PeekPTC1FaultMonitor(null, faultDatabase, dbg);

        // Pass it an empty response.
        try
        {
            // An empty response must not create any entry.
            Deencapsulation.invoke(peekPTC1Alarm, "processFaultResponse", "");
        }
        catch (Exception e)
        {
            Assert.fail(e.toString());
        }

        // Should now have no fault entries.
        Assert.assertEquals((long)0, faultDatabase.getNumFaults());
    }
}
