/*
 * Reads a controller's fault list over a serial text stream and turns each listed line into an
 * entry in the fault database. pollImpl sends RFL, then keeps requesting the next line until one
 * containing "****" arrives, passing each line to parseRflResponseAndLogFault. That method finds
 * the date/time stamp and stores where the fault text starts in the shared field faultTextOffset.
 * It then dispatches on the first letter to a Handle_ method, which checks one more character and
 * the full phrase before calling a register helper that builds the key and attributes. A line
 * matching no phrase raises UnrecognisedFaultException, which records an unrecognised fault and
 * feeds the counter pollImpl uses to pick its return value.
 */
package uk.co.allevel.stcl.outstation.controllermonitor.peekTSP;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.DebugModule;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultAttribute;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultDatabase;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultKeys;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.FaultTypes;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.UnrecognisedFaultException;
import uk.co.allevel.stcl.productdev.gvp.CFGInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPInteger;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

public class PeekTSPFaultMonitor extends FaultMonitor {

  /**
   * Matches a two-digit day/month/year date, a time and the spaces after it, e.g. "12/03/21
   * 10:15:00 "; the digit ranges are loose, so a minute of 65 also matches.
   */
  private final String DATE_TIME_REG_EXP = "[0-3][0-9]/[0-1][0-9]/[0-9][0-9][ ]+[0-2][0-9]:[0-6][0-9]:[0-6][0-9][ ]+";
  private Pattern timeDateRegExp = null;
  /**
   * Index in the current line where the fault text begins; set by parseRflResponseAndLogFault
   * before any handler runs and read by the character checks and text-splitting helpers. With
   * "12/03/21 10:15:00 amber out 3" it is 18.
   */
  private int faultTextOffset = 0;
  /**
   * Counts unrecognised lines, one per failing line rather than per poll, and survives across
   * polls until a poll has none; pollImpl tests it modulo maxCyclesBeforePurge.
   */
  private int unrecognisedFaultCount = 0;
  /**
   * Set when any line in the current poll fails to parse; pollImpl clears it before reading the
   * list.
   */
  private boolean unrecognisedFaultDetected = false;
	
  final int DEFAULT_MAX_CYCLES_BEFORE_PURGE = 3;
  private int maxCyclesBeforePurge = 0;	

  public PeekTSPFaultMonitor(SerialStreamInterface controllerInterface, FaultDatabase faultDatabase, DebugModule debug)
  {
    super(controllerInterface, faultDatabase, debug);
    timeDateRegExp = Pattern.compile(DATE_TIME_REG_EXP);

    // Built from the configuration key "peektsp/maxcyclesbeforepurge" with
    // DEFAULT_MAX_CYCLES_BEFORE_PURGE given as the default value.
    maxCyclesBeforePurge = new CFGInteger(new GVPString("peektsp/maxcyclesbeforepurge"), new GVPInteger(DEFAULT_MAX_CYCLES_BEFORE_PURGE)).toInt();
    debug.info("maxCyclesBeforePurge = " + maxCyclesBeforePurge +"\n");
  }

