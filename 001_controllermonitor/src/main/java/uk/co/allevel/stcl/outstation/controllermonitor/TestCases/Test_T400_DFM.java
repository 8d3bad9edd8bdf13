/*
 * Drives T400_DfmMonitor.pollImpl with scripted replies to the "FLD 28" fault-log request and to
 * the "+" follow-up requests, and checks only the boolean it returns. GenericController's
 * constructor is stubbed out and the fault database is a mock, so no stored faults are inspected.
 * The cases show which reply shapes count as a successful poll (true) and which are rejected
 * (false).
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Deencapsulation;
import mockit.Mock;
import mockit.MockUp;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.GenericController;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_DfmMonitor;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class Test_T400_DFM {
    
    @Mocked
    SerialStreamInterface stream;
 
    @Mocked
    DebugModule    debugModule;
    
    @Mocked
    GVPString gvpString;
    
    @Mocked
    FaultDatabase faultDatabase;

    @Mocked
    CFGInteger     cfgInteger;
    
    String result;
   
    public static Test suite() {
        return new JUnit4TestAdapter(Test_T400_DFM.class);
    }

    @BeforeClass
    public static void setUpBeforeClass() throws Exception {
    }

    @AfterClass
    public static void tearDownAfterClass() throws Exception {
    }

    @Before
    public void setUp() throws Exception {
        // Replaces every GenericController constructor with an empty body for each test, so
        // building the monitor does not run that constructor's own code.
        new MockUp<GenericController>() {
            @Mock
            public void $init() {
                 
            }
        };
    }
    
    @After
    public void tearDown() throws Exception {
        
    }
    
    
    @org.junit.Test
    public void testT400ByFaultData() {
    	// sendReceiveText declares NoResponseException, so recording it inside the expectation
    	// block needs this catch. Recording sends nothing, so the catch is left empty.
    	try {
			new NonStrictExpectations() {{
			    stream.sendReceiveText("FLD 28\r");
			                     // Inside the expectation block, result names the inherited
			                     // Expectations field that sets the reply, not the test class's
			                     // own String field.
			                     result = "28:00000101";
			                     
			    // Each "+" request yields the next record, 29 through 39, so the monitor can walk
			    // the log one record at a time after FLD 28. Once the list is used up, JMockit
			    // keeps returning the last value.
			    stream.sendReceiveText("+");returns("29:00000101","30:01000101","31:10000101","32:00100101","33:00110101","34:00000111","35:11100101","36:11100101","37:11100101","38:11100101","39:11100101");
			}};
		} catch (NoResponseException e) {
		}

        T400_DfmMonitor t400Monitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
        
        // pollImpl is invoked by name through Deencapsulation; true means the scripted log was
        // accepted.
        boolean result = Deencapsulation.invoke(t400Monitor,"pollImpl");
        
        Assert.assertEquals(true, result);  
        
     }
    
    @org.junit.Test
    public void testNoFaults() {
    	try {
			new NonStrictExpectations() {{
			    stream.sendReceiveText("FLD 28\r");
			                     result = "28:00000000";
			                    
			    // All-zero records still give true, so a log with no bits set is a valid reply,
			    // not a failure.
			    stream.sendReceiveText("+");returns("29:00000000","30:00000000","31:00000000","32:00000000","33:00000000","34:00000000","35:00000000","36:00000000","37:00000000","38:00000000","39:00000000");
			}};
		} catch (NoResponseException e) {
		}

        T400_DfmMonitor t400Monitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
        boolean result = Deencapsulation.invoke(t400Monitor, "pollImpl");
        Assert.assertEquals(true, result);  
    }
    
    @org.junit.Test
    public void testT400forInvalidData() {
    	try {
			new NonStrictExpectations() {{
			    stream.sendReceiveText("FLD 28\r");
			                     // The reply echoes the command and carries nine digits after the
			                     // colon instead of eight; pollImpl must return false.
			                     result = "FLD 48:000001010";
			}};
    	} catch (NoResponseException e) {
    	}
    	
        T400_DfmMonitor t400Monitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
        boolean result = Deencapsulation.invoke(t400Monitor, "pollImpl");
        Assert.assertEquals(false, result);  
    }
    
    @org.junit.Test
    public void addressError_Test() {
    	try {
			new NonStrictExpectations() {{
			    stream.sendReceiveText("FLD 28\r");
			                     // A bare "*V" reply carries no record number or data, and the
			                     // poll must report failure.
			                     returns("*V");
			
			}};
		} catch (NoResponseException e) {
		}
    	
    	T400_DfmMonitor t400Monitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
    	boolean result = Deencapsulation.invoke(t400Monitor, "pollImpl");
    	Assert.assertEquals(false, result);

    }
    
    @org.junit.Test
    public void syntaxError_Test() {
    	try {
			new NonStrictExpectations() {{
				stream.sendReceiveText("FLD 28\r");
			                     // A bare "*S" reply must likewise give false.
			                     returns("*S");
			
			}};
		} catch (NoResponseException e) {
		}
    	
    	T400_DfmMonitor t400Monitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
    	boolean result = Deencapsulation.invoke(t400Monitor, "pollImpl");
    	Assert.assertEquals(false, result);	
    }
    
    @org.junit.Test
    public void invalidReply_Test() {
    	try {
			new NonStrictExpectations() {{
				stream.sendReceiveText("FLD 28\r");
			                     // The reply's record number differs from the requested 28 and its
			                     // digits are not all 0 or 1; the poll must return false.
			                     returns("13:99887766");
			}};
		} catch (NoResponseException e) {
		}
    	
    	T400_DfmMonitor t400Monitor = new T400_DfmMonitor(stream, faultDatabase, debugModule);
    	boolean result = Deencapsulation.invoke(t400Monitor, "pollImpl");
    	Assert.assertEquals(false, result);	
    }
}
