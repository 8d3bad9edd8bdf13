package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * 
 * Abstract base class for the PB801 types
 * 
 *
 */

public abstract class Siemens_PB801 extends Siemens_PB800 {

	/**
	 * Group 2 is the detector number (1 to 3 digits), group 3 is optional name text and group 5 is
	 * the state bit. Example: "DSF 12 LOOPA:1" gives "12", " LOOPA" and "1".
	 */
	private Pattern DFM_DSF_responseRegExp = null;
	
    Siemens_PB801 (SerialStreamInterface	handsetStream) {
        super (handsetStream);
        
        DFM_DSF_responseRegExp = Pattern.compile("(DSF )([0-9]{1,3})([ a-zA-Z0-9]*)(:)([0-1])");        

    }
	
	/*
	 * Constructor for JUnit tests
	 */
	
	public Siemens_PB801 (String	mode) {
		super (mode);
		
		 DFM_DSF_responseRegExp = Pattern.compile("(DSF )([0-9]{1,3})([ a-zA-Z0-9]*)(:)([0-1])");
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

        boolean pollComplete = false;  // true if either:
                                        // all detectors have been polled
                                        // OR the response is invalid
        
        String  totalDSFResponse = "";

                                        
        int     pollIndex = 0; 			// number of detectors polled so far
        
        // The 248 limit ends the loop even if the controller keeps answering with valid replies.
        int maxDetectors = 248;		// protection against loops that go forever
        
        
        String response = stream.sendReceiveText ("DSF \r");

        while ((pollComplete == false) && (pollIndex < maxDetectors)) {
          
                Matcher matcher = DFM_DSF_responseRegExp.matcher(response);
                  
                // The first match anywhere in the reply is used, so surrounding text is tolerated.
                if (matcher.find()) {
                    
                    String detectorID = matcher.group(2);
                    String state = matcher.group(5);
                    String name = matcher.group(3);
                    
                    // An empty name is sent as "none". Otherwise the leading space captured by
                    // group 3 is trimmed off.
                    if (name.length()==0) {
                    	name = "none";
                    } else {
                    	name = name.trim();
                    }
                    
                    // Every detector is reported under code 12:255 whatever its state, with the
                    // state bit as a field. Example: "|FFS 12:255,12,1,LOOPA".
                    totalDSFResponse += "|FFS 12:255,";
                    totalDSFResponse += detectorID;
                    totalDSFResponse += ',';
                    totalDSFResponse += state;
                    totalDSFResponse += ',';
                    totalDSFResponse += name;
                    
                    response = stream.sendReceiveText ("+");
                    
                }  else {
                	handleNonMatchingResponse(response,"DSF x IC4_Name:y", debugModule);
                   	pollComplete = true;
                }
            
            // Counted only after a valid reply has been processed or the loop has been ended.
            pollIndex++;
            
        }
        
        return totalDSFResponse;
    }
}
