package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.ControllerFault;
import uk.co.allevel.stcl.outstation.controllermonitor.CsiSerialStream;
import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitor;
import uk.co.allevel.stcl.outstation.controllermonitor.SupplyVoltageMonitorInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;
import uk.co.allevel.stcl.productdev.gvp.GVPString;

/**
 * 
 * Abstract class for the PB800 types that share common features
 * 
 *
 */

public abstract class Siemens_PB800 extends SiemensController {
	
	/**
	 * Created by the serial constructor, and by the test constructor only when mode is "test".
	 */
	private SupplyVoltageMonitorInterface voltageMonitor;

	/**
	 * Matches "FLD ", an address from 80 to 99 and exactly eight binary digits, e.g. "FLD
	 * 83:00010011". Because find() is used, text around the match is tolerated.
	 */
	private Pattern RLM_FLD_responseRegExp = null;
	
	/**
	 * Stays null until setupPollingLists runs. pollControllerDimBrightStuckFaults dereferences it,
	 * so the polling lists must be set up first.
	 */
	private PB800_DimBrightState dimBrightState = null;
	
	private PB800_LampFaultMonitor lampFaultMonitor;

	Siemens_PB800 (SerialStreamInterface	handsetStream) {
		super ();
		stream = handsetStream;
		
		// The lamp fault and voltage monitors built below are given this same stream instance.
		stream.setEnhancedSerialProtocolMode (true);
		
		RLM_FLD_responseRegExp = Pattern.compile("FLD [8-9][0-9]:[0-1]{8}");
		
		lampFaultMonitor = new PB800_LampFaultMonitor (stream, faultDatabase, debugModule) ;
		
		voltageMonitor = new SupplyVoltageMonitor (stream, faultDatabase, debugModule) ;

	}
	
	/*
	 * Constructor for JUnit tests
	 */
	
	public Siemens_PB800 (String	mode) {
		super ();
		
		// Any mode other than "test" leaves the stream, pattern and monitors unset.
		if (mode.equals("test")) {
		
			stream = new  CsiSerialStream();
			
			RLM_FLD_responseRegExp = Pattern.compile("FLD [8-9][0-9]:[0-1]{8}");
			
			lampFaultMonitor = new PB800_LampFaultMonitor (stream, faultDatabase, debugModule) ;
			
			voltageMonitor = new SupplyVoltageMonitor (stream, faultDatabase, debugModule) ;
		}

	}
	
	@Override
	protected SupplyVoltageMonitorInterface getVoltageMonitor () {
		return voltageMonitor;
	}
	
	/**
	 * 
	 * Override to add extra polls & monitors to poll list
	 * 
	 */
	@Override
	protected void setupPollingLists () {
		// The parent lists are built first, so the dim/bright poll is appended after the parent's
		// items.
		super.setupPollingLists();	
	
		// This is the only place dimBrightState is assigned.
		dimBrightState = new PB800_DimBrightState (stream, debugModule);
		faultPollList.addItem (dimBrightState);	
	}
	

	
	
