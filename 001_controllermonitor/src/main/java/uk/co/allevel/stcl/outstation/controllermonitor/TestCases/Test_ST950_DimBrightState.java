/*
 * Exercises the ST950 dim/bright state tracker, and the fault monitor built on it, against
 * scripted replies from a mocked serial stream. The tracker tests feed a sequence of "/scalar/kdb"
 * replies, call poll once per reply, and read the private "previous,current" pair through
 * getStatesString. Each poll shifts the current state into the previous slot and sets the current
 * one from the reply: 1 gives dim and 2 gives bright, while 0 or a malformed reply leaves unknown.
 * Further tests freeze the pair with the private setStuck flag, and show that a
 * NoResponseException escapes poll and resets both states. The last test pairs a real
 * FaultDatabase with the monitor and checks which named faults exist, and whether they are active,
 * after each of three polls.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import junit.framework.JUnit4TestAdapter;

import mockit.Deencapsulation;
import mockit.Injectable;
import mockit.Mocked;
import mockit.NonStrictExpectations;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_DimBrightFaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.siemens.ST950_DimBrightState;
import uk.co.allevel.stcl.productdev.gvp.FaultTableItem;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * 
 * The class is a test case for the classes ST950_DimBrightState and
 * ST950_DimBrightFaultMonitor, which detect when
 * the intersection changes between the dim and bright state too often,
 * or is stuck in one of the two states.
 *
 */
public class Test_ST950_DimBrightState
{
   /**
    * Every tracker and monitor in these tests reads the controller through this stream, so its
    * recorded replies drive all state changes.
    */
   @Mocked
   SerialStreamInterface stream;
   @Mocked
   DebugModule debugModule;
   @Mocked
   GVPString gvpString;
   @Mocked
   FaultTableItem tableEntry;
   // Only this instance is mocked, so testDimBrightMonitor reads back a real FaultDatabase.
   @Injectable
   FaultDatabase faultDatabase;

   /**
    * @return list of test cases declared in class
    */
   public static junit.framework.Test suite()
   {
      return new JUnit4TestAdapter(Test_ST950_DimBrightState.class);
   }
   
   /**
    * Called at the start of a test class
    * @throws Exception
    */
   @BeforeClass
   public static void setUpBeforeClass() throws Exception
   {
   }

   /**
    * Called at the end of a test class
    * @throws Exception
    */
   @AfterClass
   public static void tearDownAfterClass() throws Exception
   {
   }

   /**
    * Called before a test case
    * @throws Exception
    */
   @Before
   public void setUp() throws Exception
   {
   }

   /**
    * Called after a test case
    * @throws Exception
    */
   @After
   public void tearDown() throws Exception
   {
   }

