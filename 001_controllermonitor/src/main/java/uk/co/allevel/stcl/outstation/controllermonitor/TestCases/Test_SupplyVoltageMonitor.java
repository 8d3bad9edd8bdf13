/*
 * Exercises SupplyVoltageMonitor.poll against a real FaultDatabase, with the configuration values,
 * the status-database reading and the serial interface all mocked with JMockit. Each test records
 * what the mocked CFGInteger threshold, CFGBoolean enable flag and lamp-supply reading return. It
 * then runs one poll and looks up the "monitored-supply-fault" entry to see whether the monitor
 * raised it. Together the cases pin down the limit used when no threshold is configured, the
 * scaling of a configured threshold, the handling of a zero reading and the effect of turning
 * monitoring off.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.CFGBoolean;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPBoolean;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

/*
 * Test cases for SupplyVoltageMonitor class
 */
public class Test_SupplyVoltageMonitor {

    /**
     * Both objects are rebuilt in setUp before every test, so a fault raised by one test cannot be
     * seen by the next. The fault database is real rather than mocked, so getFault reports what
     * poll actually stored.
     */
    SupplyVoltageMonitor supplyVoltageMonitor = null;
    FaultDatabase faultDatabase = null;

    @Mocked
    SerialStreamInterface controllerInterface;
    
    @Mocked
    DebugModule    debugModule;
    
    @Mocked
    CFGInteger     cfgInteger;
    
    @Mocked
    CFGBoolean     cfgBoolean;

    @Mocked
    GVPString       gvpString;
    
    @Mocked
    GVPInteger     gvpInteger;
    
    @Mocked
    GVPBoolean     gvpBoolean;
    
    @Mocked
    db statusDatabase;
    
