/*
 * Runs a T400_322 controller through setup and one pollController call against a mocked
 * CsiSerialStream whose replies are scripted per command. It then reads the controller's own fault
 * database to confirm that three dim/bright faults were raised. The database is not mocked; it is
 * taken from the controller's faultDatabase field, so the assertions see exactly what the poll
 * recorded.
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

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerStatusItem;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_322;
import uk.co.allevel.stcl.productdev.gvp.CFGBoolean;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPBoolean;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_T400_DimBrightFaults {

    @Mocked
    CsiSerialStream stream;
    
    @Mocked
    DebugModule    debugModule;
    
    @Mocked
    GVPString     gvpString;
    
    @Mocked
    CFGBoolean    cfgBoolean;
    
    @Mocked
    GVPBoolean    gvpBoolean;
    
    @Mocked
    FaultTableItem tableEntry;
    
    @Mocked
    ControllerStatusItem item;
    
    @Mocked
    CFGInteger     cfgInteger;
    
    public static Test suite() {
        return new JUnit4TestAdapter(Test_T400_DimBrightFaults.class);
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
    public void test() {
        // Expected responses
        
        try {
            // Each command's replies are used in order across successive calls, and once a list
            // runs out JMockit repeats its last entry.
            new NonStrictExpectations() {{
                stream.sendReceiveText("WID=14\r"); returns("WID*M", "WID*M");
                stream.sendReceiveText("FFS 0\r"); returns("END OF LOG", "END OF LOG");
                stream.sendReceiveText("KLF 3\r"); returns("KLF 3:00000001", "KLF 3:00000001");
                stream.sendReceiveText("KLF 4\r"); returns("KLF 4:00000001", "KLF 4:00000001");
                stream.sendReceiveText("KLF 5\r"); returns("KLF 5:00000001", "KLF 5:00000001");
                // KDB0 alternates between 1 and 2 on successive requests, so no two consecutive
                // reads agree; this changing value is the input the dim/bright assertions are
                // checked against.
                stream.sendReceiveText("KDB0\r"); returns("KDB 0:1", "KDB 0:2", "KDB 0:1", "KDB 0:2");
                stream.sendReceiveText("FLD 28\r"); returns("28:00000101", "28:00000101");
                stream.sendReceiveText("+"); returns("END OF LOG", "END OF LOG", "END OF LOG", "END OF LOG");
                stream.sendReceiveText("KLP\r"); returns("END OF LOG"); 
                stream.sendReceiveText("OTF\r"); returns("*M");
                stream.sendReceiveText("FLD 70\r"); result = "70:00000000";
            }};
        } catch (NoResponseException e1) {
            e1.printStackTrace();
        }
        
        // The controller is built from the mocked stream alone, and its fault database is created
        // inside it, so the field is read by name rather than passed in.
        T400_322 t400 = new T400_322(stream);
        FaultDatabase faultDatabase = Deencapsulation.getField(t400,"faultDatabase");
        
        // setup is called before pollController. Exceptions from either are printed, not rethrown,
        // so a failure shows up only as a missing fault in the assertions.
        try {
            t400.setup();
            t400.pollController();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
		// getFault returns null for a fault that was not raised, so each check requires the named
		// fault to be present after the single poll.
		Assert.assertEquals(true, faultDatabase.getFault("controller-dim-bright-stuck-dim") != null);
		Assert.assertEquals(true, faultDatabase.getFault("controller-dim-bright-stuck-bright") != null);
		Assert.assertEquals(true, faultDatabase.getFault("controller-dim-bright-too-frequent") != null);
		 
    }
 
}
