/*
 * Drives the ST900 detector-fault poll against scripted serial replies and checks the text it
 * builds. Each test records on the mocked stream the reply to the opening "DSF \r" request and,
 * where needed, the replies to each follow-up "+". It then builds an ST900 with the base
 * constructor faked out and calls the private pollControllerDetectorFaults by reflection. A full
 * log turns every "DSF n NAME:1" record into one "|FFS 12:255,n,1,NAME" entry, in order. An
 * immediate end of log, the *V or *S replies, or an unrecognised reply all give the empty string.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;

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
import org.junit.Test;

import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.GenericController;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST900;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.DebugModule;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * Unit test case for ST900 DFM polling function
 */
public class Test_ST900_DFM
{
   @Mocked
   CsiSerialStream stream;
   @Mocked
   DebugModule debugModule;
   @Mocked
   GVPString gvpString;
   @Mocked
   CFGInteger cfgInteger;
   
   /**
    * Holds the poll output for the assertion. Inside the expectation blocks the name is qualified
    * with this, so there it sets the recorded reply instead.
    */
   String result;

   /**
    * @return list of test cases declared in class
    */
   public static junit.framework.Test suite()
   {
      return new JUnit4TestAdapter(Test_ST900_DFM.class);
   }
   
   /**
    * Initialisation
    * @throws Exception
    */
   @BeforeClass
   public static void setUpBeforeClass() throws Exception
   {
   }

   /**
    * Tidy up
    * @throws Exception
    */
   @AfterClass
   public static void tearDownAfterClass() throws Exception
   {
   }

   /**
    * @throws Exception
    */
   @Before
   public void setUp() throws Exception
   {
      // Create a fake super-class constructor.
      new MockUp<GenericController>() {
         // $init stands for the GenericController constructor, so building an ST900 runs none of
         // the base class set-up.
         @Mock
         public void $init() {
            // Do nothing 
         }
      };
   }

   /**
    * Clear up
    * @throws Exception
    */
   @After
   public void tearDown() throws Exception
   {
   }

   /**
    * Test against sample from a 750 controller
    */
   @Test
   public void testPollST900_750_DFMFaultData()
   {
      // This catch is needed because recording a call to sendReceiveText means naming a method
      // that declares the checked NoResponseException; the mocked stream throws nothing while
      // recording.
      try
      {
         new NonStrictExpectations() {{
            stream.sendReceiveText("DSF \r"); this.result =
                  "DSF 1 AIN1:1";
            // returns queues the replies, so each successive "+" call gets the next one. The final
            // END OF LOG ends the poll, giving eight records in all, the first taken from the DSF
            // reply.
            stream.sendReceiveText("+"); returns(
                  "DSF 2 AIN2:1",
                  "DSF 12 AX3:1",
                  "DSF 20 ASL66:1",
                  "DSF 100 ASL89:1",
                  "DSF 245 BX9:1",
                  "DSF 244 CIN34:1",
                  "DSF 247 CX54:1",
                  "END OF LOG"
            );
         }};
      } catch (NoResponseException e)
      {
         // Do nothing
      }

      GenericController serialStreamInterface
            = new ST900("test");
      
      result = Deencapsulation.invoke(
            serialStreamInterface, "pollControllerDetectorFaults" );
      // Worked example: reply "DSF 245 BX9:1" becomes "|FFS 12:255,245,1,BX9". Entries keep reply
      // order, so 245 precedes 244, and the string starts with a bar and has none at the end.
      String expected = "|FFS 12:255,1,1,AIN1|FFS 12:255,2,1,AIN2|FFS 12:255,12," +
            "1,AX3|FFS 12:255,20,1,ASL66|FFS 12:255,100,1,ASL89|FFS 12:255,245,1," +
            "BX9|FFS 12:255,244,1,CIN34|FFS 12:255,247,1,CX54";
      Assert.assertEquals( expected, result );
   }
   
   /**
    * Test for end of log as the first reply
    */
   @Test
   public void endOfLog_Test()
   {
      try
      {
         new NonStrictExpectations() {{
            // With END OF LOG as the very first reply no "+" follow-up is recorded, and the poll
            // must return an empty string, not null.
            stream.sendReceiveText("DSF \r"); this.result =
               "END OF LOG";
         }};
      } catch (NoResponseException e)
      {
         // Do nothing
      }
      
      GenericController serialStreamInterface
         = new ST900("test");
      
      result = Deencapsulation.invoke(
         serialStreamInterface, "pollControllerDetectorFaults" );
      Assert.assertEquals( "", result );
   }
   
   /**
    * Test for address error
    */
   @Test
   public void addressError_Test()
   {
      try
      {
         new NonStrictExpectations() {{
            // *V answers the opening request, and the poll must return no entries.
            stream.sendReceiveText("DSF \r"); returns(
                  "*V");
         }};
      } catch (NoResponseException e)
      {
         // Do nothing
      }
      
      GenericController serialStreamInterface
         = new ST900("test");
      
      result = Deencapsulation.invoke(
         serialStreamInterface, "pollControllerDetectorFaults" );
      Assert.assertEquals( "", result );
   }
   
   /**
    * Test for syntax error
    */
   @Test
   public void syntaxError_Test()
   {
      try
      {
         new NonStrictExpectations() {{
            stream.sendReceiveText("DSF \r"); returns(
                  "*S");
         }};
      } catch (NoResponseException e)
      {
         // Do nothing
      }
      
      GenericController serialStreamInterface
         = new ST900("test");
      
      result = Deencapsulation.invoke(
         serialStreamInterface, "pollControllerDetectorFaults" );
      Assert.assertEquals( "", result );
   }
   
   /**
    * Test for invalid reply
    */
   @Test
   public void invalidReply_Test()
   {
      try
      {
         new NonStrictExpectations() {{
            // A reply that does not start with DSF gives no entries. The warning call is recorded
            // non-strictly, so the test passes whether or not it is made.
            stream.sendReceiveText("DSF \r"); returns(
                  "KLD 23:99887766");
            debugModule.warning(gvpString);
         }};
      } catch (NoResponseException e)
      {
         // Do nothing
      }
      
      GenericController serialStreamInterface
         = new ST900("test");
      
      result = Deencapsulation.invoke(
         serialStreamInterface, "pollControllerDetectorFaults" );
      Assert.assertEquals( "", result );
   }
}