    /**
     * Sub method called from pollForControllerFaults to check for detector fault status.
     * 
     * If faults are detected then a faultDataString is returned.
     * 
     * @throws NoResponseException - when no reply is received from the controller on the serial interface
     * 
     * 
     */
    @Override
    protected String pollControllerDetectorFaults () throws NoResponseException {

        String  response;
        // Collects one "|FFS 12:255,<line>,unknown,unknown" entry per set fault bit. It stays
        // empty when no bit is set or the first reply is rejected.
        String  totalDFMResponse = "";

        boolean pollComplete = false;  // true if either:
                                        // all detector faults have been  found
                                        // , the response is invalid OR
                                        // the end of list of failed DFMs has been reached
                                        
        int     pollCount = 0; // used to ensure that no more than 12 iterations of the polling loop are performed.
        
        // Indices 20 to 31 cover twelve ports of eight lines each, giving lines 0 to 95.
        int DFMFaultDataStart = 20; // equipment fault reporting block for DFM starts at 20
        
        response = stream.sendReceiveText ("FDS 20\r");

        // The cap of 12 matches the twelve port indices, so a controller that never ends the list
        // cannot keep the loop running.
        while ((pollComplete == false) && (pollCount < 12)) {
        
            if (response.isEmpty()) {
                debugModule.warning (new GVPString("No reply from controller\n"));
                pollComplete = true;
                
            } else if (response.contains("END OF LOG")) {
                
                pollComplete = true;
                
            } else if (response.contains("*V") || response.contains("*S")) {
                String reportError = new String ("Error reply from controller: " + response + "\n");
                debugModule.warning (new GVPString(reportError));
                pollComplete = true;
                
            } else if (response.indexOf("FDS") < 0) {
            	String reportError = new String ("Invalid reply, expecting FDS, actually got: " + response + "\n"); 
            	debugModule.warning (new GVPString(reportError));
            	pollComplete = true;
            } else {
           
            	// Splitting on both space and colon turns "FDS 21:00000100" into "FDS", "21" and
            	// "00000100".
            	StringTokenizer st = new StringTokenizer(response, " :");
                try {
     
                    String element = (String) st.nextElement(); // First token now equals "FDS"
                    element = (String) st.nextElement(); // Second token now equals equipment fault index
                    int index = Integer.parseInt (element);

                    // An index outside 20 to 31 means the list has moved past the detector block,
                    // so polling stops without a warning.
                    if ((index < DFMFaultDataStart) || (index >= DFMFaultDataStart+12)) {
                    	pollComplete = true;
                    } else {

                        int portNumber = index - DFMFaultDataStart; // portNumber hold current port number 0..11
                        element = (String) st.nextElement(); // Third token now equals fault flags
                    	
                        if (element.length()!=8) {
                            String reportError = new String ("Data length incorrect from controller: " + response + "\n");
                            debugModule.warning (new GVPString(reportError));
                            pollComplete = true;                        
                        } else {
                            int dfmBitNumber, dfmLineNumber;
                        	
                            // scan each bit position for a set error flag
                            
                            for (dfmBitNumber=0 ; dfmBitNumber < 8; dfmBitNumber++) {
                                // The flags are written most significant bit first, so character 7
                                // is bit 0. Example: port 1 with "00000100" sets bit 2, giving
                                // line 1*8+2 = 10.
                                if (element.charAt(7-dfmBitNumber) == '1') {
                                
                                    dfmLineNumber = (portNumber * 8) + dfmBitNumber;

                                    // Generate a DFM fail status
                                    // (unfortunately the fault type is not reported by the controller.)
                                    
                                    totalDFMResponse += "|FFS 12:255,";
                                    totalDFMResponse += Integer.toString(dfmLineNumber);
                                    totalDFMResponse += ",unknown,unknown";
                                    
                                } // if (element.charAt...
                        
                            } // for (dfmbitNumber=0... 
                            
                        }
                        
                    
                    }
                    
                 } catch (NumberFormatException e) {
                     String reportError = new String ("Invalid number from controller: " + response + "\n");
                     debugModule.warning (new GVPString(reportError));
                     pollComplete = true;     
                 } catch (NoSuchElementException  e) {
                     String reportError = new String ("Missing reply from controller: " + response + "\n");
                     debugModule.warning (new GVPString(reportError));
                     pollComplete = true;
                 }
            
                 response = stream.sendReceiveText ("+");
            
            } // else if (response.indexOf("FDS") < 0), but response is still valid..
            
            
            // Counts every reply examined, including the one that ends the loop.
            pollCount++;
            
        }// while ((pollComplete == false) && (pollCount < 12))

        
        return totalDFMResponse;
    }
	
	 /**
     * Performs a poll of the controller to get red lamp monitor error flags
     * 
     * @throws  NoResponseException
     */
	