  @Override
  protected boolean pollImpl() throws NoResponseException, InterruptedException
  {
	boolean purgeDB = false;
	debug.info("pollImpl()");

    // The first request asks for the fault list; each later bare carriage return fetches the next
    // line, so the loop must keep sending until the terminator arrives.
    String response = stream.sendReceiveText("RFL\r");
	// Reset here so the flag reflects only the lines of this poll.
	unrecognisedFaultDetected = false;
	
    // A line containing "****" ends the list and is itself not parsed; otherwise the loop ends
    // only through the exceptions sendReceiveText or sleep throw.
    while (!response.contains("****") )
    {
      debug.info("Response == " + response + "\n");
      parseRflResponseAndLogFault(response);
      response = stream.sendReceiveText("\r");
      // Pauses 100 ms between handling one line and requesting the next.
      Thread.sleep(100);
    }
	
	//While unrecognised faults persist, purge only every maxCyclesBeforePurge occurrences
	if (unrecognisedFaultDetected && (unrecognisedFaultCount%maxCyclesBeforePurge)==0) {
		// Worked example with the default 3 and one unrecognised line per poll: counts 1 and 2
		// return false, 3 returns true, 4 and 5 false, 6 true. With two unrecognised lines per
		// poll the counts run 2, 4, 6, so true comes on the third poll.
		purgeDB = true;
		debug.info("Purging after maxCyclesBeforePurge"+"\n");
	}	
	else if (unrecognisedFaultDetected==false) {
	  //No unrecognised faults so reset the count
	  unrecognisedFaultCount = 0;
	  // A poll with no unrecognised lines always returns true and restarts the count from zero.
	  purgeDB = true;
	}
	
    // False only when this poll saw unrecognised lines and the running count is not a multiple of
    // maxCyclesBeforePurge.
    return purgeDB;
  }

  
  private void parseRflResponseAndLogFault(String response)
  {
    Matcher matcher = timeDateRegExp.matcher(response);
	
	// Cleared per line so no earlier line's offset survives into this one.
	faultTextOffset = 0;
	
	try {
      if (matcher.find()==true)
	  {
	    // end() is the index just past the trailing spaces, i.e. the first character of the fault
	    // text.
	    faultTextOffset = matcher.end();
	    debug.info("faultTextOffset = " + faultTextOffset +"\n");
		
	    // If the stamp ends the line, charAt throws IndexOutOfBoundsException, which is handled
	    // below as a truncated response.
	    char c = response.charAt( faultTextOffset );
	    debug.info("c = " + c +"\n");
		
		// Dispatches on the first letter of the fault text; each Handle_ method confirms the full
		// phrase and throws UnrecognisedFaultException when it is absent.
		switch(c) {
		  case 'a':
			Handle_A(response);
			break;
		  case 'c':
			Handle_C(response);
			break;
		  case 'd':
			Handle_D(response);
			break;
		  case 'e':
			Handle_E(response);
			break;
		  case 'f':
			Handle_F(response);
			break;
		  case 'g':
			Handle_G(response);
			break;
		  case 'm':
			Handle_M(response);
			break;
		  case 'n':
			Handle_N(response);
			break;
		  case 'p':
			Handle_P(response);
			break;
		  case 'r':
			Handle_R(response);
			break;
		  case 's':
			Handle_S(response);
			break;
		  case 't':
			Handle_T(response);
			break;
		  case 'u':
			Handle_U(response);
			break;
		  case 'w':
			Handle_W(response);
			break;
		  default:
			// Letters with no handler, such as 'b' or 'x', count as unrecognised.
			throw new UnrecognisedFaultException();
		}
	  
	  }
	  else {
	    debug.info("timeDateRegExp not found "+"\n");
		// A line without the date/time stamp is also treated as unrecognised.
		throw new UnrecognisedFaultException();
	  }
	}
    catch (UnrecognisedFaultException e)
	{
	  // Marks this poll for pollImpl's decision and activates the generic unrecognised fault, once
	  // per failing line.
	  unrecognisedFaultDetected = true;	
	  registerFault(FaultTypes.controller_fault_unrecognised,"PEEK TSP UNRECOGNISED FAULT");
	  // The pre-increment means only counts 1 to 9 are logged at notice level; the count itself
	  // keeps rising.
	  if ((++unrecognisedFaultCount)<10) {
  	    debug.notice("PEEK TSP UNRECOGNISED FAULT - " + response + "\n");
	  }
	}
	catch(IndexOutOfBoundsException e)
	{
	  // Lines cut short, from charAt or substring past the end, are only logged: they set no flag
	  // and leave the count unchanged.
	  debug.warning("Truncated response to handset command RFL - " + response + "\n");	
	}
  }
  