    @Mocked
    FaultTableItem tableEntry;

          
    /**
     * Wraps this JUnit 4 class so that runners expecting a JUnit 3 style suite can run it.
     */
    public static Test suite() {
        return new JUnit4TestAdapter(Test_SupplyVoltageMonitor.class);
    }

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        // New SVM with the voltage values mocked
        faultDatabase    = new FaultDatabase(debugModule);
        supplyVoltageMonitor = new SupplyVoltageMonitor(controllerInterface, faultDatabase, debugModule);             
    }

    @After
    public void tearDown() throws Exception {
    }
    
    @org.junit.Test
    // No Threshold set, Monitor Enabled, Fake Value Bad -> Fault Set
    public void testLampSupplyBadNoConfigThreshold() throws InterruptedException {
        new NonStrictExpectations() {{               
            // With no configured threshold (-1), a reading of 19.9 must fault while 20 in the next
            // test must not, which places the limit in that case between those two values.
            statusDatabase.fetch_float( new GVPString("gspi/sensors/15/1/lamp-supply"), -99.0F); 
                             returns(19.9F);                      
            cfgInteger.toInt(); 
                        returns(-1);
            cfgBoolean.toBool();
                        returns(true);
        }};
   
        // A NoResponseException is printed rather than rethrown, so the test's outcome rests on
        // the fault lookup that follows.
        try {
            supplyVoltageMonitor.poll();
        } catch (NoResponseException e) {
            e.printStackTrace();
        }
        
        ControllerFault f = faultDatabase.getFault("monitored-supply-fault");

        Assert.assertNotNull(f);
        Assert.assertEquals("Monitored supply out of range", f.getText());
    }
    
    @org.junit.Test
    // No Threshold set, Monitor Enabled, Fake Value Good -> Fault Not Set
    public void testLampSupplyGoodNoConfigThreshold() throws InterruptedException {
        new NonStrictExpectations() {{               
            statusDatabase.fetch_float( new GVPString("gspi/sensors/15/1/lamp-supply"), 0F); 
                             returns(20F);                      
            cfgInteger.toInt(); 
                        returns(-1);
            cfgBoolean.toBool();
                        returns(true);
        }};
   
        try {
            supplyVoltageMonitor.poll();
        } catch (NoResponseException e) {
            e.printStackTrace();
        }
        ControllerFault f = faultDatabase.getFault("monitored-supply-fault");

        Assert.assertEquals(null, f);
    }
    
    @org.junit.Test
    // Threshold configured as 99900, so fault threshold is 99.9V.
    //  Monitor Enabled, Fake Value set to 99.8 volts -> Fault Set
    public void testLampSupplyBadWithConfigThreshold() throws InterruptedException {
        new NonStrictExpectations() {{               
            statusDatabase.fetch_float( new GVPString("gspi/sensors/15/1/lamp-supply"), 0F); 
                             // 99.8 lies 0.1 below the configured limit, so the monitor must flag
                             // it.
                             returns(99.8F);                      
            cfgInteger.toInt(); 
                        returns(99900);
            cfgBoolean.toBool();
                        returns(true);
        }};
   
        try {
            supplyVoltageMonitor.poll();
        } catch (NoResponseException e) {
            e.printStackTrace();
        }
        ControllerFault f = faultDatabase.getFault("monitored-supply-fault");

        Assert.assertNotNull(f);
        Assert.assertEquals("Monitored supply out of range", f.getText());
    }
    
    @org.junit.Test
    // Threshold configured as 99900, so fault threshold is 99.9V.
    //  Monitor Enabled, Fake Value set 99.9 volts -> Fault Not Set
    public void testLampSupplyGoodWithConfigThreshold() throws InterruptedException {
        new NonStrictExpectations() {{               
            statusDatabase.fetch_float( new GVPString("gspi/sensors/15/1/lamp-supply"), 0F); 
                             // A reading exactly equal to the limit is accepted, so only values
                             // strictly below the limit raise the fault.
                             returns(99.9F);                      
            cfgInteger.toInt(); 
                        returns(99900);
            cfgBoolean.toBool();
                        returns(true);
        }};
   
        try {
            supplyVoltageMonitor.poll();
        } catch (NoResponseException e) {
            e.printStackTrace();
        }
        ControllerFault f = faultDatabase.getFault("monitored-supply-fault");

        Assert.assertEquals(null, f);
    }
    
    @org.junit.Test
    // Monitored supply is missing from status database -> Fault set.
    public void testLampSupplyNoStatusItem() {
        new NonStrictExpectations() {{               
            statusDatabase.fetch_float( new GVPString("gspi/sensors/15/1/lamp-supply"), 0F); 
                             // Zero is the reading returned here for the absent item, and the
                             // monitor must treat it as out of range rather than throw.
                             returns(0F);                      
            cfgInteger.toInt(); 
                        returns(-1);
            cfgBoolean.toBool();
                        returns(true);
        }};
        
        Exception storeException = null;
        
        // Any exception, not only NoResponseException, is captured here, so the assertion below
        // fails the test if poll throws for a missing item.
        try {
            supplyVoltageMonitor.poll();
        } catch (Exception e) {
            storeException = e;
        }
        
        Assert.assertEquals(storeException, null);

        ControllerFault f = faultDatabase.getFault("monitored-supply-fault");
        
        Assert.assertNotNull(f);
    }
    
    @org.junit.Test
    // Monitored supply is missing from status database but monitoring is disabled -> Fault not set.
    public void testLampSupplyBadNoConfigThresholdMonitoringDisabled() throws InterruptedException {
        // fetch_float is not recorded, so the mocked status database yields JMockit's default of
        // 0, the same reading that faulted in testLampSupplyNoStatusItem. Only the disabled flag
        // differs, so that flag alone must suppress the fault.
        new NonStrictExpectations() {{                                 
            cfgInteger.toInt(); 
                        returns(-1);
            cfgBoolean.toBool();
                        returns(false);
        }};
   
        try {
            supplyVoltageMonitor.poll();
        } catch (NoResponseException e) {
            e.printStackTrace();
        }
        ControllerFault f = faultDatabase.getFault("monitored-supply-fault");

        Assert.assertEquals(null, f);
    }

}
