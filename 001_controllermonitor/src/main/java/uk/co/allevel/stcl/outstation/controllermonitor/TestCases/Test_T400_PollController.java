/*
 * Runs T400_322 setup and pollController against a mocked serial stream and expects neither to
 * throw NoResponseException. The other collaborators, FaultDatabase and db included, are mocked,
 * and PollController is faked in setUp, so no polling loop or item list does real work. The test's
 * expectations record a reply for each command string the stream may receive.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;
import junit.framework.Test;

import mockit.Mock;
import mockit.MockUp;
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
import uk.co.allevel.stcl.outstation.controllermonitor.PollController;
import uk.co.allevel.stcl.outstation.controllermonitor.Pollable;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.T400_322;
import uk.co.allevel.stcl.productdev.gvp.CFGBoolean;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPBoolean;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;
import uk.co.allevel.stcl.productdev.gvp.db;

/**
 * Tests the T400 poll controller
 * @see mockit.integration.junit4.JMockit
 */
public class Test_T400_PollController {
    
	/**
	 * The replies recorded in the test come back from sendReceiveText on this mock.
	 */
	@Mocked
	CsiSerialStream  stream;
	
	@Mocked
	DebugModule debugModule;
	
	/**
	 * These mocked value and table types do nothing when called, and their reads return default
	 * values unless recorded.
	 */
	@Mocked
	GVPString gvpString;
	
	@Mocked
	GVPInteger gvpInteger;
	
	@Mocked
	CFGInteger cfgInteger;
	
	@Mocked
	CFGBoolean cfgBoolean;
	
	@Mocked
	GVPBoolean gvpBoolean;
	
	@Mocked
	db database;
	
	@Mocked
	FaultTableItem tableEntry;
	
	@Mocked
	ControllerStatusItem item;
	
	@Mocked
	FaultDatabase faultDatabase; 
	
    public static Test suite() {
        return new JUnit4TestAdapter(Test_T400_PollController.class);
    }
	
	@BeforeClass
	public static void setUpBeforeClass() throws Exception {		
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {		
	}

	@Before
	public void setUp() throws Exception {
		
		// $init stands in for PollController's int constructor, so construction does nothing.
		new MockUp<PollController>() {

		    @Mock
		    public void $init(int pollIntervalMilliseconds) {} //Don't need anything in the constructor
		    
		    @Mock
		    public void addItem(Pollable item) {} //Don't need anything in addItem
		    
		    // Always reports success, and no item is ever updated.
		    @Mock
		    public boolean updateItems() throws NoResponseException
		    {
		    	return true; //Return automatically true to any attempt to update the item list
		    }
		    
	    };
	    
	}

	@After 
	public void tearDown() throws Exception {
	}
	
	
	/** 
	 * Tests that the T400 poll controller operates
	 * @throws InterruptedException */
	
	@org.junit.Test
	public void testPollController() throws InterruptedException
	{
			T400_322 T400 = new T400_322(stream); 
			
			try {
				// Recording calls sendReceiveText, which declares NoResponseException, so the
				// block needs this catch even though recording makes no real call.
				new NonStrictExpectations() 
	            {   
					//Setup
					{
						stream.sendReceiveText("WID=14\r");
							// Consecutive calls get these values in order, and once they run out
							// JMockit keeps returning the last value.
							returns("WID*M","WID*M");

						stream.sendReceiveText("FFS 0\r");
							returns("12:255","12:255");
						stream.sendReceiveText("+");
							// Every "+" request draws from this one sequence: two logs, "21:255,
							// 22:255, END OF LOG" and "29:10010101, END OF LOG", each given twice
							// in turn.
							returns("21:255","22:255","END OF LOG","29:10010101",
								"END OF LOG","21:255","22:255","END OF LOG","29:10010101","END OF LOG");

						//Get the initial input
						stream.sendReceiveText("FLD 28\r");
							returns("28:00000101","28:00000101");
					
						stream.sendReceiveText("KLF 3\r");
							returns("KLF 3:00000001","KLF 3:00000001");
						stream.sendReceiveText("KLF 4\r");
							returns("KLF 4:00000001","KLF 4:00000001");
						stream.sendReceiveText("KLF 5\r");
							returns("KLF 5:00000001","KLF 5:00000001");


						stream.sendReceiveText("KDB0\r");
							returns("KDB 1","KDB 1");
						stream.sendReceiveText("KLP\r");
							// The KLP reply is an empty lamp-fault log.
							returns("END OF LOG");
						//Populate the items
						stream.sendReceiveText("OTF\r");
							returns("*M");
						stream.sendReceiveText("FLD 70\r");
					
							// Setting result gives every FLD 70 call this one reply.
							result = "70:00000000";

					} 
					
	            };
			} catch (NoResponseException e) 
			{
				e.printStackTrace();
			} 
			
			// Nothing else is asserted: the test fails on any exception, NoResponseException
			// included.
			try {
				T400.setup();
				T400.pollController();
			} catch (NoResponseException e) {
				// Turns the checked exception into a test failure that carries its text.
				Assert.fail(e.toString());
			}
		   
	}
	
}