  private void Handle_A(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // The seventh character of the fault text separates the amber phrases: "amber calib err",
    // "amber excess cur" and "amber out" carry 'c', 'e' and 'o' there.
    char c2 = response.charAt( faultTextOffset + 6);
	
	switch( c2 ) {	
	  case 'c':
		{
		  debug.info("AMBER CALIB ERR "+"\n");
		  // contains searches the whole line, not only from faultTextOffset, so it confirms the
		  // phrase without pinning its position; the phase split later assumes the phrase starts
		  // at the offset.
		  if (response.contains("amber calib err"))
		  {
    		// registerLampCalibError takes faultID before the root text, the reverse of
    		// registerLampFault's argument order.
    		registerLampCalibError(response,"AMBER CALIB ERR", "amber calib err", "amber");
		  }  
		  else {
		    throw new UnrecognisedFaultException();  
		  }
		  break;
		}
	  case 'e':
	    if (response.contains("amber excess cur"))
		{
     	  registerLampFault(response,"amber excess cur", "AMBER EXCESS CUR", "amber");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'o':
	    if (response.contains("amber out"))
		{
     	  registerLampFault(response,"amber out", "AMBER OUT", "amber");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
		throw new UnrecognisedFaultException();		
	}
  }

  private void Handle_C(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // Offset +6 separates the c phrases: "conflict test error" 'c', "cleared det fault" 'd',
    // "clock error" 'e', "clock failure" 'f', "contactor drive fail" 't', "checksum fail" 'u'.
    char c2 = response.charAt( faultTextOffset + 6);

	switch( c2 ) {	
	  case 'c':
	    if (response.contains("conflict test error"))
		{
     	  registerFault(FaultTypes.controller_conflict_test_error,"CONFLICT TEST ERROR");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'd':
	    if (response.contains("cleared det fault"))
		{
     	  // Only logged; no fault is activated for a cleared detector.
     	  debug.info("cleared det fault reported by controller\n");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'e':
	    if (response.contains("clock error"))
		{
     	  // Whatever follows "clock error", trimmed, becomes the clockError attribute; the key is
     	  // the fault type's key alone.
     	  registerFault(response,FaultTypes.controller_clock_not_synched, "clock error", "CLOCK ERROR", "clockError");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'f':
	    if (response.contains("clock failure"))
		{
     	  registerFault(FaultTypes.primary_watchdog_CPU_clock_frequency_fault,"CLOCK FAILURE");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 't':
	    if (response.contains("contactor drive fail"))
		{
     	  registerFault(FaultTypes.lamp_relay_fail,"CONTACTOR DRIVE FAIL");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'u':
	    if (response.contains("checksum fail"))
		{
		  // Text after "checksum fail" becomes the checksum attribute.
		  registerFault(response,FaultTypes.primary_memory_program_checksum_failure,"checksum fail", "CHECKSUM FAIL", "checksum");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
	    throw new UnrecognisedFaultException();
	}
  }
  
  private void Handle_D(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    if (response.contains("driven green"))
	{
     	// Text after "driven green" is stored as the phase attribute, but the key is the fault
     	// type's key alone, so every phase shares one key.
     	registerFault(response, FaultTypes.controller_driven_green, "driven green", "DRIVEN GREEN", "phase");
	}
	else {
  	      throw new UnrecognisedFaultException();
	}	
  }

  private void Handle_E(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    if (response.contains("end bst"))
	{
     	// Informational only; nothing is registered.
     	debug.info("End of BST reported by controller\n");
	}
	else {
  	      throw new UnrecognisedFaultException();
	}	
  }

  private void Handle_F(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    if (response.contains("fuse mon test fail"))
	{
     	registerFault(FaultTypes.controller_fuse_test_fail, "FUSE MON TEST FAIL");
	}
	else {
  	      throw new UnrecognisedFaultException();
	}	
  }

  private void Handle_G(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // Offset +6 gives 'c', 'e', 'l', 'n' and 'o' for the calib, excess, "general no volt", "green
    // no volt" and "green out" phrases.
    char c2 = response.charAt( faultTextOffset + 6);
	
	debug.info("c2 = " + c2 +"\n");
	
	switch( c2 ) {	
	  case 'c':
	    if (response.contains("green calib err"))
		{
    	  registerLampCalibError(response,"GREEN CALIB ERR", "green calib err", "green");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'e':
	    if (response.contains("green excess cur"))
		{
     	  registerLampFault(response,"green excess cur", "GREEN EXCESS CUR", "green");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'l':
	    if (response.contains("general no volt"))
		{
     	  registerFault(FaultTypes.lamp_switch_card_fault, "GENERAL NO VOLT");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'n':
	    if (response.contains("green no volt"))
		{
		  // The phase after "green no volt" goes into the key, so each phase is a separate fault.
		  registerPhaseFault(response,FaultTypes.controller_green_no_response_ROOT, "GREEN NO VOLT", "green no volt");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'o':
	    if (response.contains("green out"))
		{
     	  registerLampFault(response,"green out", "GREEN OUT", "green");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
	    throw new UnrecognisedFaultException();
	}
  }
  
  private void Handle_M(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    if (response.contains("mains frequency error"))
	{
     	 registerFault(FaultTypes.controller_mains_freq_out_of_range,"MAINS FREQUENCY ERROR");
	}
	else if (response.contains("mains frequency ok"))
	{
	   // The "mains frequency ok" line is only logged; no fault is activated for it.
	   debug.info("End of BST reported by controller\n");
	}
	else {
  	  throw new UnrecognisedFaultException();
	}	
  }

  private void Handle_N(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    if (response.contains("needs later software"))
	{
     	// Both n phrases are told apart by contains alone, with no second-character check.
     	registerFault(FaultTypes.controller_outdated_firmware, "NEEDS LATER SOFTWARE");
	}
	else if (response.contains("non-equivalence"))
	{
     	registerFault(FaultTypes.correspondence_failure, "NON-EQUIVALENCE");
	}
	else {
  	      throw new UnrecognisedFaultException();
	}	
  }

  private void Handle_P(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
	String detectorID = null;

	if (response.contains("perm detect"))
	{
		List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
		// Everything after "perm detect" is the detector ID, e.g. "perm detect 12" gives "12" and
		// a key of the detector fault key plus "-12".
		detectorID = response.substring(faultTextOffset + "perm detect".length());
		detectorID = detectorID.trim();

		String key = FaultKeys.getFaultKey(FaultTypes.detector_fault) + "-" + detectorID;

		attributes.add( new FaultAttribute("faultID","(PERM DETECT)") );
		attributes.add( new FaultAttribute("detector",detectorID) );
		attributes.add( new FaultAttribute("failState","detect") );
		attributes.add( new FaultAttribute("detectorName","unknown") );
		faultDatabase.activateFault( this, key, attributes );
	}
	else if (response.contains("perm non-detect"))
	{
		List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
		// "perm detect" is not a substring of "perm non-detect", so the first branch never takes a
		// non-detect line; both branches build the same key for one detector.
		detectorID = response.substring(faultTextOffset + "perm non-detect".length());
		detectorID = detectorID.trim();

		String key = FaultKeys.getFaultKey(FaultTypes.detector_fault) + "-" + detectorID;

		attributes.add( new FaultAttribute("faultID","(PERM NON-DETECT)") );
		attributes.add( new FaultAttribute("detector",detectorID) );
		attributes.add( new FaultAttribute("failState","non detect") );
		attributes.add( new FaultAttribute("detectorName","unknown") );
		debug.info("PERM NON-DETECT ; key = " + key + "\n");
		faultDatabase.activateFault( this, key, attributes );
	
	}
	else {
  	      throw new UnrecognisedFaultException();
	}	
  }
	
  private void Handle_R(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // Offset +5 separates the r phrases: "red calib err" 'a', "ram read/write fail" 'e', "red out"
    // 'u', "red excess cur" 'x'.
    char c2 = response.charAt( faultTextOffset + 5);
	
	debug.info("c2 = " + c2 +"\n");
	
	switch( c2 ) {	
	  case 'a':
	    if (response.contains("red calib err"))
		{
    	  registerLampCalibError(response,"RED CALIB ERR", "red calib err", "red");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'e':
	    if (response.contains("ram read/write fail"))
		{
		  registerFault(FaultTypes.primary_memory_fault, "RAM READ/WRITE FAIL");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'u':
	    if (response.contains("red out"))
		{
     	  registerLampFault(response,"red out", "RED OUT", "red");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'x':
	    if (response.contains("red excess cur"))
		{
     	  registerLampFault(response,"red excess cur", "RED EXCESS CUR", "red");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
	    throw new UnrecognisedFaultException();
	}
  }

  private void Handle_S(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // Offset +7 gives '2', 'e', 'g', 'r' and 's'; "starting" and "stopping" share 'g', and "start
    // bst" and "system status error" share 's', so those pairs are split by contains.
    char c2 = response.charAt( faultTextOffset + 7);
	
	debug.info("c2 = " + c2 +"\n");
	
	switch( c2 ) {	
	  case '2':
	    if (response.contains("safety 2 reds out"))
		{
		  registerPhaseFault(response, FaultTypes.second_or_last_red_lamp_fault_confirmed, "SAFETY 2 REDS OUT", "safety 2 reds out");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'e':
	    if (response.contains("software fail"))
		{
     	  registerFault(FaultTypes.controller_internal_error, "SOFTWARE FAIL");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'g':
	    if (response.contains("starting"))
		{
		  debug.info("STARTING reported by controller\n");
		}
	    else if (response.contains("stopping"))
		{
		  // Text after "stopping" becomes the Code attribute.
		  registerFault(response,FaultTypes.controller_stopped_by_reset,"stopping", "STOPPING", "Code");
		}

		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'r':
	    if (response.contains("safety red out"))
		{
		  registerPhaseFault(response, FaultTypes.first_red_lamp_fault_confirmed,"SAFETY RED OUT", "safety red out");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 's':
	    if (response.contains("start bst"))
		{
		  debug.info("Start of BST reported by controller\n");
		}
		else if (response.contains("system status error"))
		{
		  // Text after "system status error" becomes the statusCode attribute.
		  registerFault(response,FaultTypes.controller_status_error,"system status error", "SYSTEM STATUS ERROR", "statusCode");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
	    throw new UnrecognisedFaultException();
	}
  }	

  private void Handle_T(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // Offset +10 separates "test conflict" 'i', "test no conflict" 'n', "time/date reset" 'r' and
    // "test nonequiv" 'u'.
    char c2 = response.charAt( faultTextOffset + 10);
	
	debug.info("c2 = " + c2 +"\n");
	
	switch( c2 ) {	
	  case 'i':
	    if (response.contains("test conflict"))
		{
		  registerFault(FaultTypes.conflict_circuit_test_failed, "TEST CONFLICT");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'n':
		if (response.contains("test no conflict"))
		{
		  registerFault(FaultTypes.no_conflict_circuit_test_failed, "TEST NO CONFLICT");
	  	}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'r':
	    if (response.contains("time/date reset"))
		{
		  //TODO - Parse the error here
     	  debug.info("'Time/date reset' reported by controller\n");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'u':
		if (response.contains("test nonequiv"))
		{
		  // Text after "test nonequiv" becomes the phase attribute under a single per-type key.
		  registerFault(response, FaultTypes.controller_test_nonequiv, "test nonequiv", "TEST NONEQUIV", "phase");
	  	}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
		throw new UnrecognisedFaultException();		
	}
  }

  private void Handle_U(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    if (response.contains("unexpd green"))
	{
      // The phase after "unexpd green" goes into the key.
      registerPhaseFault(response, FaultTypes.controller_unexpected_green_ROOT, "UNEXPD GREEN", "unexpd green");
	}
	else {
  	      throw new UnrecognisedFaultException();
	}	
  }

  private void Handle_W(String response) throws UnrecognisedFaultException,IndexOutOfBoundsException
  {
    // Offset +5 gives 'c', 'e' and 'o' for the wait calib, excess and out phrases.
    char c2 = response.charAt( faultTextOffset + 5);
	
	debug.info("c2 = " + c2 +"\n");
	
	switch( c2 ) {	
	  case 'c':
	    if (response.contains("wait calib err"))
		{
    	  registerLampCalibError(response,"WAIT CALIB ERR", "wait calib err", "wait");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'e':
	    if (response.contains("wait excess cur"))
		{
     	  registerLampFault(response,"wait excess cur", "WAIT EXCESS CUR", "wait");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  case 'o':
	    if (response.contains("wait out"))
		{
     	  registerLampFault(response,"wait out", "WAIT OUT", "wait");
		}
		else {
  	      throw new UnrecognisedFaultException();
		}		
	    break;
	  default:
	    throw new UnrecognisedFaultException();
	}
  }
  
  // The text after the fault root is taken as the phase; the key combines phase and colour
  private void registerLampFault(String fullFaultText, String faultRootText, String faultID, String colour) 
  {
    // Worked example: offset 18 in "12/03/21 10:15:00 red out 4" plus the 7 characters of "red
    // out" starts the substring at 25, giving phase "4" and a key of the lamp root key plus
    // "4-red"; no dash sits between root key and phase.
    List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
	String phase = fullFaultText.substring(faultTextOffset + faultRootText.length());
	phase = phase.trim();

    String key = FaultKeys.getFaultKey(FaultTypes.controller_lamp_fault_ROOT) + phase + "-" + colour;

	attributes.add( new FaultAttribute("faultID","(" + faultID + ")") );
	attributes.add( new FaultAttribute("phase",phase) );
	attributes.add( new FaultAttribute("colour",colour) );
	// Sensor, aspect, watts and lamps are not in the line, so they are filled with "unknown".
	attributes.add( new FaultAttribute("sensor","unknown") );
	attributes.add( new FaultAttribute("aspect","unknown") );
	attributes.add( new FaultAttribute("watts","unknown") );
	attributes.add( new FaultAttribute("lamps","unknown") );
	
	debug.info(faultID + " ; key = " + key + " ; phase = " + phase + " ; colour = " + colour +"\n");
   	// Uses the activateFault form with an extra empty string, as registerLampCalibError does; the
   	// other helpers use the three-argument form.
   	faultDatabase.activateFault( this, key, "", attributes);
  }
  
  // The text after the fault root is taken as the phase; the key combines phase and colour
  private void registerLampCalibError(String fullFaultText, String faultID, String faultRootText, String colour) 
  {
    // Same split as registerLampFault but keyed under the calibration-error root and with only
    // faultID, phase and colour attributes.
    List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
	String phase = fullFaultText.substring(faultTextOffset + faultRootText.length());
	phase = phase.trim();

    String key = FaultKeys.getFaultKey(FaultTypes.controller_lamp_calib_err_ROOT) + phase + "-" + colour;

	attributes.add( new FaultAttribute("faultID","(" + faultID + ")") );
	attributes.add( new FaultAttribute("phase",phase) );
	attributes.add( new FaultAttribute("colour",colour) );
	
	debug.info(faultID + " ; key = " + key + " ; phase = " + phase + " ; colour = " + colour +"\n");
   	faultDatabase.activateFault( this, key, "", attributes);
  }

  /**
   * For faults with no varying part: the key is the fault type's key alone, so repeats of the same
   * fault map to one key.
   */
  private void registerFault(FaultTypes fault, String faultID) 
  {
    List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();

    String key = FaultKeys.getFaultKey(fault);

  	debug.info(faultID + " ; key = " + key +"\n");

	attributes.add( new FaultAttribute("faultID","(" + faultID + ")") );
    faultDatabase.activateFault(this, key, attributes);
  }

  private void registerPhaseFault(String fullFaultText, FaultTypes fault, String faultID, String faultRootText) 
  {
    List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();
	// E.g. "safety red out 2" at offset 18 with the 14-character root gives phase "2" and a key of
	// the fault key plus "-2".
	String phase = fullFaultText.substring(faultTextOffset + faultRootText.length());
	phase = phase.trim();

    String key = FaultKeys.getFaultKey(fault) + "-" + phase;

	attributes.add( new FaultAttribute("faultID","(" + faultID + ")") );
	attributes.add( new FaultAttribute("phase",phase) );
	
	debug.info(faultID + " ; key = " + key + " ; phase = " + phase +"\n");
    faultDatabase.activateFault(this, key, attributes);
  }
  
  /**
   * Takes the text after the root like registerPhaseFault, but stores it under attributeName and
   * keeps one key per fault type, so a later line with a different value reuses the key.
   */
  private void registerFault(String fullFaultText, FaultTypes fault, String faultRootText, String faultID, String attributeName) 
  {
    List<FaultAttribute> attributes = new ArrayList<FaultAttribute>();

    String key = FaultKeys.getFaultKey(fault);

  	debug.info(faultID + " ; key = " + key +"\n");
    String attributeValue = fullFaultText.substring(faultTextOffset + faultRootText.length());
	attributeValue = attributeValue.trim();

	attributes.add( new FaultAttribute("faultID","(" + faultID + ")") );
	attributes.add( new FaultAttribute(attributeName,attributeValue) );
	
	debug.info(faultID + " ; key = " + key + " ; attributeName = " + attributeName + " ; attributeValue = " + attributeValue +"\n");
    faultDatabase.activateFault(this, key, attributes);
  }
  

}
