/*
 * Feeds hand-written lamp-fault responses into PeekPTC1FaultMonitor's private processFaultResponse
 * method and checks the entries this leaves in a FaultDatabase's private allFaults map. Each test
 * builds its own debug module, database and monitor, then sends a series of whole responses. Each
 * line of a response holds a timestamp, the word LAMP, a lamp identifier and a status. After each
 * call the test sorts every stored fault into active or clear and checks each key against the
 * expected list. The calls build on each other, so every expected count depends on the state the
 * earlier calls left. Together the tests pin down how identifiers become keys, how several
 * statuses or aspects of one lamp share a single fault, how OK and absence clear it, and that
 * cleared entries stay in the map.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.TestCases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Iterator;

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

/**
 * Test methods share nothing but the mocked fields. Each one creates a fresh FaultDatabase and
 * monitor, so results don't depend on the order in which JUnit runs them.
 */
public class Test_PeekPTC1LampFaults {

  @Mocked  CsiSerialStream    stream;
  @Mocked  DebugModule        debugModule;
  @Mocked  GVPString          gvpString;
  @Mocked  GVPInteger         gvpInteger;
  @Mocked  CFGInteger         cfgInteger;
  /**
   * The db type is mocked in the same way. Declaring the field is enough to put the mock in place;
   * the tests never read it.
   */
  @Mocked  db                 database;
  @Mocked  FaultTableItem     tableEntry;
  
  String result;