   /**
    * 
    * Check that periodic dim=1 brt=2 gives dim->brt->dim
    * 
    */
   @Test
   public void testDimBrightNotStuck()
   {
      
      try
      {
         new NonStrictExpectations() {{
            // Each successive result assignment queues the reply for the next call, so poll n
            // receives the n-th value: 0,1,1,2,2,1,1.
            stream.sendReceiveText("/scalar/kdb");
            result = "0";
            result = "1";
            result = "1";
            result = "2";
            result = "2";
            result = "1";
            result = "1";
         }};
        } catch (NoResponseException e)
      {
      }
      
      // A new tracker starts with both states unknown, as the next assertion checks before any
      // poll.
      ST950_DimBrightState dbs = Deencapsulation.newInstance(ST950_DimBrightState.class,stream,debugModule);
      
      Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));

      try
      {
         // Trace: 0 keeps unknown,unknown; 1 gives unknown,dim; a second 1 gives dim,dim; 2 gives
         // dim,bright; and so on, each poll moving current into previous.
         dbs.poll();
         Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("unknown,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,dim",Deencapsulation.invoke(dbs,"getStatesString"));
      } catch (NoResponseException e)
      {
        // assertTrue on false fails the test with the exception text, since no reply in this
        // script throws.
        Assert.assertTrue("Unexpected exception: " + e, false);
      }
   }
   
   /**
    * 
    * Check that periodic dim dim=2 brt=2 gives dim->brt->dim->brt,
    * where the final brt=2 is the first time the intersection gets stuck in dim.
    * 
    * 
    */
   @Test
   public void testDimBrightStuckDim()
   {
      
      try
      {
         new NonStrictExpectations() {{
            // There are eight replies for eight polls. The two polls made while stuck must still
            // consume one each; otherwise the first poll after unsticking would read 2 and could
            // not give bright,dim.
            stream.sendReceiveText("/scalar/kdb");
            result = "0";
            result = "1";
            result = "1";
            result = "2";
            result = "2";
            result = "2";
            result = "1";
            result = "2";
         }};
      } catch (NoResponseException e)
      {
      }
      
      ST950_DimBrightState dbs = Deencapsulation.newInstance(ST950_DimBrightState.class,stream,debugModule);
      Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));

      try
      {
         dbs.poll();
         Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("unknown,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         
         // setStuck(true) freezes the pair. Replies of 2 would otherwise shift dim,bright to
         // bright,bright, but the state stays dim,bright.
         Deencapsulation.invoke(dbs,"setStuck", true);
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));

         // Once the flag is cleared, tracking resumes from the frozen pair: reply 1 shifts bright
         // into previous, giving bright,dim.
         Deencapsulation.invoke(dbs,"setStuck", false);
         dbs.poll();
         Assert.assertEquals("bright,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         
      } catch (NoResponseException e)
      {
         Assert.assertTrue("Unexpected exception: " + e, false);
      }
   }
   
   /**
    * Check that periodic bright dim=2 brt=2 gives dim->brt->brt->dim,
    * where the final dim=2 is the first time the intersection gets stuck in brt.
    * 
    */
   @Test
   public void testDimBrightStuckBright()
   {
      
      try
      {
         new NonStrictExpectations() {{
            // There are ten replies for ten polls, two of them consumed by the polls made while
            // stuck.
            stream.sendReceiveText("/scalar/kdb");
            result = "0";
            result = "1";
            result = "1";
            result = "2";
            result = "2";
            result = "2";
            result = "2";
            result = "2";
            result = "1";
            result = "2";
         }};
      } catch (NoResponseException e)
      {
      }
      
      ST950_DimBrightState dbs = Deencapsulation.newInstance(ST950_DimBrightState.class,stream,debugModule);
      Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));

      try
      {
         dbs.poll();
         Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("unknown,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         
         // Here the frozen pair is already bright,bright, so the stuck polls look no different.
         // The real check is that clearing the flag resumes with bright,dim on the next reply of
         // 1.
         Deencapsulation.invoke(dbs,"setStuck", true);
         dbs.poll();
         Assert.assertEquals("bright,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,bright",Deencapsulation.invoke(dbs,"getStatesString"));

         Deencapsulation.invoke(dbs,"setStuck", false);
         dbs.poll();
         Assert.assertEquals("bright,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         
      } catch (NoResponseException e)
      {
         Assert.assertTrue("Unexpected exception: " + e, false);
      }
   }
   
   /**
   * Test of bad responses from controller
   */
   @Test
   public void testDimBrightBadResponse()
   {
      
      try
      {
         new NonStrictExpectations() {{
            stream.sendReceiveText("/scalar/kdb");
            // returns with a single value answers every call with "KDB:", which carries no 1 or 2
            // to map to a state.
            returns( // provide a bad response here.
                  "KDB:");
         }};
      } catch (NoResponseException e)
      {
      }
      
      ST950_DimBrightState dbs = Deencapsulation.newInstance(ST950_DimBrightState.class,stream,debugModule);
      Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));

      try
      {
         // A malformed reply is absorbed: poll neither throws nor changes the unknown pair.
         dbs.poll();
         Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));
      } catch (NoResponseException e)
      {
         Assert.assertTrue("Unexpected exception: " + e, false);
      }
   }
   
   /**
    * Test of no-response from controller
    */
   @Test
   public void testDimBrightNoResponse()
   {
      
      try
      {
         new NonStrictExpectations() {{
            stream.sendReceiveText("/scalar/kdb");
            result = "1";
            result = "2";
            result = "1";
            result = "2";
            // Assigning an exception as a result makes the fifth call throw it instead of
            // returning text.
            result = new NoResponseException(); // here it's not responding! 
            result = "1";
            result = "2";
            result = "2";
         }};
      } catch (NoResponseException e)
      {
      }
      
      ST950_DimBrightState dbs = Deencapsulation.newInstance(ST950_DimBrightState.class,stream,debugModule);
      Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));

      try
      {
         dbs.poll();
         Assert.assertEquals("unknown,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         // The fifth poll must throw. The flag records that the exception reached the test rather
         // than being caught inside poll.
         boolean exceptionThrown = false;
         try
         {
            dbs.poll();
         } catch ( NoResponseException e )
         {
            // exception expected - controller not responding!
            exceptionThrown = true;
         }
         Assert.assertTrue( exceptionThrown );
         // After the failed read both states are reset to unknown, so the pair from before the
         // failure is not carried over.
         Assert.assertEquals("unknown,unknown",Deencapsulation.invoke(dbs,"getStatesString"));
         // Tracking restarts as if new: 1 gives unknown,dim, 2 gives dim,bright, then a repeated 2
         // gives bright,bright.
         dbs.poll();
         Assert.assertEquals("unknown,dim",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("dim,bright",Deencapsulation.invoke(dbs,"getStatesString"));
         dbs.poll();
         Assert.assertEquals("bright,bright",Deencapsulation.invoke(dbs,"getStatesString"));
      } catch (NoResponseException e)
      {
        Assert.assertTrue("Unexpected exception: " + e, false);
      }
   }


   /**
    * Test the dim-bright monitor operation - detecting dim-bright stuck
    * and too frequent dim-bright changes.
    */
   @Test
   public void testDimBrightMonitor() throws InterruptedException
   {
      // One local flag is reused for each assertion, and it is cleared before each check so an
      // earlier true cannot carry into the next. Because of this local, the expectation block
      // writes this.result to set replies.
      boolean result = false;
      System.out.println( "testDimBrightMonitor" );
            
      try
      {
         new NonStrictExpectations() {{
            // Replies queue separately per request text. Index 38 answers 1, 0, 0 and index 39
            // answers 0, 1 on successive queries, so successive monitor polls see different
            // readings.
            stream.sendReceiveText("index/x/38/flf"); this.result =
                  "1"; // Set 38 flash
            this.result = "0";
            this.result = "0";
            // The state reply is always 1, which the tracker maps to dim on every poll.
            stream.sendReceiveText("/scalar/kdb"); returns(
               "1"); // dim
            stream.sendReceiveText("index/x/39/flf"); this.result =
               "0"; 
            this.result = "1"; // set 39 flash
            }};
      } catch (NoResponseException e)
      {
      }
      
      // create a fault database instance
      FaultDatabase faultDataBase = new FaultDatabase( debugModule );

      // create the test dim-bright state detector
      ST950_DimBrightState dimBrightState
            =  new ST950_DimBrightState(stream,debugModule);
      
      // create a real dim bright monitor instance (for testing)
      ST950_DimBrightFaultMonitor dbm
            = new ST950_DimBrightFaultMonitor(stream,faultDataBase,debugModule,dimBrightState );
      try
      {
         System.out.println( "Test for dim-bright stuck" );
         dbm.poll();
         // A non-null entry shows the first poll raised the stuck fault; the later null check on
         // the too-frequent name shows getFault gives null for a name with no entry.
         if( faultDataBase.getFault("controller-dim-bright-stuck") != null )
         {
            result = true;
         }
         Assert.assertEquals( true, result );
         System.out.println( "Test for no fault" );
         dbm.poll();
         result = false;
         // The stuck entry stays in the database and is only marked inactive. getFault must still
         // find it here, or isActive would be called on null.
         if( !faultDataBase.getFault("controller-dim-bright-stuck").isActive() )
         {
            result = true;
         }
         Assert.assertEquals( true, result );
         result = false;
         // After two polls no too-frequent entry has been created yet.
         if( faultDataBase.getFault("controller-dim-bright-too-frequent") == null )
         {
            result = true;
         }
         Assert.assertEquals( true, result );
         System.out.println( "Test for too many dim-bright changes" );
         // The third poll is the one that must create the too-frequent entry.
         dbm.poll();
         result = false;
         if( faultDataBase.getFault("controller-dim-bright-too-frequent") != null )
         {
            result = true;
         }
         Assert.assertEquals( true, result );
      } catch (NoResponseException e)
      {
         e.printStackTrace();
      }
   }    
}