	@Override
	public String pollControllerRedLampFaults () throws NoResponseException {

		boolean pollComplete = false;  // true if either:
        
		// the response is invalid OR
        // all fault flag addresses have been read
        
		String  totalRLMResponse =""; 
		
		// Eight reads of four 2-bit flags cover phases 0 to 31.
		int     pollIndex = 0; // used to ensure that no more than 8 iterations of the polling loop are performed.
	
		int phase = 0;		//  Phase 0 = Red Lamp Mon 1 flag 0 (for Siemens configuration)
		// 0x53 is 83 decimal, so the first request is "FLD 83". Later replies come from "+" and
		// only match while their address stays between 80 and 99.
		int faultFlagAddress = 0x53;  // First RLM fault flag address.
		
		String response = stream.sendReceiveText ("FLD " + faultFlagAddress + "\r");

		while (!pollComplete && pollIndex < 8) {

			try {
				
				Matcher matcher = RLM_FLD_responseRegExp.matcher(response);
				
				if (matcher.find()) {
							
					String data = response.substring(response.indexOf(':') + 1);
					
					int[] x = new int[4];
					
					// Each phase uses two bits, with the lowest phase in the rightmost pair.
					// Example: "00010011" gives x = {3, 0, 1, 0}, so phase+0 reports rlm2 and
					// phase+2 reports rlm1.
					x[0] = Integer.parseInt (data.substring(6),2);
					x[1] = Integer.parseInt (data.substring(4,6),2);
					x[2] = Integer.parseInt (data.substring(2,4),2);
					x[3] = Integer.parseInt (data.substring(0,2),2);
				
					for (int i = 0; i < 4; ++i) {
						
						// A value of 1 reports rlm1 and 3 reports rlm2. Values 0 and 2 add
						// nothing.
						switch (x[i]) {
						case 1: 
							totalRLMResponse += "|FFS 22:rlm1,";
							totalRLMResponse += FaultDataToPhaseMapping.getPhaseID (phase);
							break;
							
						case 3: 
							totalRLMResponse += "|FFS 22:rlm2,";
							totalRLMResponse += FaultDataToPhaseMapping.getPhaseID (phase);
							break;
							
						default:
							break;
							
						}
					
						// Advances for every pair, reported or not, so phase numbers stay aligned
						// with bit positions across reads.
						++phase;
					}
					
					response = stream.sendReceiveText ("+");
					// Only matched replies count toward the eight-read limit. A non-matching reply
					// ends the loop instead.
					++pollIndex;
				} else {

	            	// Any non-matching reply, including an empty one, ends the poll and keeps the
	            	// faults found so far.
	            	handleNonMatchingResponse(response,"FLD nn:xxxxxxxx", debugModule);
	            	pollComplete = true;
	            }
	            
			} catch (NumberFormatException e) {
				String reportError = new String ("Invalid number from controller: "
						+ response + "\n");
				debugModule.warning(new GVPString(reportError));
				pollComplete = true;
			}
		}
		
		return totalRLMResponse;
	}
	
	  /**
     * Performs a poll of the controller to get lamp fault monitor error flags
     * 
     * @throws  NoResponseException
	 * @throws InterruptedException 
     */
	@Override
	public String pollControllerLampFaultData () throws NoResponseException, InterruptedException {
	
        // The monitor handles its own results. Nothing is added to the caller's fault string.
        lampFaultMonitor.poll ();
        
        return null;
    }	
	
	 /**
     * Sub method called from pollForControllerFaults to check for dim bright stuck fault status.
     * 
     * If faults are detected then a faultDataString is returned.
     * 
     * @throws NoResponseException - when no reply is received from the controller on the serial interface
     * 
     * 
     */
	@Override
	protected String pollControllerDimBrightStuckFaults (String faultString) throws NoResponseException {
		
        // Maintain the dim-bright stuck fault for all Siemens types
        
        //first set a flag in dimBright to that effect
        boolean dimBrightStuck = faultString.contains ("FFS 38:255");
        	
        // Set on every call, so a fault that has cleared also clears the stuck flag.
        dimBrightState.setStuck(dimBrightStuck);
        
        // Dimbright only needs to be read if faulty..
        
        if (dimBrightStuck) {
        	// now read the state (not much point otherwise) 
            dimBrightState.poll ();
           
            String states = dimBrightState.getStatesString();
            
            // now build up the new string to use
            
            String newFault = "FFS 38:255," + states;
            
            // Replaces the first "FFS 38:255" followed by a space and an upper-case word with the
            // code plus the states just read. Without that form, the string is returned unchanged.
            return faultString.replaceFirst("FFS 38:255 [A-Z]+", newFault);
        }
        
        return faultString;
        		
        	
       
    }

	 /**
     * Placeholder for creating a controller fault object; no fault is created.
     *
     * @return              always null
     * @param	faultText	the fault text in the standard outstation controller monitor format.
     */
    public ControllerFault createFault (String faultText) throws NoSuchElementException, NumberFormatException, IllegalArgumentException {

    	ControllerFault fault = null;

        return fault;
        
    }

	

	/**
	 * 	Sets the display width of the handset manager window
	 * 
	 */
	@Override
	protected String setDisplayWidth() throws NoResponseException{
		String response = "";
		try {
			// A missing reply is logged and rethrown, so the caller still sees the failure.
			response = stream.sendReceiveText ("WID=80\r");
		} catch (NoResponseException e) {
			debugModule.info("Unable to set display width\n");
			throw e;
		}
    	
        // A reply without "WID:80" is reported and replaced by an empty string, which callers can
        // test for.
        if (!response.contains("WID:80")) {
        	
        	handleNonMatchingResponse(response, "WID:80", debugModule);
        	response = "";
        }
		return response;
	}

}