  public static Test suite(){
    return new JUnit4TestAdapter(Test_PeekPTC1LampFaults.class);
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

  
  
  
  
  
  /**
   * Sends one monitor eleven responses in a row, covering single-aspect lamps with phase ids of
   * one letter. The sequence raises faults, clears some with OK, folds extra aspects and extra
   * statuses into one fault, and finally clears every fault. Each step's expected active and clear
   * counts assume all the steps before it passed, so inserting or reordering a call means
   * recomputing every check that follows.
   */
  @org.junit.Test
  public void raiseAndClear() {
            
    // DebugModule is a mocked type, so this instance only satisfies the constructor parameters of
    // FaultDatabase and the monitor and adds no behaviour of its own.
    DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
    FaultDatabase faultDatabase = new FaultDatabase(dbg);
    // The monitor is built with null as its first argument and is driven only through
    // processFaultResponse below. Every fault it records therefore comes from the strings passed
    // in these calls.
    PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null,faultDatabase,dbg);
    HashMap<String, ControllerFault> resultFaultMap;
    int active;
    int clear;
    ControllerFault thisEntry;
            
    //Populate with three faults
    try {
      // Deencapsulation.invoke calls the private method by name through reflection. The Object
      // array holds one String, a whole multi-line response with each line ending in a newline.
      // The checks below expect "AR1" to become key controller-lamp-fault-A-red: phase A, colour
      // letter R for red, and a trailing 1 that plays no part in the key.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP BG1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"} );
    }catch( Exception e ){
      // A reflective failure is only printed and the test goes on. The assertions that follow then
      // fail on the map size or the keys, and the stack trace on the console shows why.
      e.printStackTrace();
    }
    
    // Check these three are activated
    resultFaultMap = (HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
    // Reads the private map once and keeps the reference. Every later check in this method reuses
    // it, so the test depends on FaultDatabase changing this same HashMap in place rather than
    // replacing it. Three lamps with three different statuses must give exactly three entries.
    assertEquals(3,resultFaultMap.size());          
    // Each entry must be active and carry one of the three expected keys. An unexpected key is
    // printed before assertTrue(false) fails, so the console shows which key the monitor produced.
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      assertTrue(thisEntry.isActive());
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber") ){
        // This is okay
      }else{
        // The printed key is the only clue to a wrong key, because assertTrue(false) carries no
        // message of its own.
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    // Add three more
    try {
      // The first three lines are sent again unchanged, together with three new lamps D, E and F.
      // Repeating a line must update the existing entry and not add a duplicate, so the size must
      // grow from 3 to exactly 6.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP BG1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 EL1\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    // Check all six are active
    assertEquals(6,resultFaultMap.size());          
    // All six entries, old and new, must be active. A, B and C stayed active because their lines
    // were sent again.
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      assertTrue(thisEntry.isActive());
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        // This is okay
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
        
    //Clear three and keep three
    try {
      // The statuses of BG1, DR1 and FA1 change to OK while the other three keep their fault
      // statuses. The checks below expect OK to clear those three faults but keep their entries in
      // the map, so the size stays 6.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP BG1 OK\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 OK\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 OK\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears
    assertEquals(6,resultFaultMap.size());          
    // The counters are reset before every count because the same two variables are reused for each
    // step.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      // The check splits the map by isActive. Active entries must be A, C or E, the lamps still
      // reporting a fault; clear entries must be B, D or F, the lamps that reported OK.
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        // A clear entry counts here, and its key must be one of the lamps that received OK.
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // The counts are checked along with the keys. Without them, an expected key turning up in the
    // wrong group would still pass the key checks as long as the size stayed 6.
    assertEquals(3,active);
    assertEquals(3,clear);
    
            
    //Drop the cleared lamps and add a second CA aspect
    try {
      // B, D and F are left out of this response, and a second aspect of lamp C appears as CA2.
      // The checks below expect CA2 to fold into the existing controller-lamp-fault-C-amber key
      // instead of adding an entry. Lamps that were already clear and are now absent stay clear
      // and stay in the map.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP CA2 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears
    assertEquals(6,resultFaultMap.size());          
    // The counts are the same as in the previous step: 3 active (A, C, E) and 3 clear (B, D, F).
    // Adding CA2 neither grows the map nor changes C's state.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
    //Add a third CA aspect
    try {
      // CA3 adds a third aspect for lamp C. As with CA2, only the aspect number differs, so the
      // key stays C-amber and the map stays at six entries.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP CA2 ERR\n"
                                    + "14/10/15 14:35:45 LAMP CA3 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears - there should be no new alarms for CA (it's still already active)
    assertEquals(6,resultFaultMap.size());          
    // The active set is unchanged. A fault already active is not raised again as another entry
    // when more aspects of the same lamp report errors.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
    //One CA aspect becomes OK, CA stays active
    try {
      // Only CA2 turns OK while CA1 and CA3 still report ERR. The checks expect C to stay active:
      // an OK on one aspect does not clear the lamp while another aspect of it still reports a
      // fault in the same response.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP CA2 OK\n"
                                    + "14/10/15 14:35:45 LAMP CA3 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears
    assertEquals(6,resultFaultMap.size());          
    // Lamp C must still be counted among the 3 active entries even though one of its lines now
    // says OK.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
    
    //CA becomes OK.
    try {
      // All three C aspects report OK in the same response, so nothing keeps C active. The checks
      // below expect C-amber to move to clear, which leaves A and E as the 2 active and B, C, D, F
      // as the 4 clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 OK\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP CA2 OK\n"
                                    + "14/10/15 14:35:45 LAMP CA3 OK\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; two active, four clears
    assertEquals(6,resultFaultMap.size());          
    // From here on, C must appear among the clear keys. Its entry is kept with the other cleared
    // ones, so the size stays 6.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // 2 + 4 = 6 covers every entry, so no key can sit outside both groups unnoticed.
    assertEquals(2,active);
    assertEquals(4,clear);
            
    //AR reports EL1 and EL2
    try {
      // AR1 reports two different statuses, EL1 and EL2, on separate lines. Both must map to the
      // same controller-lamp-fault-A-red entry. Counts and size stay at 2 active, 4 clear, 6
      // total.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP AR1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Six should be present; two active, four clears
    assertEquals(6,resultFaultMap.size());          
    // The totals are unchanged, which shows that the status field (EL1 or EL2) does not form part
    // of the key.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(2,active);
    assertEquals(4,clear);
    
    //AR reports EL1, EL2 and ERR
    try {
      // ERR is added as a third status for AR1. All three lines still resolve to one A-red entry
      // that stays active, and no new entry appears.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP AR1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP AR1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Six should be present; two active, four clears
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(2,active);
    assertEquals(4,clear);
    
    //AR Becomes okay
    try {
      // The only line for lamp A is now AR1 OK, with no fault status beside it. The checks expect
      // A-red to clear, leaving E-green as the only active fault. Lamp C is absent but was already
      // clear, so it stays clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:50:45 LAMP AR1 OK\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Six should be present; one active, five clears
    assertEquals(6,resultFaultMap.size());          
    // Exactly one entry, E-green, may be active. Every other key, A-red included, must now be
    // clear.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // 1 active and 5 clear: A-red has joined the clear group in the counts.
    assertEquals(1,active);
    assertEquals(5,clear);
    
    //EG becomes okay
    try {
      // The response holds only EG1 OK. E-green clears, and every other lamp is absent but already
      // clear, so nothing else changes.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:25:45 LAMP EG1 OK\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Six should be present, all clear
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      // An active entry only bumps the counter here. The final assertion that active equals 0 is
      // what rejects it.
      if(thisEntry.isActive()){
        active++;
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-B-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
          // This is okay
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // The end state: all six faults clear, and none removed from the map.
    assertEquals(0,active);
    assertEquals(6,clear);
  }
  
  /**
   * Checks the same ideas with phase ids longer than one character. The expected keys show the
   * rule: for "B1G1" the trailing aspect digit is dropped, the last remaining letter G gives green
   * and the rest, "B1", is the phase id, so the key is controller-lamp-fault-B1-green. "C1A1"
   * gives C1-amber even though A is also a phase letter elsewhere, because the colour comes from
   * the letter just before the aspect number.
   */
  @org.junit.Test
  public void longPhaseId() {
            
    // As in the other tests, the mocked debug module and a fresh database give this method its own
    // empty fault map.
    DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
    FaultDatabase faultDatabase = new FaultDatabase(dbg);
    PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null,faultDatabase,dbg);
    HashMap<String, ControllerFault> resultFaultMap;
    int active;
    int clear;
    ControllerFault thisEntry;
            
    //Populate with three faults
    try {
      // AR1 keeps a one-letter phase id, while B1G1 and C1A1 have two-character ids. The first
      // call should produce the keys A-red, B1-green and C1-amber.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP B1G1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    
    // Check these three are activated
    resultFaultMap = (HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
    // Three lines give three entries. A key built with the wrong phase split, such as B-green,
    // would fall into the else branch and fail with the key printed.
    assertEquals(3,resultFaultMap.size());          
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B1-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")){
        // Here isActive is checked only after the key matches, so an unexpected key is reported as
        // a wrong key rather than as an inactive fault.
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    // Add three more
    try {
      // The three two-character-id lines are sent again next to the one-letter lamps D, E and F.
      // Repeats must not duplicate entries, so the size must be exactly 6.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP B1G1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 EL1\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    // Check all six are active
    assertEquals(6,resultFaultMap.size());          
    // All six expected keys must be present and active, mixing two-character ids (B1, C1) with
    // one-letter ids (A, D, E, F).
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B1-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
        
    //Clear three and keep three
    try {
      // OK on B1G1, DR1 and FA1 should clear B1-green, D-red and F-amber, the same pattern as in
      // raiseAndClear but with two-character ids.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP B1G1 OK\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 OK\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 OK\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears
    assertEquals(6,resultFaultMap.size());          
    // The split must give A, C1 and E as active and B1, D and F as clear, three of each.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
            
    //Drop the cleared lamps and add a second C1A aspect
    try {
      // The cleared lamps are left out and C1A2 adds a second aspect to lamp C1. It must fold into
      // controller-lamp-fault-C1-amber, so the size stays 6.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP C1A2 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears
    assertEquals(6,resultFaultMap.size());          
    // These are the same expected groups as in the previous step. The new aspect changed neither
    // the map size nor C1's state.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
    //Add a third C1A aspect
    try {
      // C1A3 is a third aspect of the same lamp. It resolves to C1-amber again, so there is still
      // no new entry and no change in the active count.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP C1A2 ERR\n"
                                    + "14/10/15 14:35:45 LAMP C1A3 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; three active, three clears - there should be no new active for this 
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
    //One C1A aspect becomes OK, C1A stays active
    try {
      // C1A2 turns OK while C1A1 and C1A3 still report ERR. C1 must stay active, because a fault
      // on any remaining aspect in the response keeps the lamp's fault raised.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP C1A2 OK\n"
                                    + "14/10/15 14:35:45 LAMP C1A3 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check three active, three clears
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(3,clear);
    
    
    //C1A becomes OK.
    try {
      // All three C1 aspects report OK together. C1-amber should clear, leaving A and E active: 2
      // active, 4 clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP C1A1 OK\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:30:45 LAMP C1A2 OK\n"
                                    + "14/10/15 14:35:45 LAMP C1A3 OK\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Check six are present; two active, four clears
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // 2 + 4 = 6 entries, which accounts for every key in the map.
    assertEquals(2,active);
    assertEquals(4,clear);
                    
      
    //New lamp A1 reports EL1
    try {
      // A1R1 brings in a lamp whose phase id is "A1". Its key, controller-lamp-fault-A1-red, must
      // be separate from A-red, so the map grows from 6 to 7. Treating "A1" as phase A would break
      // this count.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL1\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should be present; three active, four clears
    assertEquals(7,resultFaultMap.size());          
    // The counters restart for the seven-entry map. A1-red must be active next to A-red and
    // E-green, giving 3 active and 4 clear.
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(4,clear);

    
    //New lamp reports EL2 too
    try {
      // A1R1 reports EL2 as well as EL1. Both lines map to the A1-red entry, so the size stays 7
      // and the counts stay at 3 and 4.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should be present; three active, four clears
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(4,clear);
    
    //New lamp now has an extra error too
    try {
      // ERR is added as a third status for A1R1. It is still one entry, and it stays active.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should be present; three active, four clears
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(3,active);
    assertEquals(4,clear);
    
    
    //AR clears
    try {
      // AR1 turns OK while every A1R1 line still reports a fault. A-red must clear while A1-red
      // stays active, which shows that the two keys are tracked separately even though their ids
      // share the letter A.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:50:45 LAMP AR1 OK\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should still be present, two active
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // 2 active (A1, E) and 5 clear. A-red has moved into the clear group.
    assertEquals(2,active);
    assertEquals(5,clear);

    //EL1 dropped for A1, EL2 and ERR still reported
    try {
      // A1R1 no longer reports EL1 but still reports EL2 and ERR. Dropping one status must not
      // clear the lamp while another fault status for it is still present. AR1 is absent but was
      // already clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP A1R1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP A1R1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should still be present, two active
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(2,active);
    assertEquals(5,clear);
    
    //Only EL2 reported for A1
    try {
      // Only EL2 remains for A1R1, and that single fault status is enough to keep A1-red active.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP A1R1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should still be present, two active
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(2,active);
    assertEquals(5,clear);
    
    //A1 becomes OK
    try {
      // A1R1 reports OK. A1-red clears and only E-green stays active: 1 active, 6 clear out of 7.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP A1R1 OK\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should still be present, only one active
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-E-green")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber") ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(1,active);
    assertEquals(6,clear);
    
    //EG becomes okay
    try {
      // The last fault, EG1, reports OK, so all seven entries must end up clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:25:45 LAMP EG1 OK\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    // Seven should be present, all clear
    assertEquals(7,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      // In this final state any active entry is an error, so its key is printed and the test fails
      // at once instead of waiting for the count check.
      if(thisEntry.isActive()){
        active++;
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }else{
        clear++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A1-red")
            || thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-B1-green")
            || thisEntry.getKey().equals("controller-lamp-fault-C1-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // 0 active and 7 clear. Seven entries remain even though every lamp has cleared, because
    // cleared faults are kept in the map.
    assertEquals(0,active);
    assertEquals(7,clear);
  }
         
  /**
   * Checks that an empty response neither throws nor records any fault.
   */
  @org.junit.Test
  public void testNoResponse() {
    
    DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
    FaultDatabase faultDatabase = new FaultDatabase(dbg);
    PeekPTC1FaultMonitor peekPTC1Alarm = new PeekPTC1FaultMonitor(null,faultDatabase,dbg);
        
    try {
      // The argument is an empty String, not null. The monitor sees a response with no lines at
      // all.
      Deencapsulation.invoke(peekPTC1Alarm, 
                             "processFaultResponse", 
                             new Object[]{""} );
    }catch( Exception e ){
      // Unlike the other tests, an exception here fails the test straight away, with the exception
      // text as the failure message.
      fail(e.toString());
    }
    
    // The count comes from the database's own getNumFaults accessor, so this test does not need to
    // read the private map.
    assertEquals(0,faultDatabase.getNumFaults());
  }

  
  /**
   * Checks that a lamp missing from later responses is not cleared straight away. In this sequence
   * BG is last reported in the response that adds D, E and F. It stays active through the next
   * five responses that leave it out and turns clear on the sixth. DR and EG follow the same
   * pattern: they are first left out in the response under "Lose DR and EG" and turn clear on the
   * sixth response without them, which is the last call.
   */
  public void testClearIfNotPresent() {
    
    DebugModule dbg = new DebugModule("TestPeekPTC1Faults");
    FaultDatabase faultDatabase = new FaultDatabase(dbg);
    PeekPTC1FaultMonitor peekPTC1Faults = new PeekPTC1FaultMonitor(null,faultDatabase,dbg);
    HashMap<String, ControllerFault> resultFaultMap;
    int active;
    int clear;
    ControllerFault thisEntry;
    
    //Populate with three faults
    try {
      // This first call has the same three lines as in raiseAndClear, so the expected keys are
      // A-red, B-green and C-amber.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP BG1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    
    // Check these three are activated
    resultFaultMap = (HashMap<String, ControllerFault>) Deencapsulation.getField(faultDatabase, "allFaults");
    // The first response gives three active entries, so the absence checks start from a known
    // state.
    assertEquals(3,resultFaultMap.size());          
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber") ){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    // Add three more
    try {
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP BG1 EL2\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 EL1\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    // Check all six are active
    assertEquals(6,resultFaultMap.size());          
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
                    
    // Don't mention BG...
    try {
      // First response without BG. The checks expect BG to stay active, so being absent once is
      // not treated as OK.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 EL1\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    // The size stays 6: an absent lamp keeps its entry.
    assertEquals(6,resultFaultMap.size());
    // Check all still active
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    // Repeat without BG
    try {
      // Second response in a row without BG. It must still be active, along with the five lamps
      // still reported.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP DR1 EL1\n"
                                    + "14/10/15 14:25:45 LAMP EG1 EL2\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }
    // All six must still be present and active after two absences in a row.
    assertEquals(6,resultFaultMap.size());
    // Check all still active
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }

    //Lose DR and EG
    try {
      // DR and EG are left out for the first time, and BG for the third time. All six must still
      // be active, because none of them has reached the number of absences that clears it.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    //There should be six, all still active
    assertEquals(6,resultFaultMap.size());          
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    //Repeat without DR and EG
    try {
      // BG's fourth absence and the second for DR and EG. Nothing may clear yet.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    //There should be six, but still...
    assertEquals(6,resultFaultMap.size());          
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    
        
    //Repeat the same...
    try {
      // BG's fifth absence and the third for DR and EG. The checks still require all six to be
      // active, so five absences in a row are not enough to clear BG.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    //There should be six, but still...
    assertEquals(6,resultFaultMap.size());          
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
          || thisEntry.getKey().equals("controller-lamp-fault-B-green")
          || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
          || thisEntry.getKey().equals("controller-lamp-fault-D-red")
          || thisEntry.getKey().equals("controller-lamp-fault-E-green")
          || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
        assertTrue(thisEntry.isActive());
      }else{
        System.out.println(thisEntry.getKey());
        assertTrue(false);
      }
    }
    
    //Repeat the same.. here BG should clear
    try {
      // BG's sixth absence in a row, and this is where it must clear. DR and EG are only on their
      // fourth, so they stay active: 5 active and 1 clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    //There should be six, but still...
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals(           "controller-lamp-fault-B-green")){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // 5 + 1 = 6. B-green is the only clear entry, and it must be the one checked by key in the
    // clear branch.
    assertEquals(5,active);
    assertEquals(1,clear);

    //Repeat again - DR and EG still active
    try {
      // DR and EG reach their fifth absence and stay active. BG remains clear and stays in the
      // map.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    //There should be six, but still...
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-D-red")
            || thisEntry.getKey().equals("controller-lamp-fault-E-green")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals(           "controller-lamp-fault-B-green")){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    assertEquals(5,active);
    assertEquals(1,clear);

    //Repeat again - DR and EG should now clear
    try {
      // DR and EG reach their sixth absence in a row and should now clear. A, C and F were listed
      // in every response, so they stay active, giving 3 active and 3 clear.
      Deencapsulation.invoke(peekPTC1Faults, 
                             "processFaultResponse", 
                             new Object[]{"14/10/15 14:23:45 LAMP AR1 EL1\n"
                                    + "14/10/15 14:23:45 LAMP CA1 ERR\n"
                                    + "14/10/15 14:25:45 LAMP FA1 ERR\n"} );
    }catch( Exception e ){
      e.printStackTrace();
    }            
    //There should be six; three active, three clears
    assertEquals(6,resultFaultMap.size());          
    active=0;
    clear=0;
    for(Iterator<ControllerFault> it = resultFaultMap.values().iterator(); it.hasNext();){
      thisEntry=it.next();
      if(thisEntry.isActive()){
        active++;
        if(thisEntry.getKey().equals("controller-lamp-fault-A-red")
            || thisEntry.getKey().equals("controller-lamp-fault-C-amber")
            || thisEntry.getKey().equals("controller-lamp-fault-F-amber")){
          assertTrue(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }
      }else{
        clear++;
        if(thisEntry.getKey().equals(           "controller-lamp-fault-B-green")
            || thisEntry.getKey().equals(       "controller-lamp-fault-D-red")
            || thisEntry.getKey().equals(       "controller-lamp-fault-E-green")
            ){
          assertFalse(thisEntry.isActive());
        }else{
          System.out.println(thisEntry.getKey());
          assertTrue(false);
        }            
      }
    }
    // The final split is 3 and 3. The clear group now holds B, D and E, each cleared only by
    // absence and never by an OK line.
    assertEquals(3,active);
    assertEquals(3,clear);

  }
}
