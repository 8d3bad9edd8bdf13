package uk.co.allevel.stcl.outstation.controllermonitor.siemens;

import uk.co.allevel.stcl.outstation.controllermonitor.SerialStreamInterface;
import uk.co.allevel.stcl.outstation.controllermonitor.exceptions.NoResponseException;

/**
 * Specialisation of SiemensController for the Siemens PB320/321 Handset Manager interface
 * 
 */

public class Siemens_T400_PB320_321 extends Siemens_T400_PB32x {
    
    /**
     * Constructor for the class, requires the serial stream to be set up prior to calling
     * 
     * 
     * @param	handsetStream serial stream interface to the controller
     *
     */
    
    Siemens_T400_PB320_321 (SerialStreamInterface handsetStream ) {
        super (handsetStream);    	    	
    }

    
    /***** Override methods from SiemensController - put things that only apply to all PB320/321 controllers here ****/

    
    @Override
    protected String pollControllerDetectorFaults () throws NoResponseException {
    	// Returns a fixed marker without any serial traffic.
    	return "undefined";
    }
    
	@Override
	protected String pollControllerLampFaultData () throws NoResponseException {
		// Returns a fixed marker without polling the lamp fault data.
		return "undefined";
	}

	@Override
	protected String handleIndividualFaults() throws NoResponseException {
		// An empty string adds no individual faults.
		return "";
	}

}
